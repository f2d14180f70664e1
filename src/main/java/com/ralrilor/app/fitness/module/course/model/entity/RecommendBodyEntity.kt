/*
 * Holds openId, accessToken, gender, a nested ValueEntity and excludeWeight, all nullable, plus
 * lan, the only field with a default (empty).
 */
package com.ralrilor.app.fitness.module.course.model.entity

import androidx.annotation.Keep

@Keep
data class RecommendBodyEntity(var openId: String?,
                               var accessToken: String?,
                               var gender: String?,
                               var values: ValueEntity?,
                               var lan: String = "",
                               var excludeWeight: Boolean?
)
