/*
 * Holds a message, result, data with its id, and a numeric sync id.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class Info(
    var msg: String,
    var result: String,
    var data: String,
    var dataId: String,
    var syncId: Long
)
