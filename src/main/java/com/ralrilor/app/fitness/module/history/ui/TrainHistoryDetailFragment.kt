/*
 * Shows one day, week or month of training history as a horizontal, snapping date strip with a
 * detail panel for the item centred in it. The numeric type comes from the fragment's arguments.
 * It decides which chart LiveData of the activity-scoped DataListViewModel is observed, and which
 * labels and date titles are shown. Each list emission rebuilds the strip and fills the panel from
 * the last entry. After that, every scroll that settles on a new centred item moves the selected
 * flag to it and refreshes the panel and the fitness-calorie load.
 */
package com.ralrilor.app.fitness.module.history.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.blankj.utilcode.util.TimeUtils
import com.ralrilor.app.fitness.arms.utils.DateUtils
import com.nox.fitness.weight.loss.workout.R
import app.analytics.EventLogger
import com.ralrilor.app.fitness.arms.base.BaseFragment
import app.fitness.history.adapter.HistoryChartAdapter as DataChartAdapter
import app.splash.animation.CoroutineUtils.formatValue
import com.ralrilor.app.fitness.module.common.utils.FormatUtils.formatDecimal
import app.fitness.history.model.DailyStat
import com.ralrilor.app.fitness.module.history.viewmodel.DataListViewModel
import com.ralrilor.app.fitness.utils.LogEventConstant
import kotlinx.android.synthetic.main.fragment_train_detail.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs

/**
 * Acts as its own CoroutineScope, backed by a MainScope that is cancelled in onDestroy.
 */
class TrainHistoryDetailFragment : BaseFragment(), CoroutineScope {

    private val scope: CoroutineScope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val mChartAdapter: DataChartAdapter by lazy(LazyThreadSafetyMode.NONE) {
        DataChartAdapter()
    }

    private var chartDataList: MutableList<DailyStat> = mutableListOf()

    /**
     * Layout position of the centred item. It is reset to -1 on each new list, so the first
     * settled scroll always counts as a change.
     */
    private var selectedPosition = 0

    var viewModel: DataListViewModel? = null

    /**
     * Read from the "dataType" argument. 0, 1 and 2 select the day, week and month charts, labels
     * and title formats.
     */
    private var dataType = 0

    /**
     * 详情的可见性，运动详情对处于可见性时上报统计时间
     */
    private var detailVisible = false

    override fun isStatusBarEnabled(): Boolean {
        return true
    }

    override fun isSwipeBackEnabled(): Boolean {
        return true
    }

