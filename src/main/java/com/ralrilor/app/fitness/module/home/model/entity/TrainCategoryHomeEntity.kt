/*
 * Wraps a list of HomeListEntity items parsed from a response, which is empty when the key is
 * absent.
 */
package com.ralrilor.app.fitness.module.home.model.entity

import androidx.annotation.Keep

import com.ralrilor.app.fitness.arms.base.BaseResponse

@Keep
data class TrainCategoryHomeEntity(
    var list: List<HomeListEntity> = ArrayList()
) : BaseResponse<TrainCategoryHomeEntity>()
