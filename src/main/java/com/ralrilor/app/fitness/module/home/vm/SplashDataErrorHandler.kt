/*
 * Forwards a splash data refresh failure to HomeViewModel.onDataError.
 */
package com.ralrilor.app.fitness.module.home.vm

class SplashDataErrorHandler(private val model: HomeViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        model.onDataError(throwable)
    }
}
