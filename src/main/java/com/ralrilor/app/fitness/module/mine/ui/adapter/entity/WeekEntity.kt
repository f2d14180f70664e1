/*
 * ObjectBox entity for one weekday; @Transient keeps isCheck out of storage, and id 0 lets
 * ObjectBox assign an id on put.
 */
package com.ralrilor.app.fitness.module.mine.ui.adapter.entity

import androidx.annotation.Keep
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
@Keep
data class WeekEntity(
    @Id
    var id: Long = 0L,
    var week: Int = 0,
    var weekText: String = "",
    @Transient
    var isCheck: Boolean = false,
    var userId: String? = ""
)
