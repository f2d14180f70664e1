/*
 * Holds the response payload for discovery train categories: a mutable list of TrainCategoryEntity
 * that starts empty, typed as a BaseResponse of itself.
 */
package com.ralrilor.app.fitness.module.discovery.model.entity

import androidx.annotation.Keep
import com.ralrilor.app.fitness.arms.base.BaseResponse
import com.ralrilor.app.fitness.module.home.model.entity.TrainCategoryEntity

@Keep
data class TrainCategoryDiscoveryEntity(
    var list: MutableList<TrainCategoryEntity> = mutableListOf()
) : BaseResponse<TrainCategoryDiscoveryEntity>()
