/*
 * Shows the launch screen, does one-time data migrations, then sends the user to the right next
 * screen and acts on any push-notification extras. initData fills the slogan and background from
 * stored splash data and starts DownloadService, then runs the rest on an IO coroutine: first-open
 * migrations, a one-second wait unless launched from a push, install-time recording and an
 * optional token refresh. navigateNext then picks login, home, Google Fit guide or main screen
 * from the stored users, handles the funCode or action extras and finishes the activity.
 * hasPushExtra is set in initData and read later in the same coroutine, and every coroutine runs
 * in a MainScope that onDestroy cancels.
 */
package com.ralrilor.app.fitness.module.splash.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.login.session.LoginHelper
import com.ralrilor.app.fitness.arms.db.DatabaseHolder
import com.ralrilor.app.fitness.arms.db.ObjectBoxHelper
import com.ralrilor.app.fitness.arms.http.imageloader.glide.ImageConfigImpl
import app.analytics.EventLogger
import app.analytics.KeyValueStore
import app.push.LocalPushNotifier
import app.splash.config.SplashConfig
import app.splash.animation.CoroutineUtils
import app.splash.animation.SplashLoginCallback
import app.store.query.NonEmptyUserFilter
import app.store.query.UserRepository
import app.fitness.data.UserConfig
import app.analytics.UpdateDialog
import com.ralrilor.app.fitness.arms.utils.ArmsUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.app.fitness.NoxApplication
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseActivity
import com.ralrilor.app.fitness.arms.dao.KVBooleanDao
import com.ralrilor.app.fitness.arms.dao.KVBooleanDao_
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity
import com.ralrilor.app.fitness.module.gfit.helper.GFitHelper
import com.ralrilor.app.fitness.module.gfit.ui.GuideAuthActivity
import com.ralrilor.app.fitness.module.home.model.dao.ArticleRecordDao
import com.ralrilor.app.fitness.module.home.model.entity.Course
import com.ralrilor.app.fitness.module.home.model.entity.SplashDataInfo
import com.ralrilor.app.fitness.module.home.ui.MainActivity
import com.ralrilor.app.fitness.module.mine.ui.webview.WebViewActivity
import com.ralrilor.app.fitness.module.service.DownloadService
import com.ralrilor.app.fitness.module.splash.viewmodel.UserInfoViewModel
import com.ralrilor.app.fitness.module.water.ui.WaterHomeActivity
import com.ralrilor.app.fitness.repository.entity.UserInfo
import com.ralrilor.app.fitness.utils.LogEventConstant
import com.tencent.mmkv.MMKV
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import io.objectbox.query.QueryBuilder
import me.jessyan.autosize.internal.CancelAdapt

/**
 * Acts as its own CoroutineScope by handing out the MainScope's context, so each launch here is
 * tied to the activity's lifetime; CancelAdapt is the AutoSize library's marker interface.
 */
class SplashActivity : BaseActivity(), CancelAdapt, CoroutineScope {
    /**
     * Owned by this activity; cancel() in onDestroy cancels this scope's job because
     * coroutineContext returns it.
     */
    private val scope = MainScope()
    val userInfoViewModel by lazy { ViewModelProvider(this).get(UserInfoViewModel::class.java) }
    /**
     * True only when the launch intent carried extras with a funCode or action key; it lets the
     * splash skip its one-second minimum display.
     */
    var hasPushExtra = false
    /**
     * Extra keys for server pushes: funCode selects the action ("100" or "101") and funUrl holds
     * the link for "101".
     */
    private val funCodeKey = "funCode"
    private val funUrlKey = "funUrl"
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun getStatusBarColor(): Int {
        return com.nox.fitness.weight.loss.workout.R.color.transparent
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return com.nox.fitness.weight.loss.workout.R.layout.layout_splash
    }

