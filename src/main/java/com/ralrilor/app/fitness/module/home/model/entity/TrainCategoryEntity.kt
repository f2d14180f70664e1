/*
 * Holds one training programme parsed from JSON: its courses, progress counts, timestamps and join
 * state. Every property has a default, so a missing key leaves an empty string, zero, false or an
 * empty list.
 */
package com.ralrilor.app.fitness.module.home.model.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.ralrilor.app.fitness.arms.base.BaseResponse

@Keep
data class TrainCategoryEntity(
    var courseList: List<Course> = ArrayList(),
    var trainCode: String = "",
    var trainId: String = "", // 培训id
    var recordId: String = "",
    var trainName: String = "", // 培训名称
    var trainIcon: String = "", // 培训展示图
    var trainBanner1: String = "", // 培训banner
    var trainBackground: String = "",
    var courseCount: Int = 0, // 课程总数
    var finishCourseCount: Int = 0, // 已完成课程数
    var lastTrainTime: Long = 0, // 最后练习时间
    var grade: String = "",
    var joinTime: Long = 0, // 加入训练时间
    var categoryCode: String = "",
    var slogan: String = "", // 宣传语
    @SerializedName(value = "isJoin", alternate = ["join"])
    var isJoin: Boolean = false, // 是否加入培训 true：已加入  false:未加入
    var checkIndex: Int = 0,
    var topCount: Int = 0,
) : BaseResponse<TrainCategoryEntity>()
