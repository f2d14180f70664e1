/*
 * Groups a list of DebugAction items with a Long timestamp.
 */
package com.ralrilor.app.fitness.module.debug

import androidx.annotation.Keep

@Keep
data class DebugData(
    val list: List<DebugAction>,
    val timestamp: Long
)
