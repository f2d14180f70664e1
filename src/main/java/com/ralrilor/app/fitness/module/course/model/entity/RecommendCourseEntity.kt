/*
 * Pairs a category name and code with a TrainCategoryEntity list; all three default, so Kotlin
 * also generates a no-argument constructor.
 */
package com.ralrilor.app.fitness.module.course.model.entity

import androidx.annotation.Keep
import com.ralrilor.app.fitness.module.home.model.entity.TrainCategoryEntity

@Keep
data class RecommendCourseEntity(
    var categoryName: String="",
    var categoryCode: String="",
    var trainList: List<TrainCategoryEntity> = arrayListOf()
)
