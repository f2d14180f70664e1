/*
 * Holds five strings, each defaulting to empty so a no-argument constructor exists; @Keep stops
 * code shrinking from renaming the snake_case fields.
 */
package com.ralrilor.app.fitness.module.course.model.entity

import androidx.annotation.Keep

@Keep
data class ValueEntity(var train_summary: String = "",
                       var train_weight: String = "",
                       var train_buttock: String = "",
                       var train_abdomen: String = "",
                       var train_chest: String = "")
