package com.ralrilor.app.fitness.module.mine.ui.adapter.entity

import androidx.annotation.Keep
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

/**
 * ObjectBox treats id 0 as a new object and assigns an id on put.
 */
@Entity
@Keep
data class RemindListEntity(
    @Id
    var id: Long = 0L,
    var hour: Int = 0,
    var minute: Int = 0,
    var day: Int = 0,
    var remind: Boolean = true,
    var startTime: Long = 0L,
    var categoryCode: String? = "",
    var userId: String? = ""
) {
    /**
     * The ToMany must be bound to this through the generated RemindListEntity_ relation. lateinit
     * keeps the field public for RemindListEntity_ and the cursor, and getWeekly() for Java callers.
     */
    lateinit var weekly: ToMany<WeekEntity>

    init {
        weekly = ToMany(this, RemindListEntity_.weeklyRelation)
    }

    @Transient
    @JvmField
    var __boxStore: BoxStore? = null
}
