/*
 * Pairs a timestamp with a mutable list of ResponseTrain entries.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class ResponseCourseLibrary(
    var timestamp: Long,
    var list: MutableList<ResponseTrain>
)
