/*
 * Groups a uid, openID and access token with a list of EvaluationsData, empty unless one is
 * passed.
 */
package com.ralrilor.app.fitness.module.course.model.entity

import androidx.annotation.Keep

@Keep
data class EvaluationBodyEntity(
    var uid:String,
    var openID:String,
    var accessToken:String,
    var dataList:MutableList<EvaluationsData> = mutableListOf()
)
