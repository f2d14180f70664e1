/*
 * Discovery detail section: name, code, icon and scope strings plus its non-null item list.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class ResponseDiscoveryDetail(
    var nameMap: String,
    var code: String,
    var icon: String,
    var scope: String,
    var list: List<ResponseDiscoveryDetailItem>
)
