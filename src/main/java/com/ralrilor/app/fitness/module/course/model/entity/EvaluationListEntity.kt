/*
 * Row state paired with one EvaluationHistoryDao; that field sits outside the constructor, so
 * equals, hashCode and copy ignore it.
 */
package com.ralrilor.app.fitness.module.course.model.entity

import androidx.annotation.Keep

@Keep
data class EvaluationListEntity(
        var isEvaluation: Boolean = false,
        var isSelect: Boolean = false,
        var fraction: Int = 0,
        var dataTime: Long = 0
) {
    lateinit var evaluation: EvaluationHistoryDao
}
