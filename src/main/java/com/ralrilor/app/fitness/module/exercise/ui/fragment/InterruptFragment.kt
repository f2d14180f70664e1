/*
 * Shows an exit-confirmation screen inside ExerciseActivity, with a saying and a background image
 * chosen by the user's gender and the activity's category code. It offers two choices: continue or
 * leave. Analytics events are logged for the page view and for each button, keyed by the
 * activity's fromPageCode. Back presses, the exit button and a failed navigate-up all finish the
 * hosting activity. Only the continue button can return to the previous destination in the nav
 * graph.
 */
package com.ralrilor.app.fitness.module.exercise.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.NavHostFragment
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseFragment
import com.ralrilor.app.fitness.module.exercise.ui.ExerciseActivity
import com.ralrilor.app.fitness.utils.LogEventConstant
import app.analytics.EventLogger
import app.fitness.data.UserConfig
import app.splash.animation.CoroutineUtils
import kotlinx.android.synthetic.main.fragment_interrupt.*

class InterruptFragment : BaseFragment() {
    // Enabled from construction, so once registered it takes every back press while this fragment
    // is active and ends the whole activity instead of popping back.
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            activity?.finish()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The nullable cast means a detached fragment logs nothing rather than throwing, and codes
        // other than the three listed also log nothing.
        when ((activity as ExerciseActivity?)?.fromPageCode) {
            "train_weight" -> logEvent(LogEventConstant.page_lose_weight_exit)
            "train_discover_list" -> logEvent(LogEventConstant.page_discover_scenes_exit)
            "train_discover_grid" -> logEvent(LogEventConstant.page_discover_part_exit)
        }
        // Passing the fragment as lifecycle owner ties the callback to it. The dispatcher drops
        // the callback when this fragment is destroyed, so back presses elsewhere are no longer
        // intercepted.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
        if (activity != null) {
            // Non-null cast here, so the host must be an ExerciseActivity.
            val categoryCode = (activity as ExerciseActivity).categoryCode
            //用户是否为女性
            val isWomen = UserConfig.getUserInfo().gender == "female"
            //是不是减脂部位类型
            val isWeightPart = categoryCode == "train_weight"
            val tvSaying = tv_saying
            val ivBg = iv_bg
            // For example, a female user with "train_buttock" gets the part saying and the buttock
            // image. Either gender with "train_weight" gets the weight saying and that gender's
            // weight image.
            if (isWomen) {
                //女减脂部位:腹部、臀部
                if (isWeightPart) {
                    tvSaying?.text = getString(R.string.lose_weight_saying)
                    ivBg.setImageResource(R.drawable.bg_exit_weight_female)
                } else {
                    // Any female category other than abdomen or buttock falls back to the weight
                    // image but still shows the part saying.
                    when (categoryCode) {
                        "train_abdomen" -> {
                            tvSaying?.text = getString(R.string.lose_part_saying)
                            ivBg.setImageResource(R.drawable.bg_exit_abdomen_female)
                        }

                        "train_buttock" -> {
                            tvSaying?.text = getString(R.string.lose_part_saying)
                            ivBg.setImageResource(R.drawable.bg_exit_buttock_female)
                        }

                        else -> {
                            tvSaying?.text = getString(R.string.lose_part_saying)
                            ivBg.setImageResource(R.drawable.bg_exit_weight_female)
                        }
                    }
                }
            } else {
                //男减脂部位:胸腹
                if (isWeightPart) {
                    tvSaying?.text = getString(R.string.lose_weight_saying)
                    ivBg.setImageResource(R.drawable.bg_exit_weight_male)
                } else {
                    // For men, chest and abdomen share the chest image; every other non-weight
                    // code uses the weight image.
                    when (categoryCode) {
                        "train_chest" -> {
                            tvSaying?.text = getString(R.string.lose_part_saying)
                            ivBg.setImageResource(R.drawable.bg_exit_chest_male)
                        }

                        "train_abdomen" -> {
                            tvSaying?.text = getString(R.string.lose_part_saying)
                            ivBg.setImageResource(R.drawable.bg_exit_chest_male)
                        }

                        else -> {
                            tvSaying?.text = getString(R.string.lose_part_saying)
                            ivBg.setImageResource(R.drawable.bg_exit_weight_male)
                        }
                    }
                }
            }
        }
    }


    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_interrupt, container, false)
    }

    override fun onLazyClick() {
        val tvContinue = tv_continue
        val tvExit = tv_exit
        // A single listener serves both buttons and dispatches on the clicked view's id.
        CoroutineUtils.setOnClickListeners(tvContinue, tvExit) {
            when (it.id) {
                R.id.tv_continue -> {
                    logExitContinueClick()
                    // navigateUp returns false when there is nothing to go up to, as with a start
                    // destination. Finishing the activity then keeps the continue button from
                    // doing nothing.
                    if (!NavHostFragment.findNavController(this).navigateUp()) {
                        activity?.finish()
                    }
                }

                R.id.tv_exit -> {
                    logExitNextTimeClick()
                    activity?.finish()
                }
            }
        }
    }

    private fun logExitContinueClick() {
        when ((activity as ExerciseActivity?)?.fromPageCode) {
            "train_weight" -> logEvent(LogEventConstant.click_lose_weight_exit_continue)
            "train_discover_list" -> logEvent(LogEventConstant.click_discover_scenes_exit_continue)
            "train_discover_grid" -> logEvent(LogEventConstant.click_discover_part_exit_continue)
        }
    }

    private fun logExitNextTimeClick() {
        when ((activity as ExerciseActivity?)?.fromPageCode) {
            "train_weight" -> logEvent(LogEventConstant.click_lose_weight_exit_next_time)
            "train_discover_list" -> logEvent(LogEventConstant.click_discover_scenes_exit_next_time)
            "train_discover_grid" -> logEvent(LogEventConstant.click_discover_part_exit_next_time)
        }
    }
    companion object {
        /**
         * The event carries no parameters, only the enum constant's name. If the analytics
         * instance is null, the event is skipped without error.
         */
        private fun logEvent(constant: LogEventConstant) {
            EventLogger.firebaseAnalytics?.logEvent(constant.name, null)
        }
    }
}
