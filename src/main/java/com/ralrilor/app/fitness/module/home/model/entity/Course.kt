package com.ralrilor.app.fitness.module.home.model.entity

import androidx.annotation.Keep

/** One day of a training plan; a rest day has courseType 1. isCheck, isSelected and onTheDay are set on the device. */
@Keep
data class Course(
    var courseIndex: Int = 0,
    var courseCode: String = "",
    var courseName: String = "",
    var courseIcon: String = "",
    var courseBanner: String = "",
    var introduction: String = "",
    var courseType: Int = 0,
    var minutes: Int = 0,
    var actionCount: Int = 0,
    var docTitle: String = "",
    var docUrl: String = "",
    var dietRecommendList: List<DietaryEntity> = ArrayList(),
    var isFinish: Boolean = false,
    var isLock: Boolean = false,
    var isSelected: Boolean = false,
    var isCheck: Boolean = false,
    var onTheDay: Boolean = false
)
