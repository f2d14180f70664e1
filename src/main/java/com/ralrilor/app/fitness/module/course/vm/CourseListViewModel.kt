/*
 * Loads one course's detail in the app's language and publishes it to LiveData for the screen. The
 * request comes from the Retrofit service of CourseRepositoryHolder and passes through
 * ActionListMapper and CourseTrainFlagger with the caller's course, record and train codes. It
 * runs on an IO thread and is delivered on the main thread. booleanLiveData marks loading,
 * courseListData receives the result and failures go to onDataError, while the subscription is
 * registered through addDisposable.
 */
package com.ralrilor.app.fitness.module.course.vm

import androidx.lifecycle.MutableLiveData
import app.action.list.ActionListMapper
import app.action.list.CourseRepositoryHolder
import app.action.list.CourseTrainFlagger
import app.course.network.CourseApi
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.NoxApplication
import com.ralrilor.app.fitness.arms.base.BaseResponse
import com.ralrilor.app.fitness.arms.base.BaseViewModel
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.CourseListEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.handler.RetryWithDelay
import kotlin.jvm.internal.Ref

class CourseListViewModel(val courseListRepository: CourseRepositoryHolder) : BaseViewModel() {
    val courseListData by lazy {
        MutableLiveData<CourseListEntity>()
    }
    val recordIdData by lazy {
        MutableLiveData<String>()
    }

    fun loadCourseList(courseCode: String, trainCode: String, recordId: String, isCoursePlan: Boolean) {
        // Set with value, not postValue, so this must be called on the main thread. The flag is
        // cleared once a response arrives.
        booleanLiveData.value = true

        // The language code comes from the app_lan string resource and is sent to getCourseDetail
        // and, wrapped in a Ref, to ActionListMapper.
        val local = NoxApplication.getInstance().getString(R.string.app_lan)
        // getCourseDetail is invoked once, on the calling thread, while the chain is built;
        // Observable.just only re-emits that result, so the single retry after a one-second delay
        // replays the same value through ActionListMapper rather than calling the method again.
        Observable.just(courseListRepository.repositoryManager.obtainRetrofitService(CourseApi::class.java).getCourseDetail(courseCode, local))
                .flatMap(ActionListMapper<CourseListEntity, Observable<BaseResponse<CourseListEntity?>>>(courseListRepository, courseCode, Ref.ObjectRef<String>().apply { element = local }))
                .retryWhen(RetryWithDelay(1, 1))
                .map(CourseTrainFlagger<BaseResponse<CourseListEntity?>, BaseResponse<CourseListEntity?>>(recordId, trainCode, isCoursePlan))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ t: BaseResponse<CourseListEntity?> ->
                    booleanLiveData.value = false
                    // A response counts only when isSuccess holds and data is non-null; both kinds
                    // of failure become the same error, so courseListData is never set to null
                    // here.
                    if (t.isSuccess && t.data != null) {
                        courseListData.value = t.data
                    } else {
                        onDataError(IllegalStateException("Course list unavailable"))
                    }
                }, this::onDataError)
                .let { addDisposable(it) }
    }

}
