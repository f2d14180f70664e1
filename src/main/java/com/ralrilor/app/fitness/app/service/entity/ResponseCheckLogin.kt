/*
 * Login-check response holding a single isOld flag.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class ResponseCheckLogin(
    var isOld: Boolean
)
