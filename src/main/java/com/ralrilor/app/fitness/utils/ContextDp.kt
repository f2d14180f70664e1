package com.ralrilor.app.fitness.utils

import android.content.Context

/** [value] dp in pixels at this context's screen density. */
fun Context.dp(value: Float): Float = value * resources.displayMetrics.density
