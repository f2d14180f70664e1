package com.ralrilor.app.fitness.module.water.model.entity

/**
 * One row of the drink reminder interval list. type 0 is a fixed plan whose target (minutes) is
 * given, 1 the custom plan whose target the user types in; text is the row's label, or for the
 * custom row the minutes shown in its input.
 */
data class RemindPlanEntity(
    var type: Int = 0,
    var target: Int = 0,
    var text: String = "",
    var check: Boolean = false
)
