/*
 * Defines an ObjectBox-persisted record holding target, cal and mark time and date values for a
 * user.
 */
package com.ralrilor.app.fitness.repository.entity

import androidx.annotation.Keep
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
@Keep
data class MarkEntity(
    @Id var id: Long = 0,
    var target: Float = 0f,
    var cal: Float = 0f,
    var markTime: Long = 0,
    var markDate: String = "",
    var userId: String = "",
    var syncId: Long = 0
)
