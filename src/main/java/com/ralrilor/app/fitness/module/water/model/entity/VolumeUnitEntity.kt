package com.ralrilor.app.fitness.module.water.model.entity

/**
 * One row of the volume unit list; its position in the list is the stored drinkUnit
 * (0 millilitres, 1 ounces).
 */
data class VolumeUnitEntity(
    var id: Int = 0,
    var name: String = "",
    var check: Boolean = false
)
