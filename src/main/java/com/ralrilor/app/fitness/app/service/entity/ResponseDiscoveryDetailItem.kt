/*
 * One course entry in a discovery detail list, with names, images, doc link, duration, action
 * count and history stats; every field is non-null.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class ResponseDiscoveryDetailItem(
    var courseName: String,
    // CourseCode
    var courseCode: String,
    // 课程banner图
    var courseBanner: String,
    // 课程ICON图
    var courseIcon: String,
    var docTitle: String,
    var docUrl: String,
    // 课程描述
    var introduction: String,
    // 小贴士/推荐语
    var suggest: String,
    var frequency: String,
    var courseType: Int,
    var minutes: Int,
    var actionCount: Int,
    // 历史练习人数
    var historyUsersCnt: Int,
    // 历史平均燃脂
    var historyAvgCalories: Float,
    // 原始课程code
    var originCourseCode: String
)
