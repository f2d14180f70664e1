package com.ralrilor.app.fitness.module.course.model.entity

import androidx.annotation.Keep
import io.objectbox.BoxStore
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
     * Bound to this entity in init, as the ObjectBox transformer would; lateinit keeps the field
     * public for EvaluationHistoryDaoCursor and the getter for Java callers.
     */
    lateinit var evaluationList: ToMany<EvaluationEntity>

    init {
        evaluationList = ToMany(this, EvaluationHistoryDao_.evaluations)
    }

    /**
     * Set by EvaluationHistoryDaoCursor on put, so evaluationList can load through the store.
     */
    @Transient
    @JvmField
    var __boxStore: BoxStore? = null
}
