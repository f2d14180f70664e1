/*
 * Lets the signed-in user link or unlink Google and Facebook sign-in, and log out. Two switches
 * mirror the googleBound and facebookBound flags, which initData reads from the cached
 * UserConfig.userInfo. A CheckedListener on each switch turns a user toggle into either a provider
 * authorization or an unbind request. The companion helpers take the activity as an argument and
 * set a flag and its switch together. Logout clears the stored session fields, marks custom trains
 * unsynced, saves, reloads the cache and closes the screen.
 */
package com.ralrilor.app.fitness.module.mine.ui

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import butterknife.OnClick
import com.blankj.utilcode.util.ToastUtils
import com.nox.fitness.weight.loss.workout.R as R2
import com.ralrilor.app.fitness.arms.base.BaseActivity
import com.ralrilor.app.fitness.module.splash.viewmodel.UserInfoViewModel
import com.ralrilor.app.fitness.repository.entity.UserInfo
import com.ralrilor.app.fitness.utils.LogEventConstant
import app.analytics.EventLogger
import app.fitness.data.UserConfig
import app.fitness.data.error.NetworkError
import app.feedback.ui.FacebookBindCallback
import app.feedback.ui.FacebookUnbindCallback
import app.feedback.ui.GoogleBindCallback
import app.feedback.ui.GoogleUnbindCallback
import app.feedback.ui.NoOpAccountCallback
import app.login.session.LoginHelper
import app.splash.animation.CoroutineUtils
import app.store.query.UserRepository
import kotlinx.android.synthetic.main.activity_my_account.*
import org.simple.eventbus.EventBus

class MyAccountActivity : BaseActivity() {

    @JvmField
    var googleBound = false
    @JvmField
    var facebookBound = false

    /**
     * Created on first access and scoped to this activity. getViewModel hands out this same
     * instance.
     */
    private val viewModel: UserInfoViewModel by lazy { ViewModelProvider(this).get(UserInfoViewModel::class.java) }

    companion object {

        @JvmStatic
        fun checkGoogle(activity: MyAccountActivity) {
            // The flag is set before setChecked, as in all four check and uncheck helpers. The
            // listener then fires on the change, sees the flag and the switch agreeing, and starts
            // no bind or unbind flow.
            activity.googleBound = true
            activity.switch_google.setChecked(true)
        }

        @JvmStatic
        fun uncheckGoogle(activity: MyAccountActivity) {
            activity.googleBound = false
            activity.switch_google.setChecked(false)
        }

        // Login type 9 is Google. The provider comes second: it reports to the callback
        // startTokenAuthorize sets, which binds it to the account signed in.
        @JvmStatic
        fun authorizeGoogle(activity: MyAccountActivity) {
            LoginHelper.startTokenAuthorize(activity, 9, GoogleBindCallback(activity))
            LoginHelper.launchProviderSdk(activity, 9)
        }

        @JvmStatic
        fun checkFacebook(activity: MyAccountActivity) {
            activity.facebookBound = true
            activity.switch_facebook.setChecked(true)
        }

        @JvmStatic
        fun uncheckFacebook(activity: MyAccountActivity) {
            activity.facebookBound = false
            activity.switch_facebook.setChecked(false)
        }

        // Login type 7 is Facebook
        @JvmStatic
        fun authorizeFacebook(activity: MyAccountActivity) {
            LoginHelper.startTokenAuthorize(activity, 7, FacebookBindCallback(activity))
            LoginHelper.launchProviderSdk(activity, 7)
        }

        @JvmStatic
        fun logBindOtherPage(activity: MyAccountActivity){
            EventLogger.logEvent(LogEventConstant.page_userinfo_bind_other)
        }

        @JvmStatic
        fun getViewModel(activity: MyAccountActivity): UserInfoViewModel {
            return activity.viewModel
        }

        @JvmStatic
        fun getX(activity: MyAccountActivity): String {
            return activity.javaClass.simpleName
        }
    }

    override fun isSwipeBackEnabled() = true

    override fun getLayoutId(
        savedInstanceState: Bundle?
    ) = com.nox.fitness.weight.loss.workout.R.layout.activity_my_account

