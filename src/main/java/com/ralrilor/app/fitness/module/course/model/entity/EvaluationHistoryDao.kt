package com.ralrilor.app.fitness.module.course.model.entity

import androidx.annotation.Keep
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

@Keep
@Entity
data class EvaluationHistoryDao(
        @Id var id: Long = 0,
        var evaluationTime: Long = 0,
        var isSync: Boolean = false,
        var userId: String? = ""
) {
    /**
     * lateinit: reading before ObjectBox initializes the relation throws
     * UninitializedPropertyAccessException.
     */
    lateinit var evaluationList: ToMany<EvaluationEntity>
}
