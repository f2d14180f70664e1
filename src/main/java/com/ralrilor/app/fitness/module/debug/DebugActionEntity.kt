/*
 * Pairs an Int code with a DebugData payload.
 */
package com.ralrilor.app.fitness.module.debug

import androidx.annotation.Keep

@Keep
data class DebugActionEntity(
    val code: Int, val data: DebugData,
)
