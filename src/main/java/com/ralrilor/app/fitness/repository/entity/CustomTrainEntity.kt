/*
 * Defines an ObjectBox-persisted record of a custom training entry, with defaults on every field.
 */
package com.ralrilor.app.fitness.repository.entity

import androidx.annotation.Keep
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * Because every field has a default, Kotlin generates a no-argument constructor, and an id of 0
 * lets ObjectBox assign a new id on put.
 */
@Entity
@Keep
data class CustomTrainEntity(
    @Id var id: Long = 0,
    var categoryCode: String = "",
    var trainName: String = "",
    var trainId: String = "",
    var recordId: String = "",
    var isSyn: Boolean = false
)
