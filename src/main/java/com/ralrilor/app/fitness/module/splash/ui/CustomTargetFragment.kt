/*
 * Shows a setup screen with two target choices. On start it logs a page-show event and fills the
 * progress text with 2 and 3. tv_fat and tv_shaping get click listeners through CoroutineUtils,
 * and a tap runs a short scale animation on that view. The animation's listeners receive the
 * fragment, the view and its id. The two top-level functions below move to the part or grade
 * screen only when the current destination has the matching action.
 */
package com.ralrilor.app.fitness.module.splash.ui

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.navigation.fragment.NavHostFragment
import app.analytics.EventLogger
import app.splash.animation.CoroutineUtils
import app.splash.animation.CustomTargetAnimatorListener
import app.splash.animation.TargetScaleListener
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseFragment
import com.ralrilor.app.fitness.utils.LogEventConstant
import kotlinx.android.synthetic.main.fragment_custom_target.*

class CustomTargetFragment : BaseFragment() {

    override fun initData(savedInstanceState: Bundle?) {
        EventLogger.logEvent(LogEventConstant.custom_target_page_show)
        tv_current_progress.text = getString(R.string.custom_course_progress, 2, 3)
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_custom_target, container, false)
    }

    override fun onLazyClick() {
        val listeners = arrayOf<View>(
            tv_fat,
            tv_shaping
        )

        // Each view is passed with its id, so the animation listeners can tell tv_fat from
        // tv_shaping.
        CoroutineUtils.setLazyClickListeners(listeners) { view ->
            animateClick(this, view.id, view)
        }
    }
}

private fun animateClick(fragment: CustomTargetFragment, viewId: Int, view: View) {
    // The keyframes run 1 to 0.8 to 1 over 250 ms with a linear interpolator. The value reaches
    // 0.8 at 125 ms and returns to 1 at 250 ms.
    ValueAnimator.ofFloat(1f, 0.8f, 1f).apply {
        interpolator = LinearInterpolator()
        duration = 250L
        addUpdateListener(TargetScaleListener(fragment, view, viewId))
        addListener(CustomTargetAnimatorListener(fragment, view, viewId))
        start()
    }
}

fun navigateToPart(fragment: CustomTargetFragment) {
    val options = fragment.getNavOptions(false, -1, false)
    val navController = NavHostFragment.findNavController(fragment)
    // This navigates only if the current destination owns this action. Once the app has left
    // CustomTargetFragment, a second tap finds no action and does nothing, rather than navigate
    // throwing IllegalArgumentException.
    if (navController.currentDestination?.getAction(R.id.action_customTargetFragment_to_customPartFragment) != null) {
        navController.navigate(
            R.id.action_customTargetFragment_to_customPartFragment,
            Bundle(),
            options
        )
    }
}

fun navigateToGrade(fragment: CustomTargetFragment) {
    val args = HashMap<String, Any?>()
    val options = fragment.getNavOptions(false, -1, false)
    val navController = NavHostFragment.findNavController(fragment)
    // This is the same guard as in navigateToPart, and it protects against repeated or late
    // clicks.
    if (navController.currentDestination?.getAction(R.id.action_customTargetFragment_to_customGradeFragment) != null) {
        val bundle = Bundle().apply {
            putString("gender", if (args.containsKey("gender")) args["gender"] as String? else "male")
        }
        navController.navigate(
            R.id.action_customTargetFragment_to_customGradeFragment,
            bundle,
            options
        )
    }
}
