/*
 * Shows the outcome of a body evaluation once its questions are answered, and lets the user retake
 * it, leave, or move on to history or recommended courses. On setup it posts a tagged
 * EvaluationEvent, logs analytics and takes over the back button. It then reads the question data
 * from the host EvaluationActivity's view model, which it casts to, and observes it. Each value it
 * receives rebuilds the screen: part grades, an overall grade from the averaged score, and summary
 * and suggestion texts chosen by grade and BMI. One click listener shared by four views routes
 * each tap by view id.
 */
package com.ralrilor.app.fitness.module.course.ui.fragment.evaluation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.NavHostFragment
import com.nox.fitness.weight.loss.workout.R
import app.analytics.EventLogger
import com.ralrilor.app.fitness.arms.base.BaseFragment
import app.fitness.data.UserConfig
import com.ralrilor.app.fitness.config.event.EvaluationEvent
import app.course.navigation.evaluation.EvaluationResultTextRunnable
import app.splash.animation.CoroutineUtils
import com.ralrilor.app.fitness.module.course.model.entity.EvaluationEntity
import com.ralrilor.app.fitness.module.course.ui.activity.EvaluationActivity
import com.ralrilor.app.fitness.utils.LogEventConstant
import org.simple.eventbus.EventBus

class EvaluationResultFragment : BaseFragment() {
    /**
     * Back is intercepted while the fragment is active, so it closes the whole activity instead of
     * running the default back handling.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            activity?.finish()
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_evaluation_result, container, false)
    }

    /**
     * Runs the post and the logging on every call. The host must be an EvaluationActivity, or the
     * casts below throw ClassCastException.
     */
    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().post(EvaluationEvent(), "evaluation")
        EventLogger.logEvent(LogEventConstant.finish_evaluation)

