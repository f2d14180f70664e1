/*
 * Shows the user's evaluation history as a horizontally snapping chart list, and fills the
 * per-part grade labels and a summary text from the record that is currently selected. initData
 * registers the back handler and the snap helper, observes historyData on the hosting
 * EvaluationActivity's view model, and then asks that view model to load the history. Each list
 * that arrives goes to initChartData. Its layout manager selects the item nearest the chart's
 * center whenever scrolling stops, and the selected record feeds updateScores, which in turn calls
 * updateSummary. The adapter and selectedIndex are shared between these steps.
 */
package com.ralrilor.app.fitness.module.course.ui.fragment.evaluation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseFragment
import com.ralrilor.app.fitness.module.course.model.entity.EvaluationEntity
import com.ralrilor.app.fitness.module.course.model.entity.EvaluationListEntity
import com.ralrilor.app.fitness.module.course.ui.activity.EvaluationActivity
import com.ralrilor.app.fitness.utils.LogEventConstant
import app.analytics.EventLogger
import app.action.list.item.EvaluationChartAdapter
import com.ralrilor.app.fitness.module.common.utils.calculateBmi
import com.ralrilor.app.fitness.module.common.ext.setOnClickListeners
import app.fitness.data.UserConfig
import kotlinx.android.synthetic.main.fragment_evaluation_record.*
import androidx.recyclerview.widget.PagerSnapHelper

