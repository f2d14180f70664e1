/*
 * Groups an openId, access token, active train id and a string-keyed map of train ids into one
 * value.
 */
package com.ralrilor.app.fitness.common.userrelated

import androidx.annotation.Keep

@Keep
data class UploadCoustomTrainEntity(val openId: String,
                                    val accessToken: String,
                                    val activeTrainId:String,
                                    val trainIdMap: HashMap<String, String>) {
}
