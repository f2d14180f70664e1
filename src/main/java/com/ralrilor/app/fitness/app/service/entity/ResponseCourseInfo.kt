/*
 * Carries one course's descriptive details; every field is nullable, so callers must handle any
 * value left unset.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class ResponseCourseInfo(
    var courseName: String?, //课程名称
    var courseCode: String?, //课程code
    var courseBanner: String?, //课程banner
    var courseIcon: String?, //课程icon
    var docTitle: String?, //关于课程头部标题
    var docUrl: String?, //关于课程doc地址
    var introduction: String?, //更多介绍
    var courseIndex: Int?,
    var courseType: Int?,
    var minutes: Int?, //时长
    var actionCount: Int?, //动作数量
)
