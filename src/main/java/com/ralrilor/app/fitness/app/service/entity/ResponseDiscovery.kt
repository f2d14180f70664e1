/*
 * Holds a nullable list of IDiscoveryBean items, so callers must check null.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class ResponseDiscovery(
    var items: List<IDiscoveryBean>?
)
