/*
 * Wraps a RecommendCourseEntity list with no default, extending BaseResponse parameterised by this
 * class itself.
 */
package com.ralrilor.app.fitness.module.course.model.entity

import androidx.annotation.Keep
import com.ralrilor.app.fitness.arms.base.BaseResponse

@Keep
data class RecommendListEntity(var list: List<RecommendCourseEntity>) : BaseResponse<RecommendListEntity>()
