/*
 * List row of the discovery feed, holding a nullable list of list elements, each wrapping one
 * config.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class ResponseDiscoveryListItem(
    var list: List<ResponseDiscoveryListItemElement>?,
) : IDiscoveryItem()
