/*
 * One grid cell, whose only data is a nullable ResponseDiscoveryGridConfig; kept from shrinking by
 * @Keep.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class ResponseDiscoveryGridItemElement(var config: ResponseDiscoveryGridConfig?) :
    IDiscoveryItemElement()
