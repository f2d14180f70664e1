/*
 * Holds two lazily created Course LiveData instances. courseList is exposed directly, while
 * detailList is reached only through getCourseLiveData.
 */
package app.course.recommend

import androidx.lifecycle.MutableLiveData
import com.ralrilor.app.fitness.module.home.model.entity.Course

class CourseLiveDataHolder {
    val courseList by lazy { MutableLiveData<Course>() }
    private val detailList by lazy { MutableLiveData<Course>() }
    fun getCourseLiveData(): MutableLiveData<Course> = detailList
}
