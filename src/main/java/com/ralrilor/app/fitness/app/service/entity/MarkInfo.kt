/*
 * Has the same fields as Info, kept as its own type.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class MarkInfo(
    var msg: String,
    var result: String,
    var data: String,
    var dataId: String,
    var syncId: Long
)
