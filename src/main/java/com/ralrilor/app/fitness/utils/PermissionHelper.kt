package com.ralrilor.app.fitness.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.tbruyelle.rxpermissions2.RxPermissions
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

/**
 * Activity recognition (step counting) permission: checks, the request and the way to the app
 * settings once the user chose "don't ask again".
 */
object PermissionHelper {

    /** Runtime permission from API 29; before that it is granted at install. */
    private fun activityRecognitionGranted(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun isActivityRecognitionGranted(activity: Activity?): Boolean = activity != null && activityRecognitionGranted(activity)

    /** Steps can be counted on this device: the activity recognition permission is granted. */
    @JvmStatic
    fun isStepCountEnabled(context: Context?): Boolean = context != null && activityRecognitionGranted(context)

    /**
     * Asks for activity recognition unless it is granted already; the answer goes to listener.
     * A failure of the request itself goes to errorHandler.
     */
    @JvmStatic
    fun requestActivityRecognition(listener: PermissionResultListener, rxPermissions: RxPermissions, errorHandler: RxErrorHandler) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            listener.onRequestPermissionSuccess()
            return
        }
        val permission = Manifest.permission.ACTIVITY_RECOGNITION
        if (rxPermissions.isGranted(permission)) {
            listener.onRequestPermissionSuccess()
            return
        }
        rxPermissions.request(permission).subscribe(object : ErrorHandleSubscriber<Boolean>(errorHandler) {
            override fun onNext(granted: Boolean) {
                if (granted) listener.onRequestPermissionSuccess()
                else listener.onRequestPermissionFailure(listOf(permission))
            }
        })
    }

    @JvmStatic
    fun requestActivityPermission(listener: PermissionResultListener, rxPermissions: RxPermissions, errorHandler: RxErrorHandler) =
        requestActivityRecognition(listener, rxPermissions, errorHandler)

    /** Opens this app's page in the system settings. */
    @JvmStatic
    fun openAppSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
    }
}
