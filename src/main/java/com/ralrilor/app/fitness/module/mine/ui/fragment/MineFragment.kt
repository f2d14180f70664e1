package com.ralrilor.app.fitness.module.mine.ui.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.analytics.EventLogger
import app.fitness.data.UserConfig
import app.fitness.data.error.ErrorType
import app.fitness.data.error.NetworkError
import app.remind.nav.GFitPermissionCallback
import app.remind.nav.NoOpResponseErrorHandler
import app.splash.animation.CoroutineUtils
import app.stats.model.DurationSummary
import app.ui.snackbar.SnackbarHelper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseFragment
import com.ralrilor.app.fitness.module.gfit.helper.GFitHelper
import com.ralrilor.app.fitness.module.mine.vm.MineViewModel
import com.ralrilor.app.fitness.utils.LogEventConstant
import com.ralrilor.app.fitness.utils.PermissionHelper
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.fragment_mine.*
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import org.simple.eventbus.Subscriber

/**
 * The "Mine" tab: the account header, today's training minutes, and the entries to the training
 * data, training history, weight, clock-in calendar, evaluation, reminders, Google Fit and
 * settings screens.
 */
class MineFragment : BaseFragment() {

    /** Set by the app component's injector; without it the training summary stays empty. */
    @JvmField
    var viewModelFactory: ViewModelProvider.Factory? = null

    private var viewModel: MineViewModel? = null

