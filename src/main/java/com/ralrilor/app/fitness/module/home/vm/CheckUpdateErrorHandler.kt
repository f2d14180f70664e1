/*
 * Forwards a failed update check's throwable to HomeViewModel.onDataError.
 */
package com.ralrilor.app.fitness.module.home.vm

class CheckUpdateErrorHandler(private val model: HomeViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        model.onDataError(throwable)
    }
}
