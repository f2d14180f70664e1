/*
 * ObjectBox entity for one cup size: capType kind (0 preset, 1 user-added, 2 add tile), capValue
 * volume, isSelected choice.
 */
package com.ralrilor.app.fitness.module.water.model.dao

import androidx.annotation.Keep
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
@Keep
data class CapSwitchDao(
        @Id
        var id:Long = 0,
        var capType: Int = 0,
        var capValue: Int = 100,
        var isSelected:Boolean = false)
