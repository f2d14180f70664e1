/*
 * One list cell, whose only data is a nullable ResponseDiscoveryListItemConfig; kept from
 * shrinking by @Keep.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class ResponseDiscoveryListItemElement(var config:ResponseDiscoveryListItemConfig?) : IDiscoveryItemElement()
