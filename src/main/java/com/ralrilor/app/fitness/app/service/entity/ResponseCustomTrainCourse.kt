/*
 * Wraps a single non-null record identifier string for a course.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class ResponseCustomTrainCourse(
    var recordId: String
)
