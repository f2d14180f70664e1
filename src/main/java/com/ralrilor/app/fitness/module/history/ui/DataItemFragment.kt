/*
 * Shows one history tab (a day, week or month view, chosen by an integer argument): a horizontally
 * scrolling chart of DailyStat entries, summary totals compared with the previous period, and a
 * list of finished courses. initData gets the view model shared through the activity, asks it to
 * load data for the type and observes the matching LiveData. Each emitted list goes to
 * initChartView, which installs a layout manager that also picks the selected bar, fills the chart
 * and summarises the period that contains the current time. When scrolling stops on a new bar, the
 * summary and course list are recomputed for that bar's period, using isInRange to pick the
 * current and previous periods.
 */
package com.ralrilor.app.fitness.module.history.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.ralrilor.app.fitness.arms.utils.DateUtils
import com.nox.fitness.weight.loss.workout.R
import app.analytics.EventLogger
import com.ralrilor.app.fitness.arms.base.BaseFragment
import com.ralrilor.app.fitness.module.common.utils.FormatUtils
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity
import app.fitness.history.adapter.HistoryChartAdapter as DataChartAdapter
import app.fitness.history.adapter.TrainCourseAdapter
import app.fitness.history.model.DailyStat
import com.ralrilor.app.fitness.module.history.viewmodel.DataListViewModel
import com.ralrilor.app.fitness.utils.LogEventConstant
import kotlinx.android.synthetic.main.fragment_data_list.*
import androidx.recyclerview.widget.PagerSnapHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

/**
 * Registered as the click listener of the course list adapter, so course taps arrive in
 * onItemClick.
 */
class DataItemFragment : BaseFragment(), com.chad.library.adapter.base.listener.OnItemClickListener {


	/**
	 * Holds chartData; selection changes call notifyDataSetChanged on it.
	 */
	private var chartAdapter: DataChartAdapter? = null

	private var listAdapter: TrainCourseAdapter? = null

	/**
	 * Created once in initData and added to the course list only while that list has items.
	 */
	private var itemDecoration: DividerItemDecoration? = null

	private var viewModel: DataListViewModel? = null

	/**
	 * Layout position of the selected bar. initChartView resets it to 0 on every new list, so the
	 * bar already at position 0 is not handled again when scrolling stops.
	 */
	private var currentPosition: Int = 0

	/**
	 * The list last given to initChartView; the scroll listener looks up the selected bar in it by
	 * layout position.
	 */
	private var chartData: List<DailyStat>? = null

	/**
	 * Read by isInRange and updateSummary. Type 1 is weekly and 2 is monthly in both. isInRange
	 * uses day matching for any other value, while updateSummary labels the value 0 as a day and
	 * other values as a month.
	 */
	private var dataType: Int = 0

	fun getChartCenterX(): Int {
		// Midpoint of the chart in its own coordinates, matching its children. For example, a
		// width of 1080 gives 540.
		return (chart_recyclerView.right - chart_recyclerView.left) / 2
	}




