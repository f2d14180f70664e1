/*
 * Coroutine exception handler for the upload: any uncaught exception in the coroutine is dropped
 * and reported only by calling fail.
 */
package com.ralrilor.app.fitness.module.splash.viewmodel

import kotlinx.coroutines.CoroutineExceptionHandler

import com.ralrilor.app.fitness.repository.entity.UserInfo

class UploadExceptionHandler(private val info: UserInfo, private val fail: () -> Unit,
                                     private val success: () -> Unit
) : CoroutineExceptionHandler by CoroutineExceptionHandler({ _, _ ->
	fail()
})
