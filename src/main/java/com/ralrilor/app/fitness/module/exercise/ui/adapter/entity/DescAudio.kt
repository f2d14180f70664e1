/*
 * Stores an audio clip's url, title, local value and duration as an ObjectBox entity.
 */
package com.ralrilor.app.fitness.module.exercise.ui.adapter.entity

import androidx.annotation.Keep

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * An id of 0 marks a new object; ObjectBox assigns the id on put.
 */
@Keep
@Entity
data class DescAudio(
    @Id
    var id:Long = 0,
    var url: String = "",
    var title: String = "",
    var local: String = "",
    var duration: Float = 0f,
)
