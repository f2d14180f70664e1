/*
 * An immutable record of three strings, local, url and title, which @Keep protects from shrinking.
 */
package com.ralrilor.app.fitness.module.debug

import androidx.annotation.Keep

@Keep
data class DebugMainPoint(
        val local: String = "",
        val url: String = "",
        val title: String = "")
