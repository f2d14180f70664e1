/*
 * Holds one course's details, its Action list and summary counts and averages, as a response type
 * built on BaseResponse of itself.
 */
package com.ralrilor.app.fitness.module.exercise.ui.adapter.entity

import androidx.annotation.Keep

import com.ralrilor.app.fitness.arms.base.BaseResponse

@Keep
data class CourseListEntity(
    var actionList:List<Action>,
    var courseCode: String = "",
    var courseName: String = "",
    var introduction: String = "",
    var frequency: String = "",
    var suggest:String = "",
    var courseBanner: String = "",
    var minutes: Int = 0,
    var calories: Int = 0,
    var actionCount: Int = 0, var historyUsersCnt: Int = 0, var historyAvgCalories: Float = 0f
):BaseResponse<CourseListEntity>()
