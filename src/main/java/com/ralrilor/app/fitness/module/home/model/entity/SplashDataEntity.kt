/*
 * A titled, typed splash section with an icon and its SplashDataItem list; only items has a
 * default, so the three strings must be passed.
 */
package com.ralrilor.app.fitness.module.home.model.entity

import androidx.annotation.Keep
import com.ralrilor.app.fitness.arms.base.BaseResponse

@Keep
data class SplashDataEntity(
   var title: String,
   var type: String,
   var icon: String,
   var items: MutableList<SplashDataItem> = mutableListOf()
) : BaseResponse<SplashDataEntity>()
