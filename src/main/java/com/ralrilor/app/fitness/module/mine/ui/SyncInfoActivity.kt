/*
 * Shows a sync screen that animates a progress bar while user data downloads, then plays a
 * finishing animation or offers a retry. initData logs the page and starts the loading bar. It
 * then builds the finishing animator, requests the evaluation list and starts the course, weight,
 * mark and training-list downloads. updateSyncStatus reads isUserDataSynced and isPlanSynced: both
 * true plays the finish, and both false shows the error text with a retry listener. retrySync
 * restarts only the loading bar and the course and weight downloads.
 */
package com.ralrilor.app.fitness.module.mine.ui

import android.animation.ValueAnimator
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.fitness.data.UserConfig
import app.analytics.EventLogger
import app.course.network.CourseApi
import app.feedback.ui.SyncInfoAnimatorListener
import app.feedback.ui.SyncProgressListener
import app.feedback.ui.SyncRetryClickListener
import app.mine.evaluation.EvaluationReceiveMapper
import app.mine.evaluation.EvaluationScoreHelper
import app.mine.evaluation.NamedViewModel
import app.mine.evaluation.addPlanTrainList
import app.mine.evaluation.downloadTrainList
import com.google.gson.Gson
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.NoxApplication
import com.ralrilor.app.fitness.arms.base.BaseActivity
import com.ralrilor.app.fitness.arms.utils.ArmsUtils
import com.ralrilor.app.fitness.module.history.viewmodel.TrainHistoryViewModel
import com.ralrilor.app.fitness.module.history.viewmodel.WeightViewModel
import com.ralrilor.app.fitness.module.mark.viewmodel.MarkViewModel
import com.ralrilor.app.fitness.module.splash.viewmodel.UserInfoViewModel
import com.ralrilor.app.fitness.utils.LogEventConstant
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_sync_info.*
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import unnamed.SyncInfoAction

class SyncInfoActivity : BaseActivity() {
    private val mUserInfoViewModel by lazy { ViewModelProvider(this).get(UserInfoViewModel::class.java) }

    /**
     * Each view model is created lazily on first access and scoped to this activity through
     * ViewModelProvider.
     */
    private val mSyncViewModel by lazy { ViewModelProvider(this).get(NamedViewModel::class.java) }
    private val mWeightViewModel by lazy { ViewModelProvider(this).get(WeightViewModel::class.java) }
    private val mTrainHistoryViewModel by lazy { ViewModelProvider(this).get(TrainHistoryViewModel::class.java) }
    private val mEvaluationViewModel by lazy { ViewModelProvider(this).get(EvaluationScoreHelper::class.java) }
    private val mMarkViewModel by lazy { ViewModelProvider(this).get(MarkViewModel::class.java) }

    /**
     * Read together with isPlanSynced by updateSyncStatus; only the cases where both flags agree
     * change the screen.
     */
    @JvmField
    var isUserDataSynced = false
    @JvmField
    var isPlanSynced = false

    /**
     * Replaced on every startLoadingAnimation call and cancelled when the finishing animation
     * begins.
     */
    private var loadingAnimator: ValueAnimator? = null

    /**
     * Built once in initData and started only from updateSyncStatus.
     */
    private var successAnimator: ValueAnimator? = null

    override fun getLayoutId(bundle: Bundle?): Int {
        return R.layout.activity_sync_info
    }

