package com.ralrilor.app.fitness.module.push.helper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Refreshes the stored Google Fit figures for the local pushes. The push runs outside any screen,
 * so the read runs in a scope of its own and the push goes on with the figures already stored.
 */
object PushDataHelper {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmStatic
    fun getGFitData() {
        scope.launch { com.ralrilor.app.fitness.module.push.helper.getGFitData(this) }
    }
}
