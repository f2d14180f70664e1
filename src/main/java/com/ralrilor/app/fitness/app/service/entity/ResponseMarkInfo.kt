/*
 * Holds one mark record, with markDate kept as text and markTime as a number.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class ResponseMarkInfo(
    var dataId: String,
    var target: String,
    var cal: Float,
    var markDate: String,
    var markTime: Long,
    var syncId: Long
)
