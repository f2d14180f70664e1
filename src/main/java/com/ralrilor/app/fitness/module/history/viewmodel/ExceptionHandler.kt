package com.ralrilor.app.fitness.module.history.viewmodel

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Registered under the CoroutineExceptionHandler key, so it replaces any other handler already in
 * the same coroutine context.
 */
class ExceptionHandler(private val model: WeightViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The tag and message are only read; the failure goes to downloadFailed.
        val tag = model.tag
        exception.message
        model.downloadFailed()
    }

}
