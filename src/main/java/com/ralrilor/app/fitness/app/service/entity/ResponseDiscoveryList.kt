/*
 * Discovery bean whose nullable items are list rows, each holding elements that wrap a list
 * config.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class ResponseDiscoveryList(
    var items: List<ResponseDiscoveryListItem>?,
) : IDiscoveryBean()
