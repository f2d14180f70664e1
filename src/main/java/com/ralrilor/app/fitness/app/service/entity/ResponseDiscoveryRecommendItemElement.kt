/*
 * Wraps a nullable recommendation config as an IDiscoveryItemElement subtype.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class ResponseDiscoveryRecommendItemElement(var config: ResponseDiscoveryRecommendItemConfig?) :
    IDiscoveryItemElement()
