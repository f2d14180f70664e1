/*
 * Setup step for choosing a body area, also shown as progress 3 of 3. Based on the gender in the
 * activity-scoped `CustomViewModel`, the second option reads as chest for "male" and as buttocks
 * and legs otherwise. Tapping the abdomen label or that second label starts a 250 ms 1.0→0.8→1.0
 * value animation. That animation is handled by `PartScaleListener` and
 * `CustomPartAnimatorListener`, which receive the fragment, the view and its id. The id is the
 * only sign of the tapped part passed on, because this fragment writes nothing to the user info
 * itself. `navigateToSuccess` goes to the success screen when the current destination has that
 * action.
 */
package com.ralrilor.app.fitness.module.splash.ui

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.splash.animation.CustomPartAnimatorListener
import app.splash.animation.PartScaleListener
import com.ralrilor.app.fitness.module.common.ext.onLazyClick
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseFragment
import com.ralrilor.app.fitness.module.splash.viewmodel.CustomViewModel

class CustomPartFragment : BaseFragment() {
    /**
     * Exposed as a plain public JVM field with no getter or setter. It is null until `initData`
     * finds an activity.
     */
    @JvmField
    var viewModel: CustomViewModel? = null

    /**
     * The id is passed separately from the view, so the listeners can tell abdomen from leg or
     * chest without reading the view.
     */
    private fun animatePartSelection(view: CustomPartFragment, viewId: Int, v: View) {
        val animator = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f)
        animator.interpolator = LinearInterpolator()
        animator.duration = 250L
        animator.addUpdateListener(
            PartScaleListener(
                view,
                v,
                viewId
            )
        )
        animator.addListener(
            CustomPartAnimatorListener(
                view,
                v,
                viewId
            )
        )
        animator.start()
    }


    /**
     * Navigates with an empty bundle, and only if the current destination defines the action, so a
     * late or repeated call is ignored rather than throwing.
     */
    fun navigateToSuccess(view: CustomPartFragment) {
        view.run {
            val navOptions = getNavOptions(
                isAddBackStack = false,
                popUpToId = -1,
                popUpInclusive = false
            )
            NavHostFragment.findNavController(view).let { navController ->
                if (navController.currentDestination?.getAction(R.id.action_customPartFragment_to_customSuccessFragment) != null) {
                    navController.navigate(
                        R.id.action_customPartFragment_to_customSuccessFragment,
                        Bundle(),
                        navOptions
                    )
                }
            }
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_custom_part, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel = activity?.let { ViewModelProvider(it).get(CustomViewModel::class.java) }
        requireView().findViewById<TextView>(R.id.tv_current_progress).text = getString(R.string.custom_course_progress,3,3)
        // Any gender other than exactly "male", including null, gets the buttocks and legs text.
        // If the `ViewModel` or its user info is null, the layout's own text stays.
        viewModel?.getUserInfo()?.apply {
            if (gender == "male") {
                requireView().findViewById<TextView>(R.id.tv_legOrChest).text = getString(R.string.part_chest)
                requireView().findViewById<TextView>(R.id.tv_legOrChest_desc).text = getString(R.string.part_chest_desc)
            } else {
                requireView().findViewById<TextView>(R.id.tv_legOrChest).text = getString(R.string.part_buttocks_leg)
                requireView().findViewById<TextView>(R.id.tv_legOrChest_desc).text = getString(R.string.part_buttocks_leg_desc)
            }
        }
    }


    override fun onLazyClick() {
        val abPaShow = requireView().findViewById<TextView>(R.id.tv_abdomen)
        val legShow = requireView().findViewById<TextView>(R.id.tv_legOrChest)
        // Both branches make the same call. They differ only in the id they forward, and taps on
        // other ids are ignored.
        arrayOf<View>(abPaShow, legShow).onLazyClick {
            when (it.id) {
                R.id.tv_abdomen -> {
                    animatePartSelection(this, it.id, it)
                }
                R.id.tv_legOrChest -> {
                    animatePartSelection(this, it.id, it)
                }
            }
        }
    }
}
