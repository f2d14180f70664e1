/*
 * Gson-mapped training course with join state, progress counts, category, grade and nested course
 * items.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson fills isJoin from key "isJoin" or "join" but writes only "isJoin".
 */
@Keep
data class ResponseCourse(
    var trainName: String,
    var trainCode: String,
    var recordId: String,
    var trainIcon: String,
    var trainBackground: String,
    var courseCount: Int,
        @SerializedName(value = "isJoin",alternate = ["join"])
    var isJoin: Boolean,
    var lastTrainTime: Long,
    //完成课程数
    var finishCourseCount: Int,
    //目标类型
    var categoryCode:String,
    var grade: String,
    var courseList: MutableList<ResponseCourseItem>
)
