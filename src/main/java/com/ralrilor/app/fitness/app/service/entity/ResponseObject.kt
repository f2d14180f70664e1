/*
 * Plain holder that pairs user and client ids with a data type and syncId.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class ResponseObject(
    var uid: String,
    var clientId: String,
    var dataType: String,
    var syncId: Long
)