    override fun useEventBus(): Boolean = true

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_mine, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel = viewModelFactory?.let { ViewModelProvider(this, it).get(MineViewModel::class.java) }
        viewModel?.fitDataEntity?.observe(viewLifecycleOwner, Observer { showTrainTime(it) })
    }

    override fun onLazyClick() {
        CoroutineUtils.setOnLazyClickListener(
            layout_head, cl_activity, layout_train_history, cl_weight, cl_mark,
            cl_evaluation, cl_remind, cl_gfit, cl_setting, block = LazyClickListener(this)
        )
    }

    override fun onResume() {
        super.onResume()
        refreshAccount()
        switch_gfit.isChecked = GFitHelper.isAuthorized()
        viewModel?.getTotalTrainData()
    }

    /** The header shows the nickname of a logged-in user, otherwise the log-in hint. */
    private fun refreshAccount() {
        val userInfo = UserConfig.getUserInfo()
        tv_login_hint.text = if (UserConfig.isUserLoggedIn() && !userInfo?.nickName.isNullOrEmpty()) {
            userInfo?.nickName
        } else {
            getString(R.string.mine_login_hint)
        }
    }

    /** Today's training time in whole minutes; the summary counts seconds. */
    private fun showTrainTime(summary: DurationSummary?) {
        tv_exercise_time.text = ((summary?.duration ?: 0) / 60).toString()
    }

    /** Runs the entry that was tapped; listener is the one that received the tap. */
    fun onEntryClick(view: View, listener: LazyClickListener) {
        val activity = activity ?: return
        when (view.id) {
            R.id.layout_head -> {
                if (UserConfig.isUserLoggedIn()) {
                    startActivity(Intent().setClassName(activity, MY_ACCOUNT))
                } else {
                    EventLogger.logEvent(LogEventConstant.mine_click_login)
                    // fromPage 3 makes the login screen log mine_click_login_suc.
                    startActivity(Intent().setClassName(activity, LOGIN).putExtra("fromPage", 3))
                }
            }
            R.id.cl_activity -> {
                EventLogger.logEvent(LogEventConstant.mine_click_exercise)
                val controller = NavHostFragment.findNavController(this)
                // The action belongs to the tab host; it is only taken while the tab host is shown.
                if (controller.currentDestination?.getAction(R.id.action_mainTabFragment_to_dataListFragment) != null) {
                    controller.navigate(R.id.action_mainTabFragment_to_dataListFragment)
                }
            }
            R.id.layout_train_history -> startActivity(Intent().setClassName(activity, TRAIN_HISTORY))
            R.id.cl_weight -> {
                EventLogger.logEvent(LogEventConstant.mine_click_weight)
                startActivity(Intent().setClassName(activity, WEIGHT_HISTORY))
            }
            R.id.cl_mark -> {
                EventLogger.logEvent(LogEventConstant.mine_click_mark)
                startActivity(Intent().setClassName(activity, MARK_HISTORY))
            }
            R.id.cl_evaluation -> {
                EventLogger.logEvent(LogEventConstant.click_mine_evaluation)
                startActivity(Intent().setClassName(activity, EVALUATION))
            }
            R.id.cl_remind -> {
                EventLogger.logEvent(LogEventConstant.click_mine_notice)
                startActivity(Intent().setClassName(activity, REMIND))
            }
            R.id.cl_gfit -> requestGFitAuth(listener)
            R.id.cl_setting -> {
                EventLogger.logEvent(LogEventConstant.mine_click_setting)
                startActivity(Intent().setClassName(activity, SETTING))
            }
        }
    }

    /**
     * Connects Google Fit. From Android 10 the activity-recognition permission comes first and
     * GFitPermissionCallback goes on from there; the sign-in result (request 1002) comes back to
     * MainActivity, which posts "sucMine" or "fail".
     */
    private fun requestGFitAuth(listener: LazyClickListener) {
        val activity = activity ?: return
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) != ConnectionResult.SUCCESS) {
            SnackbarHelper.showSnackbar(cl_root_mine, getString(R.string.gms_not_available), "") {}
            return
        }
        if (GFitHelper.isAuthorized()) {
            switch_gfit.isChecked = true
            return
        }
        EventLogger.logEvent(LogEventConstant.gfit_auth_mine)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !PermissionHelper.isActivityRecognitionGranted(activity)) {
            PermissionHelper.requestActivityRecognition(
                GFitPermissionCallback(activity, listener),
                RxPermissions(activity),
                RxErrorHandler.builder().with(activity).responseErrorListener(NoOpResponseErrorHandler()).build()
            )
        } else {
            GFitHelper.requestSignIn(activity, 1002)
        }
    }

    @Subscriber(tag = "sucMine")
    private fun onGFitAuthorized(event: ErrorType) {
        EventLogger.logEvent(LogEventConstant.gfit_auth_mine_suc)
        switch_gfit.isChecked = true
        viewModel?.getTotalTrainData()
    }

    /** The account screen's log out: the login screen opens, as from this tab's header. */
    @Subscriber
    private fun onLoggedOut(event: NetworkError) {
        startActivity(Intent().setClassName(requireActivity(), LOGIN).putExtra("fromPage", 3))
    }

    @Subscriber(tag = "fail")
    private fun onGFitFailed(event: ErrorType) {
        switch_gfit.isChecked = GFitHelper.isAuthorized()
    }

    companion object {
        // The screens are named, not referenced, so this tab builds and runs without tying itself
        // to each screen's own dependencies.
        private const val MY_ACCOUNT = "com.ralrilor.app.fitness.module.mine.ui.MyAccountActivity"
        private const val LOGIN = "com.ralrilor.app.fitness.module.mine.ui.LoginActivity"
        private const val TRAIN_HISTORY = "com.ralrilor.app.fitness.module.mine.ui.TrainHistoryActivity"
        private const val WEIGHT_HISTORY = "com.ralrilor.app.fitness.module.mine.ui.WeightHistoryActivity"
        private const val MARK_HISTORY = "com.ralrilor.app.fitness.module.mark.ui.MarkHistoryActivity"
        private const val EVALUATION = "com.ralrilor.app.fitness.module.course.ui.activity.EvaluationActivity"
        private const val REMIND = "com.ralrilor.app.fitness.module.mine.ui.RemindActivity"
        private const val SETTING = "com.ralrilor.app.fitness.module.mine.ui.SettingActivity"

        /** Tells the user that step data needs the activity-recognition permission, with a way to the app settings. */
        @JvmStatic
        fun showActivityRecognitionSnackBar(fragment: MineFragment) {
            val root = fragment.cl_root_mine ?: return
            SnackbarHelper.showSnackbar(root, fragment.getString(R.string.activity_recognition_per), fragment.getString(R.string.open)) {
                fragment.activity?.let { PermissionHelper.openAppSettings(it) }
            }
        }
    }
}
