package app.course.recommend

import com.ralrilor.app.fitness.module.home.model.entity.Course
import u.p.r

class CourseLiveDataHolder {
    val courseList by lazy { r<Course>() }
    private val detailList by lazy { r<Course>() }
    /**
     * Returns the detail holder; courseList is exposed directly as a property.
     */
    fun getCourseLiveData(): r<Course> = detailList
}
