package com.ralrilor.app.fitness.module.history.viewmodel

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Shares the CoroutineExceptionHandler key with ExceptionHandler, so whichever of the two is added
 * to a context last is used.
 */
class FallbackExceptionHandler(private val model: WeightViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The tag and message are only read; the failure is not reported further.
        val tag = model.tag
        exception.message
    }

}
