package com.ralrilor.app.fitness.arms.base

import android.app.Application
import com.ralrilor.app.fitness.arms.db.DatabaseHolder
import app.di.injection.AppComponentApi
import com.ralrilor.app.fitness.arms.base.delegate.ActivityDelegate
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

/**
 * Base of the application. onCreate has its ActivityDelegate build the app component from the
 * manifest's ConfigModules and opens the ObjectBox store; the component then sets androidInjector,
 * which this class hands out (null while none is set).
 */
open class BaseApplication : Application(), HasAndroidInjector {

    @JvmField
    var androidInjector: DispatchingAndroidInjector<Any>? = null

    private val appDelegate = ActivityDelegate()

    /** The app component; null before onCreate and while the component is not in the build. */
    val appComponent: AppComponentApi?
        get() = appDelegate.appComponent

    override fun onCreate() {
        super.onCreate()
        DatabaseHolder.init(this)
        appDelegate.onCreate(this)
    }

    override fun androidInjector(): AndroidInjector<Any>? = androidInjector
}
