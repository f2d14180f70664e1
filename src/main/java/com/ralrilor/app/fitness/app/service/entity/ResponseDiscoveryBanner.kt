/*
 * Wraps a nullable banner-item list; extending IDiscoveryBean lets it sit in
 * ResponseDiscovery.items.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class ResponseDiscoveryBanner(
    var items: List<ResponseDiscoveryBannerItem>?
) : IDiscoveryBean()
