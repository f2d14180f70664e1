/*
 * Serves as the entry screen of the evaluation flow, hosted in EvaluationActivity. initData asks
 * the view model to load data, logs the page and records the login state. onResume compares the
 * current login state with that snapshot and moves on to the body parts step if the user has since
 * logged in. The start button leads to the same step, and back closes the activity.
 */
package com.ralrilor.app.fitness.module.course.ui.fragment.evaluation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.analytics.EventLogger
import app.fitness.data.UserConfig
import com.ralrilor.app.fitness.module.common.ext.setOnLazyClickListener
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseFragment
import com.ralrilor.app.fitness.module.course.ui.activity.EvaluationActivity
import com.ralrilor.app.fitness.utils.LogEventConstant
import kotlinx.android.synthetic.main.fragment_evaluation.*

class EvaluationFragment : BaseFragment() {


    // This value is set only in initData and is compared against isLoggedIn on each resume.
    private var wasLoggedIn: Boolean = false
    private var isLoggedIn: Boolean = false

    override fun initData(savedInstanceState: Bundle?) {
        // The cast throws if the host is not an EvaluationActivity.
        if (activity != null) {
            (activity as EvaluationActivity).viewModel?.run {

                getData()
            }
        }
        EventLogger.logEvent(LogEventConstant.page_evaluation)
        wasLoggedIn = UserConfig.isUserLoggedIn()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        isLoggedIn = UserConfig.isUserLoggedIn()
        // The user logged in while away: continue to the body parts step
        if (!wasLoggedIn && isLoggedIn) {
            // The bundle always carries item 0, because the map lookup cannot miss.
            val params = hashMapOf("item" to 0)
            val controller = findNavController()
            // The action exists only while this fragment is the current destination. Navigating
            // without it would throw, so the check skips navigation after the flow has moved on.
            if (controller.currentDestination?.getAction(R.id.action_evaluationFragment_to_bodyPartsFragment) != null) {
                controller.navigate(
                    R.id.action_evaluationFragment_to_bodyPartsFragment,
                    Bundle().apply { putInt("item", params["item"] ?: 0) },
                    null
                )
            }
        }
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_evaluation, container, false)
    }

    override fun onLazyClick() {
        setOnLazyClickListener(tv_start, tv_back) {
            when (it.id) {
                R.id.tv_back -> {
                    // Finishes the whole activity instead of navigating up, which ends the
                    // evaluation flow.
                    activity?.finish()
                }
                R.id.tv_start -> {
                    EventLogger.logEvent(LogEventConstant.click_evaluation)
                    // Follows the same guarded navigation as onResume, passing item 0.
                    val params = hashMapOf("item" to 0)
                    val controller = findNavController()
                    if (controller.currentDestination?.getAction(R.id.action_evaluationFragment_to_bodyPartsFragment) != null) {
                        controller.navigate(
                            R.id.action_evaluationFragment_to_bodyPartsFragment,
                            Bundle().apply { putInt("item", params["item"] ?: 0) },
                            null
                        )
                    }
                }

            }
        }

    }

}