    /**
     * Reruns the whole start-up sequence. initData ignores its bundle argument and reads the
     * activity's intent property instead.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        initData(intent?.extras)
    }

    override fun initData(bundle: Bundle?) {
        EventLogger.firebaseAnalytics?.logEvent("page_splash", null)
        intent?.let { itinet ->
            itinet.extras?.let {
                // Only evaluated when the extras bundle is non-null.
                hasPushExtra = itinet.hasExtra(funCodeKey) || itinet.hasExtra("action")
            }
        }
        val assetPath = SplashConfig.getSplashAssetPath()
        val file = File(assetPath)
        // Background and slogan are customised only when the asset path exists and at least one
        // SplashDataInfo is stored. Otherwise the layout's defaults stay.
        if (file.exists()) {
            val spList = DatabaseHolder.boxStore?.boxFor(SplashDataInfo::class.java)?.all
            if (!spList.isNullOrEmpty()) {
                // Picks one random entry; first() cannot throw because the list was checked
                // non-empty.
                val sp = spList.shuffled().take(1).first()
                findViewById<TextView>(R.id.tv_desc1)?.text = sp.slogan
                // File.listFiles returns null when the path is not a directory or cannot be read,
                // hence the null-aware check.
                val listFiles = file.listFiles()
                if (listFiles?.isNotEmpty() == true) {
                    val listChoose = listFiles.toList().shuffled().take(1)
                    val file = listChoose.first()
                    if (file.exists()) {
                        val ivBg = findViewById<ImageView>(R.id.iv_bg)
                        // icon_splash is shown while the chosen random file loads into iv_bg.
                        ArmsUtils.obtainAppComponentFromContext(this).imageLoader().loadImage(
                            this,
                            ImageConfigImpl.builder()
                                .url(file.absolutePath)
                                .imageView(ivBg)
                                .placeholder(com.nox.fitness.weight.loss.workout.R.drawable.icon_splash)
                                .build()
                        )
                    }
                }
            }
        }
        // From Android O on, a service started while the app may be in the background must use
        // startForegroundService, and the service must then promote itself to the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(Intent(this, DownloadService::class.java))
        } else {
            startService(Intent(this, DownloadService::class.java))
        }
        // Database and MMKV work runs on the IO dispatcher, and navigateNext is reached from
        // inside this coroutine.
        launch(Dispatchers.IO) {
            // isFirstOpen writes its marker as a side effect, so it returns true at most once per
            // install and must be called only once here.
            if (isFirstOpen()) {
                //clear user ids of stored user info
                val userList = DatabaseHolder.boxStore?.boxFor(UserInfo::class.java)?.all
                userList?.forEach {
                    // Blanks every stored UserInfo's userID. All records are then written back in
                    // a single put.
                    it.userID = ""
                }
                userList?.let {
                    DatabaseHolder.boxStore?.boxFor(UserInfo::class.java)?.put(it)
                }
                //transfer old custom training time to new config
                if (MMKV.defaultMMKV().containsKey("customTrainTime")) {
                    val currentUser = UserConfig.getUserInfo()
                    val gender = currentUser?.gender ?: ""
                    val grade = currentUser?.grade ?: ""
                    val customTime = MMKV.defaultMMKV().getLong("customTrainTime", 0L)
                    val trainList = DatabaseHolder.boxStore?.boxFor(TrainCourseEntity::class.java)?.all
                    trainList?.forEach {
                        // Example: grade "2" and gender "male" give "v1_16d6b83486a2c4bf_2_male".
                        // With no current user both parts are empty, giving the prefix followed by
                        // "__".
                        it.trainCode = "v1_16d6b83486a2c4bf_${grade}_$gender"
                        it.customTime = customTime
                    }
                    trainList?.let {
                        DatabaseHolder.boxStore
                            ?.boxFor(TrainCourseEntity::class.java)?.put(it)
                    }
                    MMKV.defaultMMKV().remove("customTrainTime")
                }
            }
            //once: mark current accounts with a user id as logged in
            if (DatabaseHolder.boxStore?.boxFor(KVBooleanDao::class.java)?.query()
                    ?.equal(KVBooleanDao_.key, "FirstOpen1011", QueryBuilder.StringOrder.CASE_INSENSITIVE)?.build()?.find().let {
                    it.isNullOrEmpty()
                }) {
                // The marker is stored before the users are updated, so a crash part-way through
                // does not rerun the block.
                ObjectBoxHelper.put("FirstOpen1011", false)
                DatabaseHolder.boxStore?.boxFor(UserInfo::class.java)?.all?.let {
                    it.forEach { u ->
                        if (u.userID.isNotEmpty() && u.isCurrentAccount) u.isLogin = true
                    }
                    DatabaseHolder.boxStore?.boxFor(UserInfo::class.java)?.put(it)
                }
            }
            // Push launches skip the one-second minimum display.
            if (!hasPushExtra) {
                delay(1000L)
            }
            // Install time is recorded only when MMKV lacks the key. Each store gets its own
            // currentTimeMillis call.
            if (!MMKV.defaultMMKV().containsKey("installTime")) {
                ObjectBoxHelper.put("installTime", System.currentTimeMillis())
                KeyValueStore.put("installTime", System.currentTimeMillis())
            }
            // A token refresh is attempted only for a logged-in user with a network connection,
            // with navigateNext passed as the success callback. The failure lambda passed here is
            // empty, and offline or logged-out users navigate directly.
            if (UserConfig.isUserLoggedIn() && NetworkUtils.isConnected()) {
                runWithCallbacks({ navigateNext() }, { })
            } else {
                navigateNext()
            }
        }
    }

    /**
     * 是否是第一次启动
     */
    private fun isFirstOpen(): Boolean {
        // Only the key's presence matters. The value written is false, and writing it makes every
        // later call return false.
        val isFirstOpen = MMKV.defaultMMKV().containsKey("FirstOpen1006_1007")
        if (!isFirstOpen) {
            ObjectBoxHelper.put("FirstOpen1006_1007", false)
            KeyValueStore.put("FirstOpen1006_1007", false)
            return true
        } else {
            return false
        }
    }

