package com.ralrilor.app.fitness.module.push.helper

import kotlinx.coroutines.CoroutineScope

import com.ralrilor.app.fitness.module.gfit.helper.GFitHelper

// Coroutine body that pulls the Google Fit data through GFitHelper.
suspend fun getGFitData(scope: CoroutineScope) {
    GFitHelper.getAllData()
}
