/*
 * Discovery bean whose nullable items are recommend rows; it parallels ResponseDiscoveryList but
 * uses recommend element types.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class ResponseDiscoveryRecommend(
    var items: List<ResponseDiscoveryRecommendItem>?,
) : IDiscoveryBean()