    /**
     * Destination rules: with no current user, any stored user passing NonEmptyUserFilter leads to
     * navigateHome(this, 1), otherwise to login. A current user with a gender goes to
     * GuideAuthActivity or MainActivity, and one without a gender goes to login.
     */
    private fun navigateNext() {
        val currentUser = UserRepository.getCurrentUser()
        if (currentUser == null) {
            val hasUser = !DatabaseHolder.boxStore?.boxFor(UserInfo::class.java)?.query()
                ?.filter(NonEmptyUserFilter.INSTANCE)
                ?.build()
                ?.find()
                .isNullOrEmpty()
            if (hasUser) {
                CoroutineUtils.navigateHome(this, 1)
            } else {
                CoroutineUtils.openLogin(this)
            }
        } else {
            if (!currentUser.gender.isNullOrEmpty()) {
                // The guide is shown when Google Fit is not authorized and the
                // "has_show_fit_guide_page" flag is missing or false. Example: not authorized but
                // flag stored as true leads to MainActivity.
                if (!GFitHelper.isAuthorized() && DatabaseHolder.boxStore?.boxFor(KVBooleanDao::class.java)
                        ?.query()?.equal(KVBooleanDao_.key, "has_show_fit_guide_page", QueryBuilder.StringOrder.CASE_INSENSITIVE)?.build()?.find().let {
                            it.isNullOrEmpty() || !it.first().value
                        }) {
                    startActivity(Intent(this, GuideAuthActivity::class.java))
                } else {
                    startActivity(Intent(this, MainActivity::class.java))
                }
            } else {
                CoroutineUtils.openLogin(this)
            }
        }
        // Push extras are handled after the destination activity has been started. funCode takes
        // precedence over action, and finish() below runs on every path.
        this.intent.extras?.let {
            if (intent.hasExtra(funCodeKey)) {
                val funCode = intent.getStringExtra(funCodeKey)
                if (!funCode.isNullOrEmpty()) {
                    // funUrl becomes "" when the key is absent. The !! throws if the key is
                    // present but getStringExtra returns null.
                    val funUrl = if (intent.hasExtra(funUrlKey)) intent.getStringExtra(funUrlKey)!! else ""
                    when (funCode) {
                        "101" -> {//webUrl
                            // Opens the link in the first activity that resolves it, pinned by
                            // package name. Nothing resolving shows a toast, an empty URL does
                            // nothing, and any exception is swallowed. The click event is logged
                            // in every case.
                            try {
                                if (funUrl.isNotEmpty()) {
                                    val uri = Uri.parse(funUrl)
                                    val intent = Intent(Intent.ACTION_VIEW, uri)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    intent.data = uri
                                    if (intent.resolveActivity(packageManager) != null) {
                                        // MATCH_DEFAULT_ONLY limits results to activities that
                                        // accept the default category. Only the first result is
                                        // used.
                                        val resList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)

                                        if (resList != null && resList.size > 0) {
                                            val packageName = resList[0].activityInfo.packageName
                                            intent.setPackage(packageName)
                                            startActivity(intent)
                                        }
                                    } else {
                                        ToastUtils.showShort("No Browser Error")
                                    }
                                }
                            } catch (e: Exception) {
                            }
                            EventLogger.firebaseAnalytics?.logEvent(LogEventConstant.push_link_click.name, null)
                        }

                        "100" -> {//打开google play
                            // "100" opens the Play Store through UpdateDialog and logs the click.
                            // Unknown funCode values are ignored.
                            UpdateDialog.jumpToGooglePlay(this@SplashActivity)
                            EventLogger.firebaseAnalytics?.logEvent(LogEventConstant.fcm_jump_gp_click.name, null)
                        }
                    }
                }
            } else if (intent.hasExtra("action")) {
                // Most actions only log click events and goal-push statistics. action_drink_tip
                // also opens WaterHomeActivity, action_article opens a web page, and unknown
                // actions are ignored.
                when (intent.getStringExtra("action")) {
                    "action_notification_1" -> {
                        EventLogger.firebaseAnalytics?.logEvent("local_push_day1_click", null)
                        EventLogger.firebaseAnalytics?.logEvent(LogEventConstant.local_push_time_click.name, null)
                        LocalPushNotifier.logGoalPush()
                    }

                    "action_notification_3" -> {
                        EventLogger.firebaseAnalytics?.logEvent("local_push_day3_click", null)
                        EventLogger.firebaseAnalytics?.logEvent(LogEventConstant.local_push_time_click.name, null)
                        LocalPushNotifier.logGoalPush()
                    }

                    "action_notification_7" -> {
                        EventLogger.firebaseAnalytics?.logEvent("local_push_day7_click", null)
                        EventLogger.firebaseAnalytics?.logEvent(LogEventConstant.local_push_time_click.name, null)
                        LocalPushNotifier.logGoalPush()
                    }

                    "action_drink_tip" -> {
                        EventLogger.firebaseAnalytics?.logEvent("push_drink_tip_click", null)
                        startActivity(Intent(this@SplashActivity, WaterHomeActivity::class.java))
                    }

                    "action_exercise_goal_undone" -> {
                        EventLogger.firebaseAnalytics?.logEvent("exercise_goal_undone_click", null)
                        EventLogger.firebaseAnalytics?.logEvent(LogEventConstant.local_push_time_click.name, null)
                        LocalPushNotifier.logGoalPush()
                    }

                    "action_exercise_course_undone" -> {
                        EventLogger.firebaseAnalytics?.logEvent("exercise_course_undone_click", null)
                        EventLogger.firebaseAnalytics?.logEvent(LogEventConstant.local_push_time_click.name, null)
                        LocalPushNotifier.logGoalPush()
                    }

                    "action_exercise_goal_done" -> {
                        EventLogger.firebaseAnalytics?.logEvent("exercise_goal_done_click", null)
                    }

                    "action_article" -> {
                        EventLogger.firebaseAnalytics?.logEvent("local_push_article_click", null)
                        // Opens params in WebViewActivity, then records the currently loaded
                        // course's article, if any. A record is added only when none exists for
                        // that courseCode, so each course is stored at most once.
                        if (intent.hasExtra("params")) {
                            val params = intent.getStringExtra("params")!!
                            if (params.isNotEmpty()) {
                                WebViewActivity.start(this@SplashActivity, params, "")
                                (ArmsUtils.obtainAppComponentFromContext(NoxApplication.instance).localRepository
                                    .getCourseLiveData().value as Course?)?.let { now ->
                                    val position = DatabaseHolder.boxStore?.boxFor(
                                        ArticleRecordDao::class.java
                                    )?.all?.filter { it.courseCode == now.courseCode }
                                    if (position.isNullOrEmpty()) {
                                        val record = ArticleRecordDao()
                                        record.courseCode = now.courseCode
                                        record.articleTitle = now.docTitle
                                        record.articleUrl = now.docUrl
                                        DatabaseHolder.boxStore?.boxFor(
                                            ArticleRecordDao::class.java
                                        )?.put(record)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Removes the splash from the back stack once navigation has been started.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels this activity's scope, so a coroutine still waiting in the one-second delay
        // never reaches navigateNext after the activity is destroyed.
        cancel()
    }

    /**
     * Wraps the token refresh. SplashLoginCallback receives the activity and both lambdas and
     * decides which one to invoke.
     */
    private fun runWithCallbacks(onLoginSuccess: () -> Unit, onFailure: () -> Unit) {
        LoginHelper.refreshCurrentToken(SplashLoginCallback(this, onLoginSuccess, onFailure))
    }
}
