/*
 * Runs the sign-in screen. initData builds the agreement text with two tappable link ranges,
 * records whether the user started as a visitor, and shows either skip or back depending on
 * fromPage. Tapping Google or Facebook registers a provider callback and then launches that
 * provider. The static login takes the activity and a LoginBean, exchanges the token, logs
 * success, and syncs weight and user info. It then routes to the next screen using the fromPage
 * and isVisitor values that initData stored on that same activity instance.
 */
package com.ralrilor.app.fitness.module.mine.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.analytics.EventLogger
import app.feedback.ui.FacebookLoginCallback
import app.feedback.ui.GoogleLoginCallback
import app.feedback.ui.PrivacyPolicySpan
import app.feedback.ui.TermsClickableSpan
import app.fitness.data.UserConfig
import app.fitness.data.error.ErrorLog
import app.login.session.LoginHelper
import app.splash.animation.CoroutineUtils
import butterknife.OnClick
import com.blankj.utilcode.util.ToastUtils
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseActivity
import com.ralrilor.app.fitness.module.history.viewmodel.WeightViewModel
import com.ralrilor.app.fitness.module.home.ui.MainActivity
import com.ralrilor.app.fitness.module.splash.ui.CustomActivity
import com.ralrilor.app.fitness.module.splash.viewmodel.UserInfoViewModel
import com.ralrilor.app.fitness.utils.LogEventConstant
import com.ralrilor.casLogin.bean.pojo.LoginBean
import kotlinx.android.synthetic.main.activity_login.*
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class LoginActivity : BaseActivity() {
    /**
     * Scoped to this activity, so every lazy get returns the same instance; login in the companion
     * reaches it through the activity it is given.
     */
    private val userInfoViewModel: UserInfoViewModel by lazy {
        ViewModelProvider(this).get(UserInfoViewModel::class.java)
    }
    private val weightViewModel: WeightViewModel by lazy {
        ViewModelProvider(this).get(WeightViewModel::class.java)
    }
    /**
     * Set in initData from the state before this login, so the visitor event in login compares
     * against that earlier state.
     */
    private var isVisitor: Boolean = false
    /**
     * Read from the "fromPage" extra, defaulting to 0. Value 1 shows skip, and logLoginSuc and
     * login branch on 1, 3, 4, 6, 7 and 9.
     */
    private var fromPage: Int = 0


    override fun useEventBus(): Boolean {
        return true
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_login
    }

    /**
     * super is not called, so finish() is what closes the screen after BackPressHelper runs.
     */
    override fun onBackPressed() {
        BackPressHelper.onBackPressed()
        finish()
    }

    override fun initData(savedInstanceState: Bundle?) {
        fromPage = intent.getIntExtra("fromPage", 0)
        val text = getString(R.string.agree_protocol)
        val spannableString = SpannableString(text)
        val start = IntArray(2)
        val end = IntArray(2)
        var startIndex = 0
        var endIndex = 0
        var countDoubleQuotes = 0
        val chars = text.toCharArray()
        var char: Char
        // Find the two link ranges, delimited either by 《》 or by pairs of double quotes
        for (i in 0 until chars.size ) {
            // Only ends the loop early once both arrays hold two indices. The agree_protocol
            // string must contain two delimited ranges so that both arrays are filled before the
            // spans below use them.
            if (startIndex >=2 && endIndex >= 2) {
                break
            }
            char = chars[i]
            if (char == '《') {
                if (startIndex  <= 2 - 1) {
                    start[startIndex++] = i
                }
            } else if (char == '》') {
                if (endIndex <= 2 - 1) {
                    end[endIndex++] = i
                }
            }
            // Quotes pair by count: an odd count marks an opening and an even count a closing. For
            // a "T" b "P", start becomes [2, 8] and end becomes [4, 10].
            if (char == '\"') {
                if (++countDoubleQuotes  % 2 ==0) {
                    end[endIndex++] = i
                }else {
                    start[startIndex++] = i
                }
            }
        }
        // Underline and click spans run from start+1 to end, so they cover only the text inside
        // the delimiters. The colour spans run from start to end+1, so they also colour the
        // delimiters. In the a "T" b "P" example, the link covers 3..4 ("T") and the colour covers
        // 2..5.
        val termsUnderlineSpan = UnderlineSpan()
        spannableString.setSpan(termsUnderlineSpan, start[0] + 1, end[0], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val privacyUnderlineSpan = UnderlineSpan()
        spannableString.setSpan(privacyUnderlineSpan, start[1] + 1, end[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(TermsClickableSpan(this), start[0] + 1, end[0], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(PrivacyPolicySpan(this), start[1] + 1, end[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(resources.getColor(R.color.white)), start[0], end[0] + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(resources.getColor(R.color.white)), start[1], end[1] + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_agree.text = spannableString
        // ClickableSpans only receive taps with LinkMovementMethod set. A transparent highlight
        // keeps a tapped link from being shaded.
        tv_agree.movementMethod = LinkMovementMethod.getInstance()
        tv_agree.highlightColor = Color.TRANSPARENT
        EventLogger.logEvent(LogEventConstant.page_login)
        isVisitor = !UserConfig.isUserLoggedIn()

        // Only fromPage 1 offers skip and hides back; every other value shows back instead.
        if (fromPage == 1) {
            tv_skip.visibility = View.VISIBLE
            iv_back.visibility = View.GONE
        } else {
            tv_skip.visibility = View.GONE
            iv_back.visibility = View.VISIBLE
        }
    }


    /**
     * Finishes when an ErrorLog is posted under tag "main". The skip branch posts under "login", a
     * different tag, which this method does not receive.
     */
    @Subscriber(tag = "main")
    private fun onExit(errorLog: ErrorLog) {
        finish()
    }

    @OnClick(R.id.tv_skip, R.id.google_bg, R.id.facebook_bg, R.id.iv_back)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            R.id.google_bg -> {
                // Both calls take the same provider code; the callback matches the provider.
                // The provider comes second: it reports to the callback loginWithProvider sets.
                EventLogger.logEvent(LogEventConstant.click_login_google)
                System.currentTimeMillis()
                LoginHelper.loginWithProvider(this, 9, GoogleLoginCallback(this))
                LoginHelper.launchProviderSdk(this, 9)
            }
            // Same order as the Google branch, using code 7 and FacebookLoginCallback.
            R.id.facebook_bg -> {
                EventLogger.logEvent(LogEventConstant.click_login_facebook)
                System.currentTimeMillis()
                LoginHelper.loginWithProvider(this, 7, FacebookLoginCallback(this))
                LoginHelper.launchProviderSdk(this, 7)
            }
            R.id.tv_skip -> {
                EventLogger.logEvent(LogEventConstant.click_login_skip)
                val userInfo = UserConfig.userInfo
                // A missing userInfo also counts as no gender. That path opens CustomActivity and
                // posts to "login" without finishing this screen, while the other path opens
                // MainActivity and finishes.
                if (userInfo?.gender.isNullOrEmpty()) {
                    startActivity(Intent(this, CustomActivity::class.java))
                    EventBus.getDefault().post(ErrorLog(), "login")
                } else {
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
            }
        }
    }


    /**
     * The companion cannot use instance members directly, so each function takes the activity and
     * reads its private fields through it.
     */
    companion object {
        /** The analytics name of this screen, which the sign-in callbacks read. */
        @JvmStatic
        fun getPageName(activity: LoginActivity): String = LogEventConstant.page_login.name

        /**
         * A null bean does nothing. On either network error only a toast is shown and the screen
         * stays open. The Boolean passed to the token success lambda gates the visitor event: it
         * fires only if the user was a visitor before and that value is false.
         */
        @JvmStatic
        fun login(activity: LoginActivity, loginBean: LoginBean?) {
            loginBean?.let {
                activity.userInfoViewModel.loginWithToken(
                    it.accessToken, it.openid,
                    success = {
                        logLoginSuc(activity)
                        if (activity.isVisitor && !it) {
                            //游客登录成功
                            EventLogger.logEvent(LogEventConstant.visitor_login)
                        }
                        //总是同步一次
                        activity.weightViewModel.syncWeightFromServer()

                        activity.userInfoViewModel.syncUserInfoFromServer(success = {
                            activity.userInfoViewModel.refreshUserInfo()
                            if (it) {
                                //老用户登陆的逻辑
                                val userInfo = UserConfig.userInfo
                                // Old-user routing: fromPage 4 goes to FeedbackActivity. Pages 1
                                // and 9 go to gender filling if gender is empty, otherwise to
                                // MainActivity. Any other page with empty gender goes to gender
                                // filling. Everything else goes to SyncInfoActivity with "from".
                                // For example, fromPage 3 with a stored gender opens
                                // SyncInfoActivity with from=3.
                                if (activity.fromPage == 4) {
                                    activity.startActivity(Intent(activity, FeedbackActivity::class.java))
                                    activity.finish()
                                    return@syncUserInfoFromServer
                                }
                                if (activity.fromPage == 1 || activity.fromPage == 9) {
                                    // Relies on UserConfig.userInfo being non-null after the sync
                                    // and refresh; a null value throws here.
                                    if (userInfo!!.gender.isEmpty()) {
                                        CoroutineUtils.goFillGender(activity)
                                    } else {
                                        activity.startActivity(Intent(activity, MainActivity::class.java))
                                    }
                                    activity.finish()
                                } else if (userInfo!!.gender.isEmpty()) {
                                    // Only page 7 logs this extra event; the navigation is the
                                    // same for every page.
                                    if (activity.fromPage == 7) {
                                        EventLogger.logEvent(LogEventConstant.old_account_login_custom)
                                    }
                                    CoroutineUtils.goFillGender(activity)
                                    activity.finish()
                                } else {
                                    val intent = Intent(activity, SyncInfoActivity::class.java)
                                    intent.putExtra("from", activity.fromPage)
                                    activity.startActivity(intent)
                                    activity.finish()
                                }
                            } else {
                                //新用户
                                val intent = Intent(activity, SyncInfoActivity::class.java)
                                // New users always pass through SyncInfoActivity, whatever
                                // fromPage is.
                                intent.putExtra("from", activity.fromPage)
                                activity.startActivity(intent)
                                activity.finish()
                            }
                        }, error = {
                            ToastUtils.showShort(R.string.net_error)
                        })
                    },
                    error = {
                        ToastUtils.showShort(R.string.net_error)
                    }
                )
            }
        }

        // Logs the login success event plus the one for the page the login started from
        @JvmStatic
        private fun logLoginSuc(loginActivity: LoginActivity) {
            EventLogger.logEvent(LogEventConstant.login_suc)
            // Pages 3, 4, 6 and 7 each add one event. Any other page returns after login_suc
            // alone; fromPage 1, for instance, logs only login_suc.
            val eventName = when (loginActivity.fromPage) {
                3 -> LogEventConstant.mine_click_login_suc
                4 -> LogEventConstant.mine_nologin_click_feedback_suc
                6 -> LogEventConstant.add_course_to_login_suc
                7 -> LogEventConstant.old_account_login_suc
                else -> return
            }
            EventLogger.logEvent(eventName)
        }
    }
}