    /**
     * The ViewModel is fetched from the activity, so it is shared with the activity's other users.
     * Observing with viewLifecycleOwner requires the view to exist already. A dataType other than
     * 0–2 observes nothing, so the strip stays empty.
     */
    override fun initData(savedInstanceState: Bundle?) {
        viewModel = activity?.let {
            ViewModelProvider(it).get(DataListViewModel::class.java)
        }
        arguments?.let {
            dataType = it.getInt("dataType", 0)
            viewModel?.loadChartData(dataType)
        }
        when (dataType) {
            0 -> viewModel?.dayChart?.observe(viewLifecycleOwner, Observer<List<DailyStat>> { showDateList(it) })
            1 -> viewModel?.weekChart?.observe(viewLifecycleOwner, Observer<List<DailyStat>> { showDateList(it) })
            2 -> viewModel?.monthChart?.observe(viewLifecycleOwner, Observer<List<DailyStat>> { showDateList(it) })
        }
        // The day-of-month fields are meaningless for a single-day view. onResume applies the same
        // rule again.
        if (dataType == 0) {
            space_day.visibility = View.GONE
            tv_detail_day.visibility = View.GONE
            tv_detail_day_desc.visibility = View.GONE
        }

        // Snaps the strip so that one item settles at its centre, which the scroll-idle handler in
        // showDateList relies on.
        val helper: SnapHelper = LinearSnapHelper()
        helper.attachToRecyclerView(rv_date)

        rv_date.adapter = mChartAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_train_detail, container, false)
    }

    @SuppressLint("SetTextI18n")
    private fun showDetail(dataType: Int, chartDataBean: DailyStat) {
        detailVisible = true
        layout_detail.visibility = View.VISIBLE
        tv_detail_desc.text = formatDateTitle(dataType, chartDataBean.startTime)
        tv_detail_day.text = "${chartDataBean.dayOfMonth}"
        // Dividing by 60 turns, for example, 900 into 15, the same scaling used for the course
        // time shown with the minute unit.
        tv_detail_time.text = "${formatDecimal(chartDataBean.time / 60f)}"
        tv_detail_kcal.text =
            "${formatDecimal(chartDataBean.calories)}${getResources().getString(R.string.unit_calories)}"
        val course = chartDataBean.dataList.firstOrNull { it.finished }?.courses?.last()
        tv_detail_train_name.text = course?.courseName
        tv_detail_train_time.text =
            "${course?.let { formatValue(it.time / 60f) }}${getResources().getString(R.string.unit_minute)}"
        tv_detail_train_kcal.text =
            "${course?.let { formatValue(it.calories) }}${getResources().getString(R.string.unit_calories)}"
        if (course != null) {
            tv_train_date.text = TimeUtils.getSafeDateFormat("MM-dd HH:mm").format(course.date)
        }

        // The course counts as complete when its action count equals its action list size. When
        // the course is null, both sides are null and also compare equal.
        val trainComplete = course?.actionCount == course?.actionList?.size
        tv_train_status.text = if (trainComplete) {
            getResources().getString(R.string.complete)
        } else {
            getResources().getString(R.string.unComplete)
        }
        var unsignedVal = chartDataBean.stepCount
        updateStepCount(unsignedVal)
    }

    /**
     * Hides the panel and marks the detail as not visible, which suppresses the analytics event.
     * The day, time and calorie fields are still filled from the given stat, if there is one.
     */
    private fun showEmptyDetail(dailyStat: DailyStat?) {
        detailVisible = false
        layout_detail.visibility = View.GONE
        tv_detail_day.text = "${dailyStat?.dayOfMonth ?: 0}"
        tv_detail_time.text = "${dailyStat?.time?.div(60f)?.let { formatValue(it) }}"
        tv_detail_kcal.text =
            "${dailyStat?.calories?.let { formatValue(it) }} ${getResources().getString(R.string.unit_calories)}"
        dailyStat?.let {
            tv_detail_desc.text = formatDateTitle(dataType, it.startTime)
        }

        val stepCount = dailyStat?.stepCount ?: 0
        updateStepCount(stepCount)
    }

    /**
     * A count of zero hides the step row. The label is picked by dataType, and any other type
     * returns early, leaving the label unchanged.
     */
    private fun updateStepCount(stepCount: Int) {
        if (stepCount == 0) {
            layout_step.visibility = View.GONE
        } else {
            layout_step.visibility = View.VISIBLE
            tv_step_count.text = getString(R.string.step_count, stepCount)
        }

        val tipsTextId = when (dataType) {
            0 -> R.string.today_step_count
            1 -> R.string.week_step_count
            2 -> R.string.month_step_count
            else -> return
        }

        tv_step_count_desc.text = getText(tipsTextId)
    }

    /**
     * Logs the detail-card event only when the page becomes visible while a detail is shown.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && detailVisible) {
            val logEvent = LogEventConstant.card_train_data_detail
            EventLogger.firebaseAnalytics?.logEvent(logEvent.name, null)
        }
    }

    /**
     * Re-applies the day-view hiding from initData every time the page resumes.
     */
    override fun onResume() {
        super.onResume()
        val currPage = if (dataType == 0) View.GONE else View.VISIBLE
        space_day.visibility = currPage
        tv_detail_day.visibility = currPage
        tv_detail_day_desc.visibility = currPage
    }

    /**
     * A null list is ignored. Otherwise, the layout manager, data, selection and panel are all
     * rebuilt from scratch.
     */
    private fun showDateList(chartData: List<DailyStat>?) {
        chartData ?: return
        val linearLayoutManager: LinearLayoutManager =
            object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, true) {
                override fun onScrollStateChanged(state: Int) {
                    // Once scrolling settles, select the item closest to the list's center
                    if (state == RecyclerView.SCROLL_STATE_IDLE && !isSmoothScrolling) {
                        // Centre of the strip, for example left 0 and right 1080 give 540.
                        val center = (rv_date.right - rv_date.left) / 2 + rv_date.left
                        var minDiff = rv_date.width
                        var minIndex = -1
                        for (index in 0 until rv_date.childCount) {
                            val child = rv_date.getChildAt(index)
                            // A child decorated from 500 to 600 has centre 550, a distance of 10
                            // from 540. The smallest distance wins. The starting minimum is the
                            // strip width, so only children closer than that qualify.
                            val childCenter =
                                getDecoratedLeft(child) + (getDecoratedRight(child) - getDecoratedLeft(
                                    child
                                )) / 2
                            val scrollX = abs(childCenter - center)
                            if (scrollX < minDiff) {
                                minDiff = scrollX
                                minIndex = rv_date.getChildLayoutPosition(child)
                            }
                        }
                        // Acts only on a real change. Clearing the old flag before setting the new
                        // one keeps exactly one item selected for the adapter to draw.
                        if (selectedPosition != minIndex && minIndex != -1) {
                            selectedPosition = minIndex
                            val data = chartDataList.firstOrNull { it.selected }
                            data?.selected = false
                            chartDataList[selectedPosition].selected = true
                            mChartAdapter.notifyDataSetChanged()
                            val bean = chartDataList[selectedPosition]
                            // Requests fitness calories for the chosen period's start time.
                            viewModel?.loadGoogleFitCal(dataType, bean.startTime)
                            val dataList = bean.dataList
                            // Uses the panel only if at least one record in the period is
                            // finished. Otherwise, the empty state is shown.
                            val noTrain = dataList.none { it.finished }
                            when {
                                noTrain -> {
                                    showEmptyDetail(bean)
                                }
                                else -> {
                                    showDetail(dataType, bean)
                                }
                            }
                        }
                    }
                }
            }
        rv_date.layoutManager = linearLayoutManager
        val linearSmoothScroller: RecyclerView.SmoothScroller =
            LinearSmoothScroller(context)
        linearSmoothScroller.targetPosition = 0

        rv_date.layoutManager = linearLayoutManager
        linearLayoutManager.startSmoothScroll(linearSmoothScroller)

        // The adapter receives this same list instance, so the selected flags changed later are
        // seen on the next notifyDataSetChanged.
        chartDataList.clear()
        chartDataList.addAll(chartData)
        selectedPosition = -1

        mChartAdapter.setNewData(chartDataList as MutableList<Any>)

        // Initial calorie load uses the current time rather than a list entry.
        viewModel?.loadGoogleFitCal(dataType, System.currentTimeMillis())

        // The largest calorie value across the list is handed to the item binder registered at
        // index 1.
        val maxBy = chartData.maxBy { dailyStat -> dailyStat.calories }
        if (maxBy != null) {
            (mChartAdapter.getItemBinder(1) as DataChartAdapter.HistoryChartItemProvider).maxCalories =
                maxBy.calories
        }

        // An empty list shows the empty state with no stat, which hides both the panel and the
        // step row.
        if (chartDataList.isEmpty()) {
            showEmptyDetail(null)
            return
        }

        // The first panel comes from the last entry. Unlike the scroll handler, it requires a
        // course to exist, not just a finished record.
        val dailyStat = chartDataList.last()
        val course = dailyStat?.dataList?.firstOrNull { it.finished }?.courses?.last()
        when {
            course == null -> {
                showEmptyDetail(dailyStat)
            }
            else -> {
                showDetail(dataType, dailyStat)
            }
        }
    }

    /**
     * Titles the current period with a "this day/week/month" string. Other periods get a date, for
     * example "03/07" for a day, or a range computed by DateUtils for a week.
     */
    private fun formatDateTitle(dataType: Int, startTime: Long): String {
        return when (dataType) {
            0 -> {
                if (DateUtils.isSameDay(System.currentTimeMillis(), startTime)) {
                    resources.getString(R.string.data_this_day)
                } else {
                    val sdf = TimeUtils.getSafeDateFormat("MM/dd")
                    val date = sdf.format(startTime)
                    date
                }
            }
            1 -> {
                if (DateUtils.isSameWeek(System.currentTimeMillis(), startTime)) {
                    resources.getString(R.string.data_this_week)
                } else {
                    DateUtils.getTimeOfWeekStartAndEnd(startTime)
                }
            }
            else -> {
                if (DateUtils.isSameMonth(System.currentTimeMillis(), startTime)) {
                    resources.getString(R.string.data_this_month)
                } else {
                    // The month helper's string result is parsed as a month number. For example,
                    // "3" becomes 3 and picks array index 2. Text that does not parse falls back
                    // to 1, and a missing activity yields an empty string.
                    val monthStartTime = DateUtils.getMonthStartTime(startTime)
                    val parseInt = monthStartTime.toIntOrNull() ?: 1
                    var result = ""
                    activity?.let {
                        result = it.resources.getStringArray(R.array.month_string_array)[parseInt - 1]
                    }
                    result
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(dataType: Int): TrainHistoryDetailFragment {
            val trainHistoryDetailFragment = TrainHistoryDetailFragment()
            val bundle = Bundle()
            bundle.putInt("dataType", dataType)
            trainHistoryDetailFragment.arguments = bundle
            return trainHistoryDetailFragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
