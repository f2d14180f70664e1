/*
 * Holds one training's details and its course list; every field is nullable, so readers must check
 * each one.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

/**
 * Only trainName and trainBanner default to empty text when they are omitted.
 */
@Keep
data class ResponseTrainDetail(
    var id: Int?,
    var categoryCode: String?,
    var trainName: String? = "",
    var trainCode: String?,
    var trainIcon: String?,
    var trainBanner: String? = "",
    var trainBanner1: String?,
    var trainBackground: String?,
    var courseCount: Int?,
    var grade: String?,
    var isJoin: Boolean?,
    var courseList: List<ResponseCourseInfo>?
)
