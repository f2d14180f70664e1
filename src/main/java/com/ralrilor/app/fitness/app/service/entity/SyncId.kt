/*
 * Wraps a single required Long syncId; @Keep keeps it through code shrinking.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class SyncId(
    var syncId: Long,
)
