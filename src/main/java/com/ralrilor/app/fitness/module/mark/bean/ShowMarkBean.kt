/*
 * Plain holder for one day's calorie target, burned calories, time, date key and marked flag.
 */
package com.ralrilor.app.fitness.module.mark.bean

import androidx.annotation.Keep

@Keep
data class ShowMarkBean(
    var target:Float = 0f,
    var cal:Float = 0f,
    var markTime:Long = 0,
    var markDate:String = "",
    var isMark:Boolean = false,
)
