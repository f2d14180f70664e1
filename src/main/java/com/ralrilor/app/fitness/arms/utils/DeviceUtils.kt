package com.ralrilor.app.fitness.arms.utils

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Device facts the home screen needs: density conversion, the screen width and whether Google Play
 * services can be used. A null context gives 0 and false.
 */
object DeviceUtils {

    /** dp to whole pixels, rounded to the nearest pixel. */
    fun dp2px(context: Context?, dp: Float): Int {
        val density = context?.resources?.displayMetrics?.density ?: return 0
        return (dp * density + 0.5f).toInt()
    }

    /** The width of the screen in pixels. */
    fun getScreenWidth(context: Context?): Int = context?.resources?.displayMetrics?.widthPixels ?: 0

    /** True when Google Play services are installed and usable, which Google Fit needs. */
    fun isGmsAvailable(context: Context?): Boolean = context != null &&
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
}
