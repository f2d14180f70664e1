/*
 * Holds one weight entry from a service response, with its date, ids, creation time and sync id.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class ResponseWeightInfo (
         var date: Long,
         var dataId: String,
         var createTime: Long,
         var syncId: Long,
         var weight: Float
        )
