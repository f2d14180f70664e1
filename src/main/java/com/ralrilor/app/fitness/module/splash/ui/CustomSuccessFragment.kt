/*
 * Stores the user info held in the activity-scoped CustomViewModel, spins the pointer image, and
 * logs analytics events for the chosen gender and level. After one second it opens MainActivity
 * and finishes the host activity. Back presses are swallowed the whole time. The delayed step runs
 * on a scope that onDestroy cancels.
 */
package com.ralrilor.app.fitness.module.splash.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import app.analytics.EventLogger
import app.fitness.data.UserConfig
import app.splash.animation.CoroutineUtils
import app.store.query.UserRepository
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseFragment
import com.ralrilor.app.fitness.module.home.ui.MainActivity
import com.ralrilor.app.fitness.module.splash.viewmodel.CustomViewModel
import com.ralrilor.app.fitness.utils.LogEventConstant
import kotlinx.android.synthetic.main.activity_custom_success.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class CustomSuccessFragment : BaseFragment(), CoroutineScope {

    private var viewModel: CustomViewModel? = null
    override fun initData(savedInstanceState: Bundle?) {
        // The callback is registered with the fragment as its lifecycle owner. It is active only
        // while this fragment is started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
        // This gets the activity's shared CustomViewModel instance. It stays null only when the
        // fragment has no activity.
        viewModel = activity?.let { ViewModelProvider(it).get(CustomViewModel::class.java) }
        viewModel?.customUserInfo?.value?.let {
            UserRepository.saveUserInfo(it)
        }
        // rotation() animates to an absolute angle. A pointer starting at 0 turns one full circle
        // in 1000 ms, but one already at 360 would not move.
        rotationAnimator = iv_pointer
            .animate()
            .rotation(360f)
            .setDuration(1000)
        rotationAnimator.start()

        val userInfo = UserConfig.userInfo
        // Any gender other than exactly "female" is logged as male, including an empty or
        // unexpected value.
        val event = if (userInfo.gender == "female") {
            LogEventConstant.click_custom_gender_female
        } else {
            LogEventConstant.click_custom_gender_male
        }
        EventLogger.logEvent(event)

        // 处理难度等级事件
        when (userInfo.grade) {
            "junior" -> EventLogger.logEvent(LogEventConstant.click_custom_level_easy)
            "middle" -> EventLogger.logEvent(LogEventConstant.click_custom_level_normal)
            "senior" -> EventLogger.logEvent(LogEventConstant.click_custom_level_hard)
        }
        // This runs on `scope`, which is cancelled when this fragment is destroyed. Finishing the
        // host activity keeps back from returning to setup.
        launch {
            // The delay and the pointer spin both last 1000 ms, so MainActivity opens as the spin
            // ends.
            delay(1000)
            val intent = Intent(context, MainActivity::class.java)
            startActivity(intent)
            activity?.finish()
        }
    }

    /**
     * This is assigned in initData, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rotationAnimator: ViewPropertyAnimator

    override fun onDestroy() {
        // This cancels the Job behind coroutineContext, which is scope's. A launch from initData
        // that is still waiting never starts MainActivity.
        cancel()
        super.onDestroy()
    }
    /**
     * This delegates to scope, so launch and cancel() on this fragment act on one context.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val scope: CoroutineScope = CoroutineUtils.createScope()

    // Swallows back presses while this screen is shown
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {}
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.activity_custom_success, container, false)
    }

}
