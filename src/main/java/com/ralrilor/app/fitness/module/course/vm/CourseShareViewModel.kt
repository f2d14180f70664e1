package com.ralrilor.app.fitness.module.course.vm

import androidx.lifecycle.MutableLiveData
import app.action.list.CourseMergeCallable
import app.action.list.CourseSourceHolder
import app.action.list.CourseToShareMapper
import com.ralrilor.app.fitness.arms.base.BaseViewModel
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.CourseShareEntity
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CourseShareViewModel(private val repository: CourseSourceHolder) : BaseViewModel() {
    /**
     * Created on first read, so every observer and setter shares this one instance.
     */
    val shareEntityData by lazy {
        MutableLiveData<CourseShareEntity>()
    }

    /**
     * Builds today's summary of the course from the stored training records (all runs of the
     * course in this train merged into one) off the main thread. No record, or a failure, goes to
     * onDataError.
     */
    fun getResultData(courseCode: String, recordId: String, trainCode: String) {
        Observable.fromCallable(CourseMergeCallable<TrainCourseEntity>(repository, courseCode, recordId, trainCode))
            .map(CourseToShareMapper<Any, CourseShareEntity>(repository))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ CourseShareResultSetter(shareEntityData).invoke(it as CourseShareEntity) },
                { CourseShareResultErrorHandler(this).invoke(it) })
            .let { addDisposable(it) }
    }
}
