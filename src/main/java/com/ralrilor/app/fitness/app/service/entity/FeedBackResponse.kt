/*
 * Holds a response code and message; @Keep stops shrinkers from renaming it.
 */
package com.ralrilor.app.fitness.app.service.entity

import androidx.annotation.Keep

@Keep
data class FeedBackResponse(var code: String, var msg: String)
