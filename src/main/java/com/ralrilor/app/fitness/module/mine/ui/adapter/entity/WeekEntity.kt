package com.ralrilor.app.fitness.module.mine.ui.adapter.entity

import androidx.annotation.Keep
import io.objectbox.annotation.Entity

@Entity
@Keep
data class WeekEntity(
    var id: Long = 0L,
    var week: Int = 0,
    var weekText: String = "",
    @Transient
    var isCheck: Boolean = false,
    var userId: String? = ""
)
