/*
 * Request body carrying only a device id for a login check.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class RequestCheckLogin(
    var deviceId: String
)
