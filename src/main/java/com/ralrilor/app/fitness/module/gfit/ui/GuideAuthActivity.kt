/*
 * Runs a guide screen that asks for fitness-data access and then leads to MainActivity. Skip goes
 * straight to MainActivity. Authorize first asks for activity recognition on Android Q and later
 * when it is missing, then calls checkAuth. checkAuth opens MainActivity if permissions are
 * already held, shows a notice if Google Play services are unavailable, or starts sign-in.
 * onActivityResult finishes the flow.
 */
package com.ralrilor.app.fitness.module.gfit.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.app.fitness.NoxApplication
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseActivity
import com.ralrilor.app.fitness.module.gfit.helper.GFitHelper
import com.ralrilor.app.fitness.module.home.ui.MainActivity
import com.ralrilor.app.fitness.utils.LogEventConstant
import com.tbruyelle.rxpermissions2.RxPermissions
import app.fitness.gfit.guide.GuideAuthCallback
import app.fitness.gfit.guide.ResponseErrorHandler
import app.ui.snackbar.SnackbarHelper
import app.splash.animation.CoroutineUtils
import com.ralrilor.app.fitness.arms.db.ObjectBoxHelper
import lib.fit.app.base.data.gms.GmsChecker
import app.analytics.EventLogger
import com.ralrilor.app.fitness.utils.PermissionHelper
import me.jessyan.rxerrorhandler.core.RxErrorHandler

/**
 * Passed to requestSignIn and matched in onActivityResult, so only this request stores the
 * "is_fit_auth" flag.
 */
private const val GOOGLE_FITNESS_REQUEST_CODE = 1003

class GuideAuthActivity : BaseActivity() {

    companion object {
        /** After the activity-recognition grant, the Fit check runs again. */
        @JvmStatic
        fun retryAuth(activity: GuideAuthActivity) = activity.checkAuth()

        /**
         * Lets callers outside the activity show the snackbar that leads to app settings.
         */
        @JvmStatic
        fun showSnackBar(activity: GuideAuthActivity) = activity.showSnackBar()
    }


    override fun initData(savedInstanceState: Bundle?) {
        EventLogger.logEvent(LogEventConstant.fit_auth_page_show)
        // Stores that the guide page has been shown, under the key "has_show_fit_guide_page".
        ObjectBoxHelper.put("has_show_fit_guide_page", true)
        // Spacer sized to the status bar height
        val vSpace = findViewById<View>(R.id.view_empty)
        // Replaces the spacer's layout params with full-width ones whose height is the status-bar
        // height, so the content below starts under the status bar.
        vSpace.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, CoroutineUtils.getStatusBarHeight(this))
        val clFit = findViewById<LinearLayout>(R.id.cl_fit)
        // The Fit block is only shown while GFitHelper reports that permissions are missing.
        clFit.visibility = if (GFitHelper.hasPermissions(this)) View.GONE else View.VISIBLE
    }

    override fun onLazyClick() {
        CoroutineUtils.setOnClickListeners(
            findViewById<TextView>(R.id.tv_skip),
            findViewById<TextView>(R.id.tv_auth)
        ) {
            when (it.id) {
                R.id.tv_auth -> {
                    EventLogger.logEvent(LogEventConstant.fit_auth_page_auth)
                    requestAuth()
                }
                R.id.tv_skip -> {
                    EventLogger.logEvent(LogEventConstant.fit_auth_page_skip)
                    openMainActivity()
                }
            }
        }
    }


    private fun requestAuth() {
        // Activity recognition is asked for here only on API 29 and later; earlier versions go
        // straight to checkAuth.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !PermissionHelper.isActivityRecognitionGranted(this)) {
            val rxPermissions = RxPermissions(this)
            // GuideAuthCallback gets this activity, and RxPermissions errors are sent to
            // ResponseErrorHandler.INSTANCE.
            PermissionHelper.requestActivityPermission(GuideAuthCallback(this), rxPermissions, RxErrorHandler.builder().with(this).responseErrorListener(ResponseErrorHandler.INSTANCE).build())
        } else checkAuth()
    }

    private fun openMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing keeps Back from returning to the guide.
        finish()
    }

    fun showSnackBar() {
        val container = findViewById<CoordinatorLayout>(R.id.cl_root)
        val showString = getString(R.string.activity_recognition_per)
        val actionString = getString(R.string.open)
        // The action opens app settings, where a denied permission can still be granted.
        SnackbarHelper.showSnackbar(container, showString, actionString) {
            PermissionHelper.openAppSettings(this@GuideAuthActivity)
        }
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.fragment_guide_auth
    }

    fun checkAuth() {
        // The permission check uses the application instance rather than this activity.
        if (!GFitHelper.hasPermissions(NoxApplication.getInstance())) {
            if (!GmsChecker.isGmsAvailable(this)) {
                val container = findViewById<CoordinatorLayout>(R.id.cl_root)
                val showString = getString(R.string.gms_not_available)
                val actionString = ""
                SnackbarHelper.showSnackbar(container, showString, actionString) {
                }
                // Returning here means sign-in is never started without Play services.
                return
            }
            GFitHelper.requestSignIn(this, GOOGLE_FITNESS_REQUEST_CODE)
        } else {
            EventLogger.logEvent(LogEventConstant.fit_auth_page_auth_suc)
            openMainActivity()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the result code and the request code must match before the flag is stored.
        if (resultCode == RESULT_OK && requestCode == GOOGLE_FITNESS_REQUEST_CODE) {
            ObjectBoxHelper.put("is_fit_auth", 1L)
        }
        // Any OK result moves on to MainActivity; any other result shows a toast and leaves the
        // user on this screen.
        if (resultCode == RESULT_OK) {
            EventLogger.logEvent(LogEventConstant.fit_auth_page_auth_suc)
            openMainActivity()
        } else {
            ToastUtils.showLong(R.string.auth_fail)
        }
    }
}
