/*
 * Groups a list of ResponseCourse entries under one category name and code.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class ResponseTrain(
    var categoryName: String,
    var categoryCode: String,
    var trainList: List<ResponseCourse>
)
