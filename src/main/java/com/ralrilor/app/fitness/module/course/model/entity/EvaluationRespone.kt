/*
 * Wraps a list of EvaluationResponeItem in BaseResponse, typed with this same class.
 */
package com.ralrilor.app.fitness.module.course.model.entity

import androidx.annotation.Keep
import com.ralrilor.app.fitness.arms.base.BaseResponse

@Keep
data class EvaluationRespone(
        var list: List<EvaluationResponeItem>
) : BaseResponse<EvaluationRespone>()
