/*
 * Persists a user's exercise time, calories, steps, weight and height in ObjectBox.
 */
package com.ralrilor.app.fitness.module.gfit.entity

import androidx.annotation.Keep
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * An id of 0 makes ObjectBox assign a new id on put.
 */
@Entity
@Keep
data class GFitInfo(
    @Id
    var id: Long = 0,
    //运动时间
    var time: Int = 0,
    //消耗的卡路里
    var calories: Float = 0f,
    //步数
    var step: Int = 0,
    //体重
    var weight: Float = 0f,
    //身高
    var height: Float = 0f,
    //用户ID
    var userId: String? = "",
)
