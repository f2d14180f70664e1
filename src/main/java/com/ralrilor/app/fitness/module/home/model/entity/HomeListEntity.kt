/*
 * Holds one training for the home list: ids, names, image strings, course count, last train time
 * and its CourseList groups; every field has a default, so it can be built with no arguments.
 */
package com.ralrilor.app.fitness.module.home.model.entity

import androidx.annotation.Keep
import com.ralrilor.app.fitness.arms.base.BaseResponse

/**
 * Keep stops code shrinking from removing this class.
 */
@Keep
data class HomeListEntity(
    var groupList: MutableList<CourseList> = mutableListOf(),
    var trainCode: String = "",
    var recordId: String = "",
    var trainName: String = "",
    var trainId: String = "",
    var trainIcon: String = "",
    var trainBanner1: String = "",
    var trainBackground: String = "",
    var courseCount: Int = 0,
    var lastTrainTime: Long = 0,
    var grade: String = "",
    var categoryCode: String = ""
) : BaseResponse<HomeListEntity>()
