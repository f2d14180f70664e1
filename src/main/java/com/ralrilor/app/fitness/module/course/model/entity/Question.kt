/*
 * ObjectBox entity; an id of 0 lets ObjectBox assign a new id on put, and fraction defaults to
 * 100.
 */
package com.ralrilor.app.fitness.module.course.model.entity

import androidx.annotation.Keep
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Keep
@Entity
data class Question(
    @Id
    var id: Long = 0,
    var desc: String = "",
    var isChecked: Boolean = false,
    var fraction: Int = 100
)
