/*
 * Five string fields, each defaulting to empty, so a no-argument constructor exists.
 */
package com.ralrilor.app.fitness.module.course.model.entity

import androidx.annotation.Keep

@Keep
data class EvaluationResponeItem(
        var msg: String = "",
        var result: String = "",
        var data: String = "",
        var dataId: String = "",
        var syncId: String = ""
)
