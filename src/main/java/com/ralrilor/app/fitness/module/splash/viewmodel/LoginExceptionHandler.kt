/*
 * Coroutine exception handler that drops the exception and just invokes fail.
 */
package com.ralrilor.app.fitness.module.splash.viewmodel

import kotlinx.coroutines.CoroutineExceptionHandler

class LoginExceptionHandler(
	private val fail: () -> Unit
) : CoroutineExceptionHandler by CoroutineExceptionHandler({ _, _ ->
	fail()
})
