/*
 * Forwards a failed custom train upload to HomeViewModel.onDataError.
 */
package com.ralrilor.app.fitness.module.home.vm

class UploadCoustomTrainErrorHandler(private val model: HomeViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        model.onDataError(throwable)
    }
}
