package com.ralrilor.app.fitness.module.discovery.vm

import app.course.customized.api.CustomizedDataHolder
import com.ralrilor.app.fitness.arms.base.BaseViewModel
import com.ralrilor.app.fitness.module.home.model.entity.TrainCategoryEntity
import androidx.lifecycle.MutableLiveData

class CustomizedViewModel(private val customizedRepository: CustomizedDataHolder) : BaseViewModel() {

    /**
     * Built on first read, then reused for the life of this view model.
     */
    val trainDetailData by lazy {
        MutableLiveData<TrainCategoryEntity?>()
    }

}
