package com.ralrilor.app.fitness.module.mine.ui

import app.splash.animation.CoroutineUtils

/**
 * Back on the login screen: the provider sign-in it may have started ends with it, so the
 * provider helper holds no finished activity and a late result reaches no callback.
 */
object BackPressHelper {
    @JvmStatic
    fun onBackPressed() {
        CoroutineUtils.reset()
    }
}
