package com.ralrilor.app.fitness.arms.base

import android.app.Application
import com.ralrilor.app.fitness.arms.db.DatabaseHolder
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

/**
 * Base of the application. It hands out the injector that the DI component sets on it
 * (AppComponent.inject(app) sets androidInjector), and null while none is set, and opens the
 * ObjectBox store on create.
 */
open class BaseApplication : Application(), HasAndroidInjector {

    @JvmField
    var androidInjector: DispatchingAndroidInjector<Any>? = null

    override fun androidInjector(): AndroidInjector<Any>? = androidInjector

    override fun onCreate() {
        super.onCreate()
        DatabaseHolder.init(this)
    }
}