class EvaluationRecordFragment : BaseFragment() {
    private var adapter: EvaluationChartAdapter? = null
    /**
     * Layout position of the selected record. It starts at 0, which matches the first entry scored
     * in initChartData, and it stops a scroll that ends on the same item from redrawing anything.
     */
    private var selectedIndex = 0
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_evaluation_record, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onLazyClick() {
        setOnClickListeners(tv_back) {
            when (it.id) {
                R.id.tv_back -> {
                    // Has the same effect as the system back callback below, so both exits leave
                    // through the navigation back stack.
                    findNavController().popBackStack()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Created enabled. Because it is added with this fragment as lifecycle owner, it only
     * intercepts back presses while the fragment is started.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().popBackStack()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        EventLogger.logEvent(LogEventConstant.page_history_evaluation)
        activity?.onBackPressedDispatcher?.addCallback(this, backCallback)
        adapter = EvaluationChartAdapter()
        // Snapping makes a fling settle on one item, so the idle handler then finds a single child
        // near the center.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(chart_recyclerView)
        chart_recyclerView.adapter = adapter
        if (activity != null) {
            (activity as EvaluationActivity).viewModel?.also {
                // Bound to the view's lifecycle, so updates stop once the view is destroyed. Every
                // emitted list rebuilds the layout manager and the adapter data.
                it.historyData?.observe(viewLifecycleOwner, Observer<List<EvaluationListEntity>> { evaluationList ->
                    initChartData(evaluationList)
                })
                it.getEvaluationHistoryData()
            }
        }
    }

    /**
     * A null list skips the chart setup. A null or empty list also skips the initial scoring.
     */
    private fun initChartData(evaluationList: List<EvaluationListEntity>?) {
        evaluationList?.let { entities ->
            val layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                // Once scrolling stops, select the item nearest to the chart's horizontal center
                override fun onScrollStateChanged(state: Int) {
                    // The smooth-scroll check ignores idle reports while the programmatic scroll
                    // to position 0 is still running.
                    if (state == RecyclerView.SCROLL_STATE_IDLE && !isSmoothScrolling) {
                        // The distance starts at the list width, so a child wins only if its
                        // center lies closer than that. For example, with a center of 540 and
                        // children centered at 200 and 560, the distances are 340 and 20, and the
                        // second child is chosen.
                        var minMargin = chart_recyclerView.width
                        val childCenterX = computeChartCenter()
                        var minCenterIndex = -1
                        for (i in 0 until chart_recyclerView.childCount) {
                            val childView = chart_recyclerView.getChildAt(i)

                            val childLeft = getDecoratedLeft(childView)
                            val childCenter = childLeft + (getDecoratedRight(childView) - getDecoratedLeft(childView)) / 2
                            val absChildMargin = Math.abs(childCenter - childCenterX)
                            if (absChildMargin < minMargin) {
                                minCenterIndex = chart_recyclerView.getChildLayoutPosition(childView)
                                minMargin = absChildMargin
                            }
                        }
                        // -1 means no child was closer than the width. The size check below keeps
                        // the position inside the entity list.
                        if (selectedIndex != minCenterIndex && minCenterIndex != -1) {
                            selectedIndex = minCenterIndex
                            if (minCenterIndex < entities.size) {
                                // All flags are cleared first so that exactly one entity stays
                                // marked as selected. A full dataset refresh then redraws every
                                // chart item.
                                for (item in entities) {
                                    item?.isSelect = false
                                }
                                val selectedEntity = entities[selectedIndex]
                                selectedEntity?.let { entity ->
                                    entity.isSelect = true
                                    adapter?.notifyDataSetChanged()
                                    updateScores(entity.evaluation.evaluationList)
                                }
                            }
                        }
                    }
                }
            }
            // 0 is LinearLayoutManager.HORIZONTAL, which overrides the vertical orientation given
            // to the constructor. Reverse layout places position 0 at the right end.
            layoutManager.setOrientation(0)
            layoutManager.setReverseLayout(true)
            val linearSmoothScroller = LinearSmoothScroller(context)
            linearSmoothScroller.targetPosition = 0
            chart_recyclerView.layoutManager = layoutManager
            layoutManager.startSmoothScroll(linearSmoothScroller)
            adapter?.setNewInstance(entities as MutableList<Any>)
        }
        // The first record is scored on load, in line with selectedIndex starting at 0.
        if (!evaluationList.isNullOrEmpty())
            updateScores(evaluationList[0].evaluation.evaluationList)
    }

    private fun computeChartCenter(): Int {
        return (chart_recyclerView.right - chart_recyclerView.left) / 2 + chart_recyclerView.left
    }

    /**
     * Adds up the fraction of every checked question across all parts. Each part label shows the
     * grade of the last checked question in that part. Part types 0 to 3 map to heart, abdomen,
     * chest and legs, and any other type is skipped.
     */
    private fun updateScores(evaluationList: List<EvaluationEntity>?) {
        var scoreFraction = 0
        evaluationList?.forEach { currentEvaluationEntity ->
            val partType = currentEvaluationEntity.partType
            currentEvaluationEntity.questions.filter { it.isChecked }.forEach {
                val fraction = it.fraction
                scoreFraction += fraction
                val evaluationStatus = getGrade(fraction)
                when (partType) {
                    0 -> heart_state.text = evaluationStatus
                    1 -> abd_state.text = evaluationStatus
                    2 -> chest_state.text = evaluationStatus
                    3 -> legs_state.text = evaluationStatus
                    else -> {
                    }
                }
            }
        }
        val weakPart = mutableListOf<String>()
        evaluationList?.forEach { currentEvaluationEntity ->
            val userSelected = currentEvaluationEntity.questions.filter { it.isChecked }
            val partType = currentEvaluationEntity.partType
            // A part counts as weak only if at least one of its checked answers is 66 or lower. So
            // 66 is weak here, even though getGrade rates 66 as good.
            if (userSelected.filter { it.fraction <= 66 }.isEmpty()) {
                return@forEach
            }
            val s = when (partType) {
                0 -> getString(R.string.part_heart)
                1 -> getString(R.string.part_abdomen)
                2 -> getString(R.string.part_chest)
                3 -> getString(R.string.part_legs)
                else -> return@forEach
            }
            weakPart.add(s)
        }
        // Overall score over the four body parts
        scoreFraction /= 4
        // One weak part is drawn at random, so repeated calls can name different parts. When there
        // are none, an empty string is passed.
        val weakParts = if (weakPart.isEmpty()) "" else weakPart.random()
        updateSummary(scoreFraction, weakParts)
        evaluation_state.text = getGrade(scoreFraction)
    }

    private fun updateSummary(scoreFraction: Int, weakParts: String) {
        val userInfo = UserConfig.getUserInfo()
        // The `!!` throws when there is no user info or no height. The height is divided by 100
        // before the BMI is calculated.
        val bmi = calculateBmi(userInfo?.weightAsKG, userInfo?.heightAsCM!! / 100)
        // The score bands are 100 and above, 66 to 99, and below 66. A BMI above 25 selects the
        // variant that shows the BMI truncated to an Int. Only the good, low-BMI text uses
        // weakParts.
        val summary = when {
            scoreFraction >= 100 -> {
                if (bmi > 25) {
                    getString(R.string.sum_excellent_bm_height, bmi.toInt())
                } else {
                    getString(R.string.sum_excellent_bm_low)
                }
            }
            scoreFraction in 66..99 -> {
                if (bmi > 25) {
                    getString(R.string.sum_good_bm_height, bmi.toInt())
                } else {
                    getString(R.string.sum_good_bm_low, weakParts)

                }
            }
            else -> {
                if (bmi > 25) {
                    getString(R.string.sum_poor_bm_height, bmi.toInt())
                } else {
                    getString(R.string.sum_poor_bm_low)

                }
            }
        }
        tv_summary.text = summary
    }

    /**
     * The thresholds work like this: 65 gives poor, 66 gives good, and 100 or more gives
     * excellent.
     */
    private fun getGrade(fraction: Int): String {
        val status = when {
            fraction >= 100 -> getString(R.string.grade_excellent)
            fraction >= 66 -> getString(R.string.grade_good)
            else -> getString(R.string.grade_poor)
        }
        return status
    }
}
