/*
 * One splash entry with title, code, icon and scope strings; its SplashDataInfo list starts empty
 * unless given.
 */
package com.ralrilor.app.fitness.module.home.model.entity

import androidx.annotation.Keep

@Keep
data class SplashDataItem(
   var title: String,
   var code: String,
   var icon: String,
   var scope: String,
   var list: MutableList<SplashDataInfo> = mutableListOf()
)
