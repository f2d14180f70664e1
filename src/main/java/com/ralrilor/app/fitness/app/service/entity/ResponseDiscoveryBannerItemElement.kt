/*
 * Banner element of the discovery feed, wrapping one nullable config object.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class ResponseDiscoveryBannerItemElement(
    var config: ResponseDiscoveryBannerItemConfig?
) : IDiscoveryItemElement()
