package com.ralrilor.app.fitness.remotedata

import android.content.Context
import com.ralrilor.app.fitness.arms.utils.ArmsUtils

/**
 * The Retrofit service of type T from the app component's repository manager.
 */
inline fun <reified T> getService(context: Context): T =
    ArmsUtils.obtainAppComponentFromContext(context).repositoryManager().obtainRetrofitService(T::class.java)