    override fun initData(bundle: Bundle?) {
        EventLogger.firebaseAnalytics?.logEvent(LogEventConstant.page_sync.name, null)
        
        // Get source from intent extras, default to 0 if not provided
        syncType = intent.getIntExtra("from", syncType)

        startLoadingAnimation()

        // The start value is set again from iv_progress_fg's width just before start() runs.
        successAnimator = ValueAnimator.ofInt(iv_progress_fg.width, ScreenUtils.getScreenWidth() - SizeUtils.dp2px(100f)).apply {
            duration = 800L
            addUpdateListener(SyncProgressListener(this@SyncInfoActivity))
            addListener(SyncInfoAnimatorListener(this@SyncInfoActivity))
        }

        mEvaluationViewModel.run {
            UserConfig.userInfo?.let { userInfo ->
                val openId = if (UserConfig.isUserLoggedIn()) userInfo.openID else ""
                val accessToken = if (UserConfig.isUserLoggedIn()) userInfo.accessToken else ""
                val userID = userInfo.userID
                val params = mapOf(
                    "openId" to openId,
                    "accessToken" to accessToken,
                    "size" to 100
                )
                val jsonParams = Gson().toJson(params)
                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                // The mapper does the work inside map; subscribe only triggers the call on an io
                // thread, and an error ends the request quietly.
                ArmsUtils.obtainAppComponentFromContext(NoxApplication.getInstance()).repositoryManager().obtainRetrofitService(CourseApi::class.java).getEvaluationList(jsonParams)
                    .map<Any>(EvaluationReceiveMapper<Any, Any>(this, userID))
                    .subscribeOn(Schedulers.io())
                    .subscribe({ }, { })
            }
        }
        // Failure handlers are assigned before the download calls below, so they are already set
        // when those downloads run; index 0 goes with train history and 1 with weight, here and in
        // retrySync.
        mTrainHistoryViewModel.downloadFailed = SyncInfoAction(0, this, false)
        mWeightViewModel.downloadFailed = SyncInfoAction(1, this, false)
        mTrainHistoryViewModel.downloadCourseData(action = SyncInfoAction(0, this))
        mWeightViewModel.downloadWeightData("", action = SyncInfoAction(1, this))
        // Mark data and the training lists are only requested here; retrySync does not repeat
        // them.
        mMarkViewModel.downloadMarkData()
        mSyncViewModel.downloadTrainList()
        mSyncViewModel.addPlanTrainList()
    }

    fun startLoadingAnimation() {
        // Grows the bar from 0 to screen width minus 200dp in one second; for example, a
        // 1080px-wide screen at 3x density gives 1080 - 600 = 480px.
        loadingAnimator = ValueAnimator.ofInt(0, ScreenUtils.getScreenWidth() - SizeUtils.dp2px(200f)).apply {
            duration = 1000L
            addUpdateListener {
                iv_progress_fg.run {
                    // Each frame writes the animated width into layoutParams and requests layout
                    // so the bar redraws at that width.
                    layoutParams.width = (it.animatedValue as Int)
                    requestLayout()
                }
            }
            start()
        }
    }

    @JvmField
    var syncType = 0
        
    companion object {
        @JvmStatic
        fun SyncInfoActivity.updateSyncStatus() {
            if (isUserDataSynced && isPlanSynced) {
                // The isStarted check keeps repeated calls from restarting an animation that is
                // already running.
                successAnimator?.takeIf {
                    !it.isStarted
                }?.let {
                    loadingAnimator?.cancel()
                    // Restarting from the bar's current width continues the growth instead of
                    // jumping; with the 1080px, 3x example it runs to 1080 - 300 = 780px.
                    it.setIntValues(iv_progress_fg.width, ScreenUtils.getScreenWidth() - SizeUtils.dp2px(100f))
                    it.start()
                    EventLogger.firebaseAnalytics?.logEvent(LogEventConstant.page_sync_suc.name, null)
                }
            } else if (!isUserDataSynced && !isPlanSynced) {
                EventLogger.firebaseAnalytics?.logEvent(LogEventConstant.page_sync_fail.name, null)
                tv_sync.text = getString(R.string.sync_error)
                tv_sync.setOnClickListener(SyncRetryClickListener(this))
            }
        }

        @JvmStatic
        fun SyncInfoActivity.restartLoadingAnimation() {
            startLoadingAnimation()
        }

        /**
         * The retry button: the loading bar runs again and both downloads that report here start
         * over.
         */
        @JvmStatic
        fun retrySync(activity: SyncInfoActivity) {
            activity.restartLoadingAnimation()
            activity.mTrainHistoryViewModel.downloadCourseData(action = SyncInfoAction(0, activity))
            activity.mWeightViewModel.downloadWeightData("", action = SyncInfoAction(1, activity))
        }
    }
}
