/*
 * Wraps one page of training records with paging data and a sync-id object; the field name
 * `object` needs backticks because it is a Kotlin keyword.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class ResponseTrainListInfo(
        var list: List<ResponseTrainInfo>,
        val pageInfo: PageInfo,
        val `object`: SearchUserResponseSyncId
)
