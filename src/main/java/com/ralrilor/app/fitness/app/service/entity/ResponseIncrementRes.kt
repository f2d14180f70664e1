/*
 * Groups a zip object, a version number and update entries, all non-null.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class ResponseIncrementRes(
    var zipObj: ResponseZipObj,
    var version: Long,
    var updateList: List<UpdateInfo>
)
