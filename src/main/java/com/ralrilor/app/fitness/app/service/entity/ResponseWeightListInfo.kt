/*
 * Wraps one page of weight entries with paging data and an extra response object in the field
 * `object`.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class ResponseWeightListInfo(
        var list: List<ResponseWeightInfo>,
        val pageInfo: PageInfo,
        val `object`: ResponseObject
)
