/*
 * Lets the user pick one of three difficulty grades for a training plan, then moves on to the
 * reminder step. A tap on any of the three buttons first rewrites the host activity's trainId from
 * its template and stores the grade and id in the view model shared with that activity. It then
 * logs an analytics event tagged with the user's gender. Finally it navigates to the reminder
 * screen, but only when the current destination defines that action. The grade is applied before
 * navigating, so the shared view model already holds it when the next screen opens.
 */
package com.ralrilor.app.fitness.module.discovery.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.nox.fitness.weight.loss.workout.R
import app.analytics.EventLogger
import com.ralrilor.app.fitness.arms.base.BaseFragment
import com.ralrilor.app.fitness.module.common.ext.paramsOf
import com.ralrilor.app.fitness.module.common.ext.setClickListeners
import app.fitness.data.UserConfig
import com.ralrilor.app.fitness.module.discovery.ui.TrainNotCustomActivity
import com.ralrilor.app.fitness.module.discovery.vm.TrainNotCustomViewModel
import com.ralrilor.app.fitness.utils.LogEventConstant
import kotlinx.android.synthetic.main.fragment_train_custom_grade.*

/**
 *训练-选择难度等级
 */
class TrainCustomGradeFragment : BaseFragment() {

    // Set only in initData when an activity is attached; while it is null, picking a grade still
    // updates the activity but skips the view model.
    private var viewModel : TrainNotCustomViewModel? = null

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_train_custom_grade, container, false)
    }

    override fun initData(bundle: Bundle?) {
        activity?.let {
            viewModel = ViewModelProvider(it).get(TrainNotCustomViewModel::class.java)
        }

        // Each button maps to a fixed grade string: easy to "junior", normal to "middle", hard to
        // "senior".
        setClickListeners(
            tv_level_easy,
            tv_level_normal,
            tv_level_hard
        ) {
            when (it.id) {
                R.id.tv_level_easy -> {
                    applyGrade("junior")
                    logGradeSelect("junior")
                }

                R.id.tv_level_normal -> {
                    applyGrade("middle")
                    logGradeSelect("middle")
                }

                R.id.tv_level_hard -> {
                    applyGrade("senior")
                    logGradeSelect("senior")
                }
            }
            val navOptions = getNavOptions(false, -1, false)
            val navController = findNavController()
            // 当前页面存在该跳转时才导航
            if (navController.currentDestination?.getAction(R.id.action_trainCustomGradeFragment_to_trainCustomRemindFragment) != null) {
                navController.navigate(
                    R.id.action_trainCustomGradeFragment_to_trainCustomRemindFragment,
                    Bundle(), navOptions
                )
            }
        }
    }

    /**
     * 等级转化
     */
    private fun applyGrade(grade:String) {
        (activity as TrainNotCustomActivity?)?.run {
            // For example, a template "plan_{grade}" with "middle" gives "plan_middle". A template
            // without the placeholder is copied unchanged. The cast requires the host to be
            // TrainNotCustomActivity, and a null activity skips the whole block.
            trainId = trainIdFormat.replace("{grade}", grade)
            viewModel?.grade = grade
            viewModel?.trainId = trainId
        }
    }

    // Each of the three grades sends its own event constant with the user's gender as a parameter;
    // any other string logs nothing.
    private fun logGradeSelect(grade: String) {
        when (grade) {
            "junior" -> {
                EventLogger.onEvent(LogEventConstant.train_not_custom_select_easy, paramsOf("gender" to UserConfig.userInfo.gender))
            }

            "middle" -> {
                EventLogger.onEvent(LogEventConstant.train_not_custom_select_normal, paramsOf("gender" to UserConfig.userInfo.gender))

            }

            "senior" -> {
                EventLogger.onEvent(LogEventConstant.train_not_custom_select_hard, paramsOf("gender" to UserConfig.userInfo.gender))
            }
        }
    }

}