	companion object {
		@JvmStatic
		fun newInstance(code: Int) =
			DataItemFragment().apply {
				arguments = Bundle().apply {
					putInt("dataType", code)
				}
			}
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun initData(savedInstanceState: Bundle?) {

		// The view model is scoped to the activity, so every tab shares one instance; the
		// observers below require it to be non-null.
		viewModel = activity?.let { ViewModelProvider(it).get(DataListViewModel::class.java) }
		chartAdapter = DataChartAdapter()
		// Makes flings settle with one bar snapped into place; the idle scroll state that follows
		// triggers selection in the layout manager.
		PagerSnapHelper().attachToRecyclerView(chart_recyclerView)

		chart_recyclerView.adapter = chartAdapter


		listAdapter = TrainCourseAdapter()
		listAdapter?.setOnItemClickListener(this)
		itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
		itemDecoration?.setDrawable(resources.getDrawable(R.color.color_EFEFEF))

		dataList_recyclerView.adapter = listAdapter

		arguments?.let {

			// Falls back to 0 when the argument is missing.
			dataType = it.getInt("dataType", 0)

			if (arguments != null) {
				// The load is requested before observing; each observer gets the LiveData's latest
				// value once the view lifecycle is active.
				viewModel?.loadChartData(dataType)
			}

			when (dataType) {
				0 -> {
					layout_train_day.visibility = View.GONE
					// The day view hides the train-day row. The observer is tied to this
					// fragment's view lifecycle.
					viewModel!!.dayChart.observe(viewLifecycleOwner, Observer { list -> initChartView(list) })
				}

				1 -> {
					viewModel!!.weekChart.observe(viewLifecycleOwner, Observer { list -> initChartView(list) })
				}

				2 -> {
					viewModel!!.monthChart.observe(viewLifecycleOwner, Observer { list -> initChartView(list) })
				}
			}
		}

	}

	/**
	 * Runs on each emission. A null list leaves the chart, summary and course list unchanged;
	 * otherwise the layout manager, adapter data and summaries are replaced.
	 */
	fun initChartView(chartDataBean: List<DailyStat>?) {
		currentPosition = 0
		chartDataBean?.let { chartList ->
			val pagerSnapHelper = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
				override fun onScrollStateChanged(state: Int) {
					if (state == RecyclerView.SCROLL_STATE_IDLE && !isSmoothScrolling) {
						val centerX = getChartCenterX()
						// start with the chart width so any visible child is closer to the center
						var minDistance = chart_recyclerView.width
						var minIndex = -1

						for (i in 0 until chart_recyclerView.childCount) {
							val child = chart_recyclerView.getChildAt(i)
							val left = getDecoratedLeft(child)
							// Distance from a child's horizontal midpoint to the chart center. For
							// example, with left 400, right 600 and center 540: 200/2 + 400 - 540
							// = -40, so the distance is 40.
							val distance = abs((getDecoratedRight(child) - getDecoratedLeft(child)) / 2 + left - centerX)
							if (distance < minDistance) {
								// The layout position is used because getChildAt indexes only the
								// attached children, not the adapter data.
								minIndex = chart_recyclerView.getChildLayoutPosition(child)
								minDistance = distance
							}
						}

						// Skips work when the nearest bar is already selected or no child was
						// attached.
						if (currentPosition != minIndex && minIndex != -1) {
							currentPosition = minIndex
							chartData?.let {
								if (minIndex < it.size) {
									// Clears every flag first so that only one bar is marked as
									// selected.
									it.forEach { data ->
										data?.selected = false
									}
									val selectData = it[currentPosition]
									if (selectData != null) {
										selectData.selected = true
										chartAdapter?.notifyDataSetChanged()
										val selectDate = selectData.startTime
										// Periods are measured from the selected bar's start time
										// rather than from now, so the summary follows the bar.
										val currentWeekData = chartList.filter { stat ->
											isInRange(stat.startTime, selectDate, dataType, false)
										}
										val oldWeekData = chartList.filter { stat ->
											isInRange(stat.startTime, selectDate, dataType, true)
										}
										updateSummary(currentWeekData, oldWeekData)
										updateCourseList(currentWeekData)
									}
								}
							}
						}
					}
				}
			}.apply {
				// With a horizontal, reversed layout, position 0 sits at the right edge; the
				// smooth scroll below brings it into view.
				setOrientation(LinearLayoutManager.HORIZONTAL)
				setReverseLayout(true)
			}

			val linearSnapHorizontal = LinearSmoothScroller(context)
			linearSnapHorizontal.targetPosition = 0

			chart_recyclerView.layoutManager = pagerSnapHelper

			pagerSnapHelper.startSmoothScroll(linearSnapHorizontal)

			// Stored after the layout manager is installed, and read by the scroll listener at
			// idle time.
			chartData = chartList

			// The entry with the most calories sets maxCalories on the item binder registered for
			// type 1; an empty list skips this.
			val maxCalories = chartList.maxByOrNull { it.calories }
			maxCalories?.let {
				chartAdapter?.getItemBinder(1).apply {
					(this as DataChartAdapter.HistoryChartItemProvider).maxCalories = it.calories
				}
			}
			// The adapter receives the same list instance that chartData refers to, so the
			// selected flags set in the listener show up on notifyDataSetChanged.
			chartAdapter?.setNewInstance(chartData as MutableList<Any>)
			// The first summary uses the current time as its reference, before any bar is
			// selected.
			val currentDataCY = System.currentTimeMillis();
			val currentWeekData =
				chartList.filter { isInRange(it.startTime, currentDataCY, dataType, false) }
			val oldWeekData =
				chartList.filter { isInRange(it.startTime, currentDataCY, dataType, true) }

			updateSummary(currentWeekData, oldWeekData)
			updateCourseList(currentWeekData)
		}

	}

