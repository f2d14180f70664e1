/*
 * Holds a login result whose identity and profile fields are always present, while body
 * measurements, targets, gender, grade and category may be null.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class ResponseLogin(
    var uid: String,
    var gender: String?,
    var grade: String?,
    var weight: Float?,
    var height: Float?,
    var targetWeight: Float?,
    var nickName: String,
    var avatar: String,
    var bindProviders: List<String>,
    var slogan: String,
    var isNew: Boolean,
    var targetCalorie: Float?,
    var categoryCode: String?
)
