package app.analytics

import android.os.Bundle
import android.os.Parcelable
import com.blankj.utilcode.util.Utils
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralrilor.app.fitness.utils.LogEventConstant

object EventLogger {
    /**
     * Stays null until assigned, and Java callers see it as a plain static field.
     */
    @JvmField
    var firebaseAnalytics: FirebaseAnalytics? = null

    init {
        // The app's analytics instance, taken the first time a caller reaches EventLogger (Java
        // callers read the field itself, so it is set here and not by a getter). It stays null
        // where no application runs.
        firebaseAnalytics = runCatching { FirebaseAnalytics.getInstance(Utils.getApp()) }.getOrNull()
    }

    /** The object itself, for the callers that reach it as `instance` / `getInstance()`. */
    @JvmField
    val instance: EventLogger = this

    @JvmStatic
    fun getInstance(): EventLogger = this

    /** A null or missing map logs the event without parameters. */
    @JvmStatic
    @JvmOverloads
    fun logEvent(logEventConstant: LogEventConstant, map: Map<String, Any?>? = null) {
        val bundle = Bundle()

        // Values of other types, including null and Double, are dropped without error.
        map?.forEach { (key, value) ->
            when (value) {
                is String -> {
                    bundle.putString(key, value)
                }
                is Boolean -> {
                    bundle.putBoolean(key, value)
                }
                is Int -> {
                    bundle.putInt(key, value)
                }
                is Long -> {
                    bundle.putLong(key, value)
                }
                is Float -> {
                    bundle.putFloat(key, value)
                }
                is Byte -> {
                    bundle.putByte(key, value)
                }
                is Parcelable -> {
                    bundle.putParcelable(key, value)
                }
            }

        }
        // While firebaseAnalytics is null, events are discarded silently.
        firebaseAnalytics?.logEvent(logEventConstant.name, bundle)
    }

    // The other names callers log events by; each is logEvent.
    @JvmStatic
    @JvmOverloads
    fun onEvent(logEventConstant: LogEventConstant, map: Map<String, Any?>? = null) = logEvent(logEventConstant, map)

    @JvmStatic
    @JvmOverloads
    fun event(logEventConstant: LogEventConstant, map: Map<String, Any?>? = null) = logEvent(logEventConstant, map)

    @JvmStatic
    @JvmOverloads
    fun log(logEventConstant: LogEventConstant, map: Map<String, Any?>? = null) = logEvent(logEventConstant, map)

    @JvmStatic
    @JvmOverloads
    fun firebaseLogEvent(logEventConstant: LogEventConstant, map: Map<String, Any?>? = null) = logEvent(logEventConstant, map)
}
