/*
 * Describes a zip download by size, version, url and md5 checksum; every field has a default, so
 * it can be built without arguments.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class ResponseZip(
        var size: Int = 0,
        var version: String = "",
        var url: String = "",
        var md5: String = ""
)
