package com.ralrilor.app.fitness.module.home.model.entity

import androidx.annotation.Keep

/** One week of a plan on Home: its title and its days. */
@Keep
data class CourseList(
    var groupName: String = "",
    var introduction: String = "",
    var groupBanner: String = "",
    var courseList: List<Course> = ArrayList()
)
