/*
 * Holds one page of mark entries along with a timestamp and paging info.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class ResponseMark(
    var timestamp: Long,
    var list: List<ResponseMarkInfo>,
    val pageInfo: PageInfo
)
