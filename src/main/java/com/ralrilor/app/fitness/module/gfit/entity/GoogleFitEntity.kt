/*
 * Persists one fitness record (date, calories, steps, speed, duration, distance) for a user's
 * email and ID in ObjectBox.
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
data class GoogleFitEntity(@Id var id : Long = 0L,
    //运动时间
    var date : Long = 0L,
    //热量
    var cal : Float = 0f,
    //步数
    var step : Int = 0,
    //速度
    var speed : Float = 0f,
    //持续时间
    var duration : Int = 0,
    //距离
    var distance : Float = 0f,
    //邮箱
    var email : String = "",
    //用户ID
    var userId : String = "",
    var syncId : Long = 0L)
