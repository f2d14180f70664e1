/*
 * Wraps a nullable list of banner elements and extends IDiscoveryItem.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class ResponseDiscoveryBannerItem(
    var list: List<ResponseDiscoveryBannerItemElement>?
) : IDiscoveryItem()
