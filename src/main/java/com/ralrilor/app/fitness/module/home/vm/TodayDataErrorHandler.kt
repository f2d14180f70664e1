/*
 * Forwards a failure loading today's data to HomeViewModel.onDataError.
 */
package com.ralrilor.app.fitness.module.home.vm

class TodayDataErrorHandler(private val model: HomeViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        model.onDataError(throwable)
    }
}
