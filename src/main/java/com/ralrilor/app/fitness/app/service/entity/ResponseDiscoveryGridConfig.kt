/*
 * Nullable settings for one grid element: action count, minutes, train and category ids, train id
 * list, and image width and height as strings.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class ResponseDiscoveryGridConfig(
    var actionCount: Int?,
    var minutes: Int?,
    var trainId: String?,
    var categoryCode: String?,
    var trainIdList: List<String>?,
    var widthImage: String?,
    var heightImage: String?,
)