	/**
	 * Sums train days, train time, calories and steps for both periods, writes the current totals
	 * and then the signed differences. A null or empty list counts as zero, but the date label is
	 * changed only when the current list is non-empty.
	 */
	fun updateSummary(
		currentWeekData: List<DailyStat>?,
		oldWeekData: List<DailyStat>?
	) {
		if (currentWeekData?.isNotEmpty() == true) {
			// The label comes from the first entry's start time and reads "this day/week/month"
			// when that time falls in the current period.
			val selectDate = currentWeekData[0].startTime
			tv_data_date.text = when (dataType) {
				0 -> {
					if (DateUtils.isSameDay(System.currentTimeMillis(), selectDate))
						resources.getString(R.string.data_this_day)
					else
						TimeUtils.getSafeDateFormat("MM/dd").format(selectDate)
				}
				1 -> {
					if (DateUtils.isSameWeek(System.currentTimeMillis(), selectDate))
						resources.getString(R.string.data_this_week)
					else
						DateUtils.getTimeOfWeekStartAndEnd(selectDate)
				}
				else -> {
					if (DateUtils.isSameMonth(System.currentTimeMillis(), selectDate)) resources.getString(
						R.string.data_this_month
					)
					else {
						// The string from getMonthStartTime is parsed as a 1-based month number,
						// falling back to 1, and indexes the month name array.
						val month = DateUtils.getMonthStartTime(selectDate).toIntOrNull() ?: 1
						activity?.let {
							it.resources.getStringArray(R.array.month_string_array)[month - 1]
						} ?: ""
					}
				}

			}

		}

		var trainDayCount = 0
		currentWeekData?.forEach {
			trainDayCount += it.trainDays
		}
		var trainTimeCount = 0
		currentWeekData?.forEach {
			trainTimeCount += it.trainTime
		}
		var trainCalSum = 0.0
		currentWeekData?.forEach {
			trainCalSum += it.calories
		}
		val trainCalCount = trainCalSum.toFloat()
		var stepCount = 0
		currentWeekData?.forEach {
			stepCount += it.steps
		}

		tv_train_day_count.text = trainDayCount.toString()
		tv_train_time_count.text =
			FormatUtils.formatDecimal(trainTimeCount / 3600F)
		tv_train_cal_count.text =
			FormatUtils.formatDecimal(trainCalCount)
		tv_step_count.text = stepCount.toString()

		var oldTrainDayCount = 0
		oldWeekData?.forEach {
			oldTrainDayCount += it.trainDays
		}
		var oldTrainTimeCount = 0
		oldWeekData?.forEach {
			oldTrainTimeCount += it.trainTime
		}
		var oldTrainCalCount = 0.0
		oldWeekData?.forEach {
			oldTrainCalCount += it.calories
		}
		var oldStepCount = 0
		oldWeekData?.forEach {
			oldStepCount += it.steps
		}
		// Current minus previous. For example, 3 train days now against 5 before gives -2.
		val dayCountDiff = trainDayCount - oldTrainDayCount
		val stepCountDiff = stepCount - oldStepCount
		val timeCountDiff = (trainTimeCount - oldTrainTimeCount) / 3600F
		val calCountDiff = trainCalCount - oldTrainCalCount.toFloat()

		// Each branch fills the same four views from strings for its period type; a positive value
		// gets an explicit "+", so 2 shows as "+2", while 0 and -1 print as is.
		when (dataType) {
			0 -> {
				tv_train_day_compare.text = getString(
					R.string.week_train_day_compare,
					if (dayCountDiff > 0) "+$dayCountDiff" else dayCountDiff.toString()
				)
				tv_train_time_compare.text = getString(
					R.string.day_train_time_compare,
					if (timeCountDiff > 0) "+${FormatUtils.formatDecimal(timeCountDiff)}" else FormatUtils.formatDecimal(
						timeCountDiff
					)
				)
				tv_train_cal_compare.text = getString(
					R.string.day_train_cal_compare,
					if (calCountDiff > 0) "+${FormatUtils.formatDecimal(calCountDiff)}" else FormatUtils.formatDecimal(
						calCountDiff
					)
				)
				tv_step_compare.text = getString(
					R.string.day_step_compare,
					if (stepCountDiff > 0) "+$stepCountDiff" else stepCountDiff.toString()
				)
			}
			2 -> {
				tv_train_day_compare.text = getString(
					R.string.month_train_day_compare,
					if (dayCountDiff > 0) "+$dayCountDiff" else dayCountDiff.toString()
				)
				tv_train_time_compare.text = getString(
					R.string.month_train_time_compare,
					if (timeCountDiff > 0) "+${FormatUtils.formatDecimal(timeCountDiff)}" else FormatUtils.formatDecimal(
						timeCountDiff
					)
				)
				tv_train_cal_compare.text = getString(
					R.string.month_train_cal_compare,
					if (calCountDiff > 0) "+${FormatUtils.formatDecimal(calCountDiff)}" else FormatUtils.formatDecimal(
						calCountDiff
					)
				)
				tv_step_compare.text = getString(
					R.string.month_step_compare,
					if (stepCountDiff > 0) "+$stepCountDiff" else stepCountDiff.toString()
				)
			}
			else -> {
				tv_train_day_compare.text = getString(
					R.string.week_train_day_compare,
					if (dayCountDiff > 0) "+$dayCountDiff" else dayCountDiff.toString()
				)
				tv_train_time_compare.text = getString(
					R.string.week_train_time_compare,
					if (timeCountDiff > 0) "+${FormatUtils.formatDecimal(timeCountDiff)}" else FormatUtils.formatDecimal(
						timeCountDiff
					)
				)
				tv_train_cal_compare.text = getString(
					R.string.week_train_cal_compare,
					if (calCountDiff > 0) "+${FormatUtils.formatDecimal(calCountDiff)}" else FormatUtils.formatDecimal(
						calCountDiff
					)
				)
				tv_step_compare.text = getString(
					R.string.week_step_compare,
					if (stepCountDiff > 0) "+$stepCountDiff" else stepCountDiff.toString()
				)
			}
		}
	}

