/*
 * Wraps a list of EvaluationsData in BaseResponse, typed with this same class.
 */
package com.ralrilor.app.fitness.module.course.model.entity

import androidx.annotation.Keep
import com.ralrilor.app.fitness.arms.base.BaseResponse

@Keep
data class EvaluationReceiveEntity(
        var list: List<EvaluationsData>
) : BaseResponse<EvaluationReceiveEntity>()
