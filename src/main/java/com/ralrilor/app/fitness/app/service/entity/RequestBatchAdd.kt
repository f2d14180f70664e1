/*
 * Request body pairing credentials with a set of train codes.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class RequestBatchAdd(
    val openId : String,
    val accessToken: String,
    val trainCodes : Set<String>
){
    /**
     * Set at construction and left out of equals.
     */
    val timestamp = System.currentTimeMillis()
}