	/**
	 * Gathers the courses of finished course records from every entry, in order. A null or empty
	 * input leaves the list and its visibility unchanged.
	 */
	fun updateCourseList(currentWeekData: List<DailyStat>?) {

		if (currentWeekData?.isNotEmpty() == true) {

			val list = mutableListOf<Any>()

			currentWeekData.forEach {
				it.courseRecords?.forEach { sum ->
					if (sum.isFinished) {
						sum.courses?.forEach { course ->
							list.add(course)
						}
					}
				}
			}

			// The decoration is removed before it may be re-added, so repeated calls do not stack
			// dividers.
			dataList_recyclerView.removeItemDecoration(itemDecoration!!)
			if (list.size != 0) {
				ll_data_list.visibility = View.VISIBLE;
				dataList_recyclerView.addItemDecoration(itemDecoration!!)
			} else {
				ll_data_list.visibility = View.GONE;
			}
			listAdapter?.setNewInstance(list)
		}
	}

	/**
	 * Tests whether dataTime falls in the reference period, or in the period before it when useOld
	 * is set. Type 1 moves the reference back 7 days and tests the same week, type 2 moves it back
	 * one month and tests the same month, and any other type moves it back one day and tests the
	 * same day.
	 */
	private fun isInRange(
		dataTime: Long,
		currentDataCY: Long,
		dataType: Int,
		useOld: Boolean
	): Boolean {

		return when (dataType) {
			1 -> {
				var time = currentDataCY
				if (useOld) {
					val calendar = Calendar.getInstance()
					calendar.time = Date(time) // 将当前日期设置为Calendar的时间
					calendar.add(Calendar.DAY_OF_MONTH, -7) // 减去一周的天数
					time = calendar.getTimeInMillis() // 返回从1970年1月1日午夜以来的毫秒数
				}
				DateUtils.isSameWeek(dataTime, time)
			}
			2 -> {
				if (useOld) {
					val simpleDateFormat = SimpleDateFormat("yyyyMMdd")
					val calendar = Calendar.getInstance()
					calendar.time = Date(currentDataCY) // 将当前日期设置为Calendar的时间
					// Calendar clamps the day of the month, so a reference of March 31 becomes the
					// last day of February, which still falls in the previous month.
					calendar.add(Calendar.MONTH, -1) // 减去一个月
					val calendarTimeInMillis = calendar.getTimeInMillis() // 返回从1970年1月1日午夜以来的毫秒数
					DateUtils.isSameMonth(dataTime, calendarTimeInMillis)
				} else {
					DateUtils.isSameMonth(dataTime, currentDataCY)
				}
			}
			else -> {
				var time = currentDataCY
				if (useOld) {
					val calendar = Calendar.getInstance()
					calendar.time = Date(time) // 将当前日期设置为Calendar的时间
					calendar.add(Calendar.DAY_OF_MONTH, -1) // 减去一天
					time = calendar.getTimeInMillis() // 返回从1970年1月1日午夜以来的毫秒数
				}
				DateUtils.isSameDay(dataTime, time)
			}
		}
	}

