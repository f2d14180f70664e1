/*
 * Nullable settings for one list element: background colour and gender as strings, a train id, and
 * an embedded TrainCategoryEntity.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep
import com.ralrilor.app.fitness.module.home.model.entity.TrainCategoryEntity

@Keep
data class ResponseDiscoveryListItemConfig(
    var bgColor:String?,
    var gender:String?,
    var trainId:String?,
    var trainVo: TrainCategoryEntity?,
)
