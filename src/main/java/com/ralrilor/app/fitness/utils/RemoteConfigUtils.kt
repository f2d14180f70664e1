/*
 * Fetches Firebase Remote Config and copies selected values into static fields that the rest of
 * the app reads directly. Until a fetch succeeds, the fields keep their declared defaults and
 * getBoolean returns the caller's default. A failed fetch leaves the fields unchanged, reports
 * false to the listener and logs rc_fetch_fail.
 */
package com.ralrilor.app.fitness.utils

import app.analytics.EventLogger
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.nox.fitness.weight.loss.workout.R

object RemoteConfigUtils {
    private var firebaseRemoteConfig: FirebaseRemoteConfig? = null



    interface OnFetchListener {
        fun onResult(isSucess: Boolean)
    }

    @JvmStatic
    fun fetch(onFetchListener: OnFetchListener) {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // Cached values are reused for up to an hour before another network fetch, and a fetch
        // gives up after 30 seconds.
        val settings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .setFetchTimeoutInSeconds(30)
                .build()
        firebaseRemoteConfig!!.setConfigSettingsAsync(settings)

        firebaseRemoteConfig!!.setDefaultsAsync(R.xml.remote_config_defaults)

        val fetchTask = firebaseRemoteConfig!!.fetchAndActivate()

        fetchTask.addOnCompleteListener {
            if (it.isSuccessful) {
                localPushSwitch = getBoolean("localPushSwitch",true)
                localPushGoal = getBoolean("localPushGoal",true)
                // An empty remote string keeps the existing pushShowTime, which starts as 19:00.
                if (!firebaseRemoteConfig?.getString("pushShowTime").isNullOrEmpty()){
                    pushShowTime = firebaseRemoteConfig!!.getString("pushShowTime")
                }

                pushActiveSwitch = getBoolean("pushActiveSwitch",false)
                // stepCheckInterval is read from the stepCheckSwitch key; an empty value falls
                // back to 60.
                stepCheckInterval = if (!firebaseRemoteConfig?.getString("stepCheckSwitch").isNullOrEmpty()){
                    firebaseRemoteConfig!!.getLong("stepCheckSwitch")
                } else {
                    60
                }
                getBoolean("homeAuthGuide",true)
                getBoolean("courseArticle",false)
                onFetchListener?.onResult(true)
            } else {
                onFetchListener?.onResult(false)
                EventLogger.logEvent(LogEventConstant.rc_fetch_fail)
            }
        }
    }




    /**本地推送打开开关*/
    @JvmField
    var localPushSwitch : Boolean = true

    //活动推送打开开关
    @JvmField
    var pushActiveSwitch : Boolean = true
    /** 本地目标推送开关*/
    @JvmField
    var localPushGoal :Boolean = true

    /** 推送显示时间*/
    @JvmField
    var pushShowTime = "19:00"


    /** 步数检查间隔时长*/
    @JvmField
    var stepCheckInterval = 60L


    /**
     * An empty string means the key has neither a remote nor a default value, so the caller's
     * default wins. A null instance, before fetch has run, also returns the caller's default.
     */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return firebaseRemoteConfig?.run {
            val string = getString(key)
            if (string.isNotEmpty()) {
                getBoolean(key)
            } else defaultValue
        } ?: defaultValue
    }
}
