/*
 * Defines an ObjectBox-persisted weight record that stores both a kilogram value and a pound
 * value.
 */
package com.ralrilor.app.fitness.repository.entity

import androidx.annotation.Keep
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * userId is the only nullable field here, so readers must handle null as well as the empty-string
 * default.
 */
@Keep
@Entity
data class WeightInfo(
    @Id var id: Long = 0,
    var date: Long = 0,
    var weightAsKG: Float = 0f,
    var weightAsLB: Float = 0f,
    var syncId: Long = 0,
    var userId: String? = ""
)
