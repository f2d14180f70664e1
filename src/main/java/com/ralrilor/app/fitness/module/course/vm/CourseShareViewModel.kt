package com.ralrilor.app.fitness.module.course.vm

import androidx.lifecycle.MutableLiveData
import app.action.list.CourseSourceHolder
import com.ralrilor.app.fitness.arms.base.BaseViewModel
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.CourseShareEntity

class CourseShareViewModel(private val repository: CourseSourceHolder) : BaseViewModel() {
    /**
     * Created on first read, so every observer and setter shares this one instance.
     */
    val shareEntityData by lazy {
        MutableLiveData<CourseShareEntity>()
    }
}
