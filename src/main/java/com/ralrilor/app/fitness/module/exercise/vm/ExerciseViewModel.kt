/*
 * Loads a course's detail into courseListData and saves training records against that loaded
 * course. Both calls run their work on the io scheduler and return results on the main thread.
 * Errors go to onDataError, and each subscription is passed to addDisposable. A save only happens
 * after a successful load has filled courseListData.
 */
package com.ralrilor.app.fitness.module.exercise.vm

import androidx.lifecycle.MutableLiveData
import app.course.network.CourseApi
import app.exercise.course.CourseListMapper2
import app.exercise.course.CourseSaveCallable
import app.exercise.course.TrainRecordUpdater
import com.ralrilor.app.fitness.module.common.ext.lazyValue
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.NoxApplication
import com.ralrilor.app.fitness.arms.base.BaseViewModel
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.CourseListEntity
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

/**
 *
 * Tips: 训练vm
 */
class ExerciseViewModel(val exerciseRepository: TrainRecordUpdater) : BaseViewModel() {


    val courseListData by lazyValue {
        MutableLiveData<CourseListEntity>()
    }

    /**
     * 保存训练记录
     */
    fun saveTrainingRecords(
        completionTime: Int,
        finishTime: Int,
        categoryCode: String,
        trainCode: String,
        trainName: String,
        recordId: String,
        trainBackground: String,
        trainBanner1: String,
        grade: String
    ) {
        // If no course list has been loaded yet, the value is null and nothing is saved.
        courseListData.value?.let {
           val d =  Single.fromCallable(
                CourseSaveCallable<Boolean>(
                    exerciseRepository,
                    completionTime,
                    finishTime,
                    it,
                    categoryCode,
                    trainCode,
                    trainName,
                    recordId,
                    trainBackground,
                    trainBanner1,
                    grade
                )
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BooleanConsumer, Consumer {
                    onDataError(it)
                })
            addDisposable(d)
        }
    }


    fun loadCourseList(courseCode: String) {
        // 当前应用语言
        val lanStr = Ref.ObjectRef<String>().apply {
            element = NoxApplication.getInstance().getString(R.string.app_lan)
        }
        // getCourseDetail is called right away on the calling thread. just only wraps its return
        // value, and CourseListMapper2 runs on the io scheduler to turn it into the entity.
        val d = Observable.just(
            exerciseRepository.repository
                .obtainRetrofitService(CourseApi::class.java)
                .getCourseDetail(courseCode, lanStr.element)
        ).flatMap(
            CourseListMapper2(
                exerciseRepository,
                courseCode,
                lanStr
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<CourseListEntity> {
                // Failed or empty responses are dropped without calling onDataError, so the
                // earlier course list stays. Setting LiveData's value here is allowed because the
                // result is observed on the main thread.
                if (it.isSuccess() && it.data != null) {
                    courseListData.value = it.data!!
                }
            }, Consumer {
                onDataError(it)
            })
        addDisposable(d)
    }

}
