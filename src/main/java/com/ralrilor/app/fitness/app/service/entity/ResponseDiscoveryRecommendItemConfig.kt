/*
 * Holds one discovery recommendation item's configuration. Every field is nullable and mutable, so
 * readers must handle absent values.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep
import com.ralrilor.app.fitness.module.home.model.entity.TrainCategoryEntity

/**
 * Keep stops shrinking from removing or renaming this class and its fields.
 */
@Keep
data class ResponseDiscoveryRecommendItemConfig(
    var gender: String?,
    var bgColor: String?,
    var recordId: String?,
    var trainIdFormat: String?,
    var categoryCode: String?,
    var noJoinImg: String?,
    var oneJoinImg: String?,
    var joinImg: String?,
    var needGrade: Boolean?,
    var courseCount: Int?,
    var filterNoticeIndex: List<Int>?,
    var trainVo: TrainCategoryEntity?
)
