package com.ralrilor.app.fitness.arms.base

import android.app.Application
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

/**
 * Base of the application. It hands out the injector that the DI component sets on it
 * (AppComponent.inject(app) sets androidInjector), and null while none is set.
 */
open class BaseApplication : Application(), HasAndroidInjector {

    @JvmField
    var androidInjector: DispatchingAndroidInjector<Any>? = null

    override fun androidInjector(): AndroidInjector<Any>? = androidInjector
}
