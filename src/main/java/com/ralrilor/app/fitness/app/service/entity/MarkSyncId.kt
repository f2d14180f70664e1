/*
 * Holds a single mutable sync id, kept through code shrinking.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class MarkSyncId(var syncId: Long)
