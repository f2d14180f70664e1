/*
 * Recommend row of the discovery feed, holding a nullable list of
 * ResponseDiscoveryRecommendItemElement entries.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class ResponseDiscoveryRecommendItem(
    var list: List<ResponseDiscoveryRecommendItemElement>?,
) : IDiscoveryItem()