	/**
	 * Only TrainCourseEntity rows react; they log an analytics event and then open the details
	 * screen.
	 */
	override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
		val items = adapter.data
		if (items != null && position < items.size) {
			when (val data = items[position]) {
				is TrainCourseEntity -> {
					val logEventConstant = LogEventConstant.click_train_detail_card
					EventLogger.firebaseAnalytics?.logEvent(logEventConstant.name, null)

					val params = HashMap<String, Any?>()
					params["courseDate"] = data.date
					val navOptions = getNavOptions(false, -1, false)
					val controller = NavHostFragment.findNavController(this)
					val destination = controller.currentDestination
					// Navigation runs only when the current destination still has this action;
					// after navigating away, a second tap finds no action and does nothing.
					if (destination != null && destination.getAction(R.id.action_dataListFragment_to_dataDetailsFragment) != null) {
						val bundle = Bundle()
						bundle.putLong(
							"courseDate",
							if (params.containsKey("courseDate")) params["courseDate"] as Long else 0L
						)
						controller.navigate(R.id.action_dataListFragment_to_dataDetailsFragment, bundle, navOptions)
					}
				}
			}
		}

	}

	override fun initView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// The inflated layout supplies the synthetic view references used throughout the fragment.
		return inflater.inflate(R.layout.fragment_data_list, container, false)
	}

}
