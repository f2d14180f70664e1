/*
 * Grid row of the discovery feed, holding a nullable list of grid elements, each wrapping one
 * config.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class ResponseDiscoveryGridItem(
    var list: List<ResponseDiscoveryGridItemElement>?,
) : IDiscoveryItem()
