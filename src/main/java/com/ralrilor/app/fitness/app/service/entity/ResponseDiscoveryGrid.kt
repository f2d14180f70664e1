/*
 * Discovery grid bean holding a nullable list of grid items.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class ResponseDiscoveryGrid(
    var items: List<ResponseDiscoveryGridItem>?
) : IDiscoveryBean()
