/*
 * Stores a url, title and local value as an ObjectBox entity.
 */
package com.ralrilor.app.fitness.module.exercise.ui.adapter.entity

import androidx.annotation.Keep

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * Leaving id at 0 lets ObjectBox assign one when the object is first put.
 */
@Keep
@Entity
data class Essentials(
    @Id
    var id:Long = 0,
    var url: String = "",
    var title: String = "",
    var local: String = "",
)
