/*
 * Function object that writes a share result into the given LiveData with setValue, so it must run
 * on the main thread.
 */
package com.ralrilor.app.fitness.module.course.vm

import androidx.lifecycle.MutableLiveData
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.CourseShareEntity

class CourseShareResultSetter(private val liveData: MutableLiveData<CourseShareEntity>) : (CourseShareEntity) -> Unit {
    override fun invoke(result: CourseShareEntity) {
        liveData.value = result
    }

}
