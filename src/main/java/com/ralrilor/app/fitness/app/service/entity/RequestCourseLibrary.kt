/*
 * Request body with credentials plus gender and language strings.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class RequestCourseLibrary(
    var accessToken: String,
    var openId: String,
    var gender: String,
    var lan: String
)
