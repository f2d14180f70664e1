/*
 * Loads training data for discovery screens with suspend Retrofit calls and exposes it as
 * LiveData. requestTrainInfo turns one train category's detail into a list of course beans plus a
 * banner string. requestTrainList builds one bean per train from a batch request, using that
 * train's first course. Both read the language from the app_lan resource and obtain TrainApi from
 * the app component's repository manager. Every update uses postValue, so callers may run them on
 * any coroutine dispatcher.
 */
package com.ralrilor.app.fitness.module.course.vm

import androidx.lifecycle.MutableLiveData
import app.fitness.data.api.TrainApi
import app.fitness.data.error.ApiException
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.NoxApplication
import com.ralrilor.app.fitness.app.service.entity.ResponseTrainDetail
import com.ralrilor.app.fitness.arms.base.BaseViewModel
import com.ralrilor.app.fitness.arms.utils.ArmsUtils
import com.ralrilor.app.fitness.module.course.ui.adapter.DiscoveryCourseBean

class CourseViewModel : BaseViewModel() {
    @JvmField
    val tag = CourseViewModel::class.java.simpleName

    val trainMap by lazy {
        MutableLiveData<Map<String, ResponseTrainDetail>>()
    }
    /**
     * Starts as an empty list, so observers get a non-null value before the first request.
     */
    val courseList by lazy {
        MutableLiveData<List<DiscoveryCourseBean>>().apply {
            value = mutableListOf()
        }
    }
    /**
     * Starts as an empty string until requestTrainInfo posts the train background.
     */
    val banner by lazy {
        MutableLiveData<String>().apply {
            value = ""
        }
    }

    suspend fun requestTrainInfo(trainCategory: String) {
        booleanLiveData.postValue(true)
        val local = NoxApplication.getInstance().getString(R.string.app_lan)
        val service = ArmsUtils.obtainAppComponentFromContext(NoxApplication.getInstance()).repositoryManager().obtainRetrofitService(TrainApi::class.java)
        val response = service.fetchTrainDetail(trainCategory, local)
        val data = response.data
        // Success needs both isSuccess and non-null data; a null courseList then posts null rather
        // than an empty list.
        if (response.isSuccess && data != null) {
            courseList.postValue(data.courseList?.map {
                // Each bean copies the train-level categoryCode, trainCode and grade, while
                // trainName holds the course's own name.
                DiscoveryCourseBean().apply {
                    categoryCode = data.categoryCode
                    trainCode = data.trainCode
                    trainName = it.courseName
                    courseCode = it.courseCode
                    actionCount = it.actionCount
                    minutes = it.minutes
                    courseType = it.courseType
                    courseIcon = it.courseIcon
                    grade = data.grade
                }
            })
            banner.postValue(data.trainBackground)
            booleanLiveData.postValue(false)
        } else {
            // Failure posts an ApiException with an empty message and resets the course list to
            // empty.
            errorLiveData.postValue(ApiException("", null))
            courseList.postValue(mutableListOf())
        }
    }

    /**
     * Appends to the caller's list instead of a new one and then posts that same list; on failure
     * nothing is added and the list is posted as it came in. For example, a response map with two
     * entries adds two beans in the map's entry order.
     */
    suspend fun requestTrainList(trainCodes: Array<String>, result: MutableList<DiscoveryCourseBean>) {
        val local = NoxApplication.getInstance().getString(R.string.app_lan)
        val service = ArmsUtils.obtainAppComponentFromContext(NoxApplication.getInstance()).repositoryManager().obtainRetrofitService(TrainApi::class.java)
        val response = service.fetchTrainDetails(trainCodes, local)
        if (response.isSuccess && response.data != null) {
            val entries = response.data.entries
            entries.forEach { entry->
                val detail = entry.value
                val courseList = detail.courseList
                // A train with no courses still yields a bean, with an empty course code and zero
                // counts.
                var firstCourse = courseList?.firstOrNull()
                val bean = DiscoveryCourseBean().apply {
                    trainCode = detail.trainCode ?: ""
                    trainName = detail.trainName ?: ""
                    courseCode = firstCourse?.courseCode ?: ""
                    actionCount = firstCourse?.actionCount ?: 0
                    minutes = firstCourse?.minutes ?: 0
                    courseType = firstCourse?.courseType ?: 0
                    courseIcon = detail.trainIcon ?: ""
                    // A missing grade falls back to junior, and the other missing strings become
                    // empty.
                    grade = detail.grade ?: "junior"
                }
                result.add(bean)
            }

        }
        courseList.postValue(result)
    }

}
