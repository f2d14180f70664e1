/*
 * url and local default to empty strings; only version must be passed.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class UpdateInfo(
    var url: String = "",
    var local: String = "",
    var version: Long
){
}
