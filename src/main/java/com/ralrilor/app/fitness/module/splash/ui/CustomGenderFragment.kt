/*
 * First of three setup steps. It shows progress 1 of 3 and lets the user tap a male or female
 * image. A tap saves the choice into the user info of a `CustomViewModel` scoped to the activity.
 * It then plays a 250 ms shrink-and-restore animation on the tapped image, and only when that
 * animation ends does it navigate to the target screen, passing the gender in a bundle. The
 * `gender` field links these steps: `onClick` sets it, and both `onGenderSelected` and
 * `navigateToTarget` read it. `initData` calls `requireView`, so it must run after `initView` has
 * inflated the layout.
 */
package com.ralrilor.app.fitness.module.splash.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.analytics.EventLogger
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseFragment
import com.ralrilor.app.fitness.module.splash.viewmodel.CustomViewModel
import com.ralrilor.app.fitness.utils.LogEventConstant
import java.util.HashMap

class CustomGenderFragment : BaseFragment(), View.OnClickListener {
    /**
     * This stays null if the fragment has no activity when `initData` runs. In that case the
     * choice is not stored, but the animation and navigation still happen.
     */
    private var viewModel: CustomViewModel? = null

    /**
     * Starts as "male", but `onClick` always overwrites it before any code reads it.
     */
    private var gender: String = "male"

    override fun initData(savedInstanceState: Bundle?) {
        // It is scoped to the activity, so later setup screens that fetch the same `ViewModel`
        // from the same activity see the gender written here.
        viewModel = activity?.let { ViewModelProvider(it).get(CustomViewModel::class.java) }
        requireView().findViewById<TextView>(R.id.tv_current_progress).text = getString(R.string.custom_course_progress,1,3)
        EventLogger.firebaseAnalytics?.logEvent(LogEventConstant.page_custom_gender.name, null)

        requireView().findViewById<ImageView>(R.id.iv_male).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_female).setOnClickListener(this)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.activity_custom_gender, container, false)
    }

    /**
     * Puts the current gender into a map and then into a bundle under the key "gender", which
     * becomes the argument for the target destination.
     */
    private fun navigateToTarget(view: CustomGenderFragment) {
        view.run {
            val args = HashMap<String, String>().apply {
                put("gender", gender)
            }
            val navOptions = getNavOptions(
                isAddBackStack = false,
                popUpToId = -1,
                popUpInclusive = false
            )
            // It navigates only if the current destination still owns the action. If a second
            // tap's animation ends after the first one has already navigated, that call is skipped
            // instead of making `NavController` throw for an unknown action.
            NavHostFragment.findNavController(this).let { navController ->
                if (navController.currentDestination?.getAction(R.id.action_customGenderFragment_to_customTargetFragment) != null) {
                    val bundle = Bundle().apply {
                        putString("gender", if (args.containsKey("gender")) args["gender"] else "")
                    }
                    navController.navigate(
                        R.id.action_customGenderFragment_to_customTargetFragment,
                        bundle,
                        navOptions
                    )
                }
            }
        }
    }

    private fun onGenderSelected(view: View) {
        // The choice is written before the animation starts, so the user info already holds it by
        // the time navigation runs.
        viewModel?.getUserInfo()?.gender = gender
        // The value goes linearly from 1.0 down to 0.8 and back. At 62.5 ms the scale is 0.9, at
        // 125 ms it is 0.8, and at 250 ms it is back to 1.0.
        val animator = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f)
        animator.interpolator = LinearInterpolator()
        animator.duration = 250L
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                view.scaleX = animation.animatedValue as Float
                view.scaleY = animation.animatedValue as Float
            }

        })
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Navigation waits for the animation to finish, so the user sees the whole press
                // effect first. Each tap creates its own animator, which is why the action check
                // in `navigateToTarget` matters.
                navigateToTarget(this@CustomGenderFragment)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
        animator.start()
    }

    override fun onClick(v: View?) {
        // A null view or any other id returns early. This means `v!!` below is reached only after
        // a male or female id has matched.
        when (v?.id) {
            R.id.iv_male -> {
                gender = "male"
            }
            R.id.iv_female -> {
                gender = "female"
            }
            else -> {
                return
            }
        }
        onGenderSelected(v!!)
    }
}
