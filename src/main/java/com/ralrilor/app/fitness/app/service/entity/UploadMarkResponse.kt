/*
 * Pairs a MarkInfo list with a MarkSyncId held in object, backticked as a Kotlin keyword.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class UploadMarkResponse(var list: List<MarkInfo>, var `object`: MarkSyncId) {
}
