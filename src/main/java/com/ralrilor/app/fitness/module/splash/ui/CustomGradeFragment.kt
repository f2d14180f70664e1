/*
 * Last setup step, showing progress 3 of 3, where the user picks a training level. Tapping one of
 * three level labels writes a grade code into the shared user info. It also resets the custom
 * training list to a single "train_weight" entry and sets the same category code. The tapped label
 * then runs a 1.0→0.8→1.0 value animation over 250 ms, whose update and lifecycle handling is
 * delegated to `GradeScaleListener` and `CustomGradeAnimatorListener`, each built with this
 * fragment and the tapped view. `navigateToSuccess` moves to the success screen when the current
 * destination offers that action.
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
import androidx.navigation.fragment.navArgs
import com.ralrilor.app.fitness.arms.utils.DateUtils
import app.analytics.EventLogger
import app.splash.animation.CustomGradeAnimatorListener
import app.splash.animation.CustomGradeFragmentArgs
import app.splash.animation.GradeScaleListener
import com.ralrilor.app.fitness.module.common.ext.onLazyClick
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseFragment
import com.ralrilor.app.fitness.module.splash.viewmodel.CustomViewModel
import com.ralrilor.app.fitness.repository.entity.CustomTrainEntity
import com.ralrilor.app.fitness.utils.LogEventConstant

class CustomGradeFragment : BaseFragment() {

    /**
     * Fetched from the activity in `initData`. While it is null, taps still animate but nothing is
     * stored.
     */
    private var viewModel: CustomViewModel? = null

    /**
     * The navigation argument delegate reads the fragment's arguments lazily, on first access.
     */
    private val args by navArgs<CustomGradeFragmentArgs>()

    /**
     * Maps the easy, normal and hard labels to "junior", "middle" and "senior". Because the list
     * is cleared first, any number of taps leaves exactly one entry, each time with a freshly
     * generated record id.
     */
    private fun selectGrade(view: CustomGradeFragment, grade: String, v: View) {
        viewModel?.getUserInfo()?.apply {
            this.grade = grade

            customTrain.clear()
            customTrain.add(
                CustomTrainEntity().apply {
                    categoryCode = "train_weight"
                    recordId = DateUtils.randomUUID()
                }
            )
            // This is the user info's own category code, kept equal to the single entry's code.
            categoryCode = "train_weight"
        }

        // Same timing as the gender screen: 0.8 at 125 ms and 1.0 again at 250 ms. The listeners
        // receive only the fragment and the view, not the animated value's meaning.
        val animator = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f)
        animator.interpolator = LinearInterpolator()
        animator.duration = 250L
        animator.addUpdateListener(
            GradeScaleListener(
                view,
                v
            )
        )
        animator.addListener(
            CustomGradeAnimatorListener(
                view,
                v
            )
        )
        animator.start()
    }


    /**
     * Sends an empty bundle. The action check skips navigation when the current destination has no
     * such action, so a repeated call after leaving does nothing instead of throwing.
     */
    fun navigateToSuccess(view: CustomGradeFragment) {
        view.run {
            val navOptions = getNavOptions(
                isAddBackStack = false,
                popUpToId = -1,
                popUpInclusive = false
            )
            NavHostFragment.findNavController(view).let { navController ->
                if (navController.currentDestination?.getAction(R.id.action_customGradeFragment_to_customSuccessFragment) != null) {
                    navController.navigate(
                        R.id.action_customGradeFragment_to_customSuccessFragment,
                        Bundle(),
                        navOptions
                    )
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Logs the level page view with no parameters. `firebaseAnalytics` may be null, and then
        // nothing is logged.
        EventLogger.firebaseAnalytics?.logEvent(LogEventConstant.page_custom_level.name, null)
        requireView().findViewById<TextView>(R.id.tv_current_progress).text = getString(R.string.custom_course_progress,3,3)
        viewModel = activity?.let { ViewModelProvider(it).get(CustomViewModel::class.java) }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.activity_custom_grade, container, false)
    }

    /**
     * Looks up the three labels and registers one shared handler on them through the `onLazyClick`
     * array extension. Ids other than the three fall into the empty branch.
     */
    override fun onLazyClick() {
        val levelEasyShow = requireView().findViewById<TextView>(R.id.tv_level_easy)
        val levelMediumShow = requireView().findViewById<TextView>(R.id.tv_level_normal)
        val levelHardShow = requireView().findViewById<TextView>(R.id.tv_level_hard)
        arrayOf<View>(levelEasyShow, levelMediumShow, levelHardShow).onLazyClick {
            when (it.id) {
                R.id.tv_level_easy -> {
                    selectGrade(this, "junior",it)
                }
                R.id.tv_level_normal -> {
                    selectGrade(this, "middle",it)
                }
                R.id.tv_level_hard -> {
                    selectGrade(this, "senior",it)
                }
                else -> {
                }
            }
        }
    }
}
