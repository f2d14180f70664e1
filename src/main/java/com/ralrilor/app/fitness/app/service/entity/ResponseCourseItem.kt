/*
 * Describes one course entry with non-null fields and no banner, icon or doc fields, unlike
 * ResponseCourseInfo.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class ResponseCourseItem(
    var courseName: String, //课程名称
    var courseCode: String, //课程code
    var introduction: String,
    var courseIndex: Int,
    var courseType: Int,
    var minutes: Int, //时长
    var actionCount: Int, //动作数量
)
