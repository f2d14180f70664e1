/*
 * Pairs an Info list with a SyncId stored in the backtick-escaped object property.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class UploadTrainResponse(var list: List<Info>, var `object`: SyncId) {
}
