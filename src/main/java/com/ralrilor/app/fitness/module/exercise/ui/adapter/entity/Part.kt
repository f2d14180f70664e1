/*
 * Pairs a url with a local value in an ObjectBox entity.
 */
package com.ralrilor.app.fitness.module.exercise.ui.adapter.entity

import androidx.annotation.Keep

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * id starts at 0, so ObjectBox treats the object as new on put.
 */
@Keep
@Entity
data class Part(
    @Id
    var id:Long = 0,
    var url: String = "",
    var local: String = "",
)