        activity?.let {
            // The flag is the one set by the re_evaluation branch in onLazyClick, so retakes also
            // log finish_again_evaluation.
            if ((it as EvaluationActivity).isEvaluationAgain) {
                EventLogger.logEvent(LogEventConstant.finish_again_evaluation)
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
        activity?.let {
            val viewModel = (it as EvaluationActivity).viewModel
            val liveData = viewModel?.questionData
            // The observer is bound to the view lifecycle, so it is removed when the view is
            // destroyed. Each later value posted to questionData redraws the results.
            liveData?.observe(viewLifecycleOwner) { questionData ->
                showEvaluationResult(questionData)
            }
            // Nothing answered in this session: load the last stored evaluation instead
            if (liveData?.value.isNullOrEmpty()) {
                viewModel?.getLatestData()
            } else {
                viewModel?.updateEvaluationData()
            }
        }
    }

    /**
     * Adds up the fraction of every checked question across all parts. Each checked question also
     * overwrites its part's label, so when a part has several checked answers the last one decides
     * that label.
     */
    private fun showEvaluationResult(evaluationList: List<EvaluationEntity>) {
        // The next button is enabled only after a result has been drawn.
        requireView().findViewById<TextView>(R.id.tv_next).isEnabled = true
        var total = 0
        evaluationList.forEach {
            val part = it.partType
            val questions = it.questions.filter { q -> q.isChecked }
            questions.forEach { q ->
                total += q.fraction
                when (part) {
                    0 -> {
                        requireView().findViewById<TextView>(R.id.heart_state)
                    }
                    1 -> {
                        requireView().findViewById<TextView>(R.id.abd_state)
                    }
                    2 -> {
                        requireView().findViewById<TextView>(R.id.chest_state)
                    }
                    3 -> {
                        requireView().findViewById<TextView>(R.id.legs_state)
                    }
                    else -> {
                        null
                    }
                }?.text = getGradeText(q.fraction)
            }
        }
        // Average over the four body parts
        val avg = total / 4
        requireView().findViewById<TextView>(R.id.evaluation_state).text = getGradeText(avg)
        // These thresholds match getGradeText, so the logged result agrees with the overall label
        // shown.
        val event: LogEventConstant = if (avg >= 100) {
            LogEventConstant.result_evaluation_excellent
        } else if (avg >= 66) {
            LogEventConstant.result_evaluation_good
        } else {
            LogEventConstant.result_evaluation_poor
        }
        EventLogger.logEvent(event)

        // Collects the names of parts that have at least one checked answer scoring 66 or less.
        // Parts with an unknown partType are left out.
        val sb = ArrayList<String>()
        evaluationList.forEach { evaluationEntity ->
            val filter = evaluationEntity.questions.filter { it.isChecked && it.fraction <= 66 }
            if (filter.isNotEmpty()) {
                val part = when (evaluationEntity.partType) {
                    0 -> {
                        getString(R.string.part_heart)
                    }
                    1 -> {
                        getString(R.string.part_abdomen)
                    }
                    2 -> {
                        getString(R.string.part_chest)
                    }
                    3 -> {
                        getString(R.string.part_legs)
                    }
                    else -> null
                }
                part?.let { sb.add(it) }
            }
        }

        // One randomly picked weak part is mentioned in the summary
        updateSummary(avg, if (sb.isEmpty()) "" else sb.random())

        // The runnable is queued on the tv_chest view and runs later on the main thread.
        requireView().findViewById<TextView>(R.id.tv_chest).post(EvaluationResultTextRunnable(this))
    }

    /**
     * A score of 100 or more is excellent, 66 to 99 is good, and anything lower is poor. For
     * example, 74 gives the good text.
     */
    private fun getGradeText(score: Int): String {
        return if (score >= 100) {
            getString(R.string.grade_excellent)
        } else if (score >= 66) {
            getString(R.string.grade_good)
        } else {
            getString(R.string.grade_poor)
        }
    }

    private fun updateSummary(avg: Int, s: String) {
        val userInfo = UserConfig.getUserInfo()
        // The height is divided by 100 before it is passed with the weight to the BMI calculation.
        val bmi = CoroutineUtils.calculateBmi(userInfo?.weightAsKG, userInfo?.heightAsCM!! / 100)
        // A BMI above 25 selects the overweight texts
        when {
            avg >= 100 -> {
                if (bmi > 25) {
                    requireView().findViewById<TextView>(R.id.tv_summary).text = getString(R.string.sum_excellent_bm_height, bmi.toInt())
                    requireView().findViewById<TextView>(R.id.tv_suggest).text = getString(R.string.sug_excellent_bm_height)
                } else {
                    requireView().findViewById<TextView>(R.id.tv_summary).text = getString(R.string.sum_excellent_bm_low)
                    requireView().findViewById<TextView>(R.id.tv_suggest).text = getString(R.string.sug_excellent_bm_low)
                }
            }
            avg >= 66 -> {
                if (bmi > 25) {
                    requireView().findViewById<TextView>(R.id.tv_summary).text = getString(R.string.sum_good_bm_height, bmi.toInt())
                    requireView().findViewById<TextView>(R.id.tv_suggest).text = getString(R.string.sug_good_bm_height)
                } else {
                    requireView().findViewById<TextView>(R.id.tv_summary).text = getString(R.string.sum_good_bm_low, s)
                    requireView().findViewById<TextView>(R.id.tv_suggest).text = getString(R.string.sug_good_bm_low)
                }
            }
            else -> {
                if (bmi > 25) {
                    requireView().findViewById<TextView>(R.id.tv_summary).text = getString(R.string.sum_poor_bm_height, bmi.toInt())
                    requireView().findViewById<TextView>(R.id.tv_suggest).text = getString(R.string.sug_poor_bm_height)
                } else {
                    requireView().findViewById<TextView>(R.id.tv_summary).text = getString(R.string.sum_poor_bm_low)
                    requireView().findViewById<TextView>(R.id.tv_suggest).text = getString(R.string.sug_poor_bm_low)
                }
            }
        }
    }

    /**
     * A single handler serves all four views. The branch is picked by the id of the tapped view.
     */
    override fun onLazyClick() {
        CoroutineUtils.setOnLazyClickListener(
            arrayOf<View>(
                requireView().findViewById<TextView>(R.id.tv_history),
                requireView().findViewById<TextView>(R.id.re_evaluation),
                requireView().findViewById<TextView>(R.id.tv_back),
                requireView().findViewById<TextView>(R.id.tv_next)
            )
        ) {
            when (it.id) {
                R.id.re_evaluation -> {
                    EventLogger.logEvent(LogEventConstant.click_again_evaluation)
                    val intent = Intent(activity, EvaluationActivity::class.java)
                    // Both extras go to a fresh EvaluationActivity. This activity is then
                    // finished, so backing out of the new one does not return here.
                    intent.putExtra("isEvaluationAgain", true)
                    intent.putExtra("isNewAssess", true)
                    startActivity(intent)
                    activity?.finish()
                }
                R.id.tv_back -> {
                    activity?.finish()
                }
                R.id.tv_history -> {
                    val navOptions = getNavOptions(false, -1, false)
                    val navController = NavHostFragment.findNavController(this)
                    // Only navigate when the current destination still offers the action
                    if (navController.currentDestination?.getAction(R.id.action_evaluationResultFragment_to_evaluationRecord) != null) {
                        navController.navigate(R.id.action_evaluationResultFragment_to_evaluationRecord, Bundle(), navOptions)
                    }
                }
                R.id.tv_next -> {
                    val navOptions = getNavOptions(false, -1, false)
                    val navController = NavHostFragment.findNavController(this)
                    // Same guard as the history branch. A stale destination, for example after a
                    // quick second tap, would otherwise make navigate throw
                    // IllegalArgumentException.
                    if (navController.currentDestination?.getAction(R.id.action_evaluationResultFragment_to_recommonCourseFragment) != null) {
                        navController.navigate(R.id.action_evaluationResultFragment_to_recommonCourseFragment, Bundle(), navOptions)
                    }
                }
                else -> {
                }
            }
        }
    }
}
