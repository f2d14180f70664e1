/*
 * Carries syncId, uid, clientId and dataType; all four are required, without defaults.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class SearchUserResponseSyncId(
    var syncId: Long,
    var uid: String,
    var clientId: String,
    var dataType: String //待同步数据类型
){
}
