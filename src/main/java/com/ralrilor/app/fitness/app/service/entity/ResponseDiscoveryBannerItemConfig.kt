/*
 * Nullable banner settings: action count, minutes, one trainId and a trainId list.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class ResponseDiscoveryBannerItemConfig(
    var actionCount: Int?,
    var minutes: Int?,
    /**
     *  配置 trainId
     */
    var trainId: String?,
    var trainIdList: List<String>?
)
