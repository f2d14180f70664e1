/*
 * Base ViewModel that gathers RxJava subscriptions into one CompositeDisposable, which is disposed
 * when the ViewModel is cleared. Errors are wrapped in ApiException and posted to errorLiveData
 * for observers.
 */
package com.ralrilor.app.fitness.arms.base

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.fitness.data.error.ApiException
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseViewModel:ViewModel() {

    val errorLiveData = MutableLiveData<ApiException>()

    val booleanLiveData = MutableLiveData<Boolean>()

    private val compositeDisposable:CompositeDisposable by lazy {
        CompositeDisposable()
    }

    fun handleError(error:Throwable){
        TextUtils.isEmpty("onDataError:${error.message}")
        // postValue lets error callbacks run on any thread, and observers receive the value on the
        // main thread.
        errorLiveData.postValue(ApiException(error.message,error))
    }

    /** The name the view models' error callbacks use (`this::onDataError`); same as handleError. */
    open fun onDataError(error: Throwable) = handleError(error)

    override fun onCleared() {
        // Cancels every subscription added through addDisposable; anything added after this is
        // disposed at once.
        compositeDisposable.dispose()
    }

    open fun addDisposable(disposable: Disposable) {
        getDisposables().add(disposable)
    }

    fun getDisposables():CompositeDisposable = compositeDisposable
}