    override fun initData(savedInstanceState: Bundle?) {

        EventLogger.logEvent(LogEventConstant.page_userinfo)

        tv_random_id.visibility = View.GONE
        tv_logoff.visibility = View.GONE

        if (UserConfig.userInfo == null) {
            // Falls back to a blank UserInfo when the repository has no current user, so the !!
            // below never meets null.
            UserConfig.userInfo = UserRepository.getCurrentUser() ?: UserInfo()
        }
        googleBound = UserConfig.userInfo!!.isBindGoogle

        if (UserConfig.userInfo == null) {
            UserConfig.userInfo = UserRepository.getCurrentUser() ?: UserInfo()
        }
        facebookBound = UserConfig.userInfo!!.isBindFacebook

        // Initial states are set before the listeners are attached, so restoring them does not
        // start a bind or unbind.
        switch_google.isChecked = googleBound
        switch_facebook.isChecked = facebookBound
        switch_google.setOnCheckedChangeListener(CheckedListener(CheckedListener.CheckType.GOOGLE, this))
        switch_facebook.setOnCheckedChangeListener(CheckedListener(CheckedListener.CheckType.FACEBOOK, this))
    }

    @OnClick(
        R2.id.tv_back,
        R2.id.tv_logout,
        R2.id.tv_logoff,
        R2.id.cl_other_account
    )
    fun onClick(view: View) {
        when (view.id) {
            com.nox.fitness.weight.loss.workout.R.id.tv_back -> {
                finish()
            }
            com.nox.fitness.weight.loss.workout.R.id.tv_logout -> {
                EventLogger.logEvent(LogEventConstant.click_userinfo_logout)
                UserConfig.getLoginUserInfo()?.toString()
                LoginHelper.revokeAccess(NoOpAccountCallback())
                // Runs only when a login user exists. With none, the provider sign-out, the event
                // and finish below still happen.
                UserConfig.getLoginUserInfo()?.let { userInfo ->
                    userInfo.isLogin = false
                    userInfo.accessToken = ""
                    userInfo.openID = ""
                    // Custom trains are saved before the user record. For example, three trains
                    // each get isSyn = false and are saved together, while an empty list skips the
                    // save.
                    val customTrain = userInfo.customTrain
                    if (customTrain.isNotEmpty()) {
                        customTrain.forEach { it.isSyn = false }
                        UserRepository.saveCustomTrains(customTrain)
                    }
                    UserRepository.saveUserInfo(userInfo)
                    // Reloads the cache from storage so later readers see the saved logged-out
                    // record, or a blank one if nothing is stored.
                    UserConfig.userInfo = UserRepository.getCurrentUser() ?: UserInfo()
                }
                // Signs out of the provider with type 9, the same type used for Google binding
                // above.
                CoroutineUtils.signOutProvider(this, 9)

                EventBus.getDefault().post(NetworkError())
                finish()
            }
        }
    }

    /**
     * Handles one of the two switches, picked by mCheckType from the CheckType constants. The
     * activity reference is used to read and update the bound flags.
     */
    private class CheckedListener(
        private val mCheckType: Int, private val activity: MyAccountActivity
    ) : CompoundButton.OnCheckedChangeListener {

        object CheckType {
            const val GOOGLE = 0
            const val FACEBOOK = 1
        }

        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            when (mCheckType) {
                // Switch turned off while linked: unbinding proceeds only when Facebook is also
                // linked. Otherwise a toast shows and checkGoogle turns the switch back on,
                // leaving googleBound true.
                CheckType.GOOGLE -> if (activity.googleBound and !isChecked) {
                    if (UserConfig.userInfo == null) {
                        UserConfig.userInfo = UserRepository.getCurrentUser() ?: UserInfo()
                    }
                    if (UserConfig.userInfo!!.isBindFacebook) {
                        LoginHelper.bindProvider(
                            9, GoogleUnbindCallback(activity)
                        )
                    } else {
                        ToastUtils.showShort(com.nox.fitness.weight.loss.workout.R.string.unbind_toast)
                        checkGoogle(activity)
                    }
                } else if (!activity.googleBound and isChecked) {
                    authorizeGoogle(activity)
                }
                // Same rules as Google with the providers swapped, except that the refusal shows a
                // long Toast instead of ToastUtils.showShort.
                CheckType.FACEBOOK -> if (activity.facebookBound and !isChecked) {
                    if (UserConfig.userInfo == null) {
                        UserConfig.userInfo = UserRepository.getCurrentUser() ?: UserInfo()
                    }
                    if (UserConfig.userInfo!!.isBindGoogle) {
                        LoginHelper.bindProvider(
                            7, FacebookUnbindCallback(activity)
                        )
                    } else {
                        Toast.makeText(
                            activity, com.nox.fitness.weight.loss.workout.R.string.unbind_toast,
                            Toast.LENGTH_LONG
                        ).show()
                        checkFacebook(activity)
                    }
                } else if (!activity.facebookBound and isChecked) {
                    authorizeFacebook(activity)
                }
            }
        }
    }

}
