/*
 * Shows a month calendar of calorie "marks" and works out one selected day's calorie total and
 * mark status. Each LiveData on MarkViewModel gets its own MarkHistoryObserver tagged with a
 * distinct integer. Picking a past or current day starts a background job on the IO dispatcher
 * that adds calories from Google Fit entries or local step counts, plus training courses. It
 * records the total in the view model's marks map and posts the result to exactly one of four
 * calorie LiveData. The status button's current text decides whether a click marks the day, and
 * onDestroy cancels the activity's coroutine scope.
 */
package com.ralrilor.app.fitness.module.mark.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.analytics.EventLogger
import com.ralrilor.app.fitness.arms.db.DatabaseHolder
import app.fitness.data.UserConfig
import app.splash.animation.CoroutineUtils
import com.ralrilor.app.fitness.module.common.utils.formatCal
import app.store.query.EmailDateFilter
import app.store.query.SameDayTrainCourseFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.NoxApplication
import com.ralrilor.app.fitness.arms.base.BaseActivity
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity
import com.ralrilor.app.fitness.module.gfit.entity.GoogleFitEntity
import com.ralrilor.app.fitness.module.gfit.helper.GFitHelper
import com.ralrilor.app.fitness.module.mark.bean.ShowItemCal
import com.ralrilor.app.fitness.module.mark.bean.ShowMarkBean
import com.ralrilor.app.fitness.module.mark.viewmodel.MarkViewModel
import com.ralrilor.app.fitness.module.step.model.dao.StepInfo
import com.ralrilor.app.fitness.module.step.model.dao.StepInfo_
import com.ralrilor.app.fitness.utils.LogEventConstant
import io.objectbox.query.QueryBuilder
import com.google.android.gms.auth.api.signin.GoogleSignIn
import kotlinx.android.synthetic.main.activity_mark_history.*
import com.ralrilor.app.fitness.utils.PermissionHelper
import androidx.lifecycle.ViewModelProvider
import unnamed.MarkHistoryObserver
import com.ralrilor.app.fitness.arms.utils.DateUtils

/**
 * Serves as its own CoroutineScope through MainScope, so coroutines launched here run until
 * cancel() in onDestroy.
 */
class MarkHistoryActivity : BaseActivity(), CalendarView.OnCalendarSelectListener,
    CalendarView.OnMonthChangeListener, CoroutineScope by MainScope() {

    /**
     * Created on first use and scoped to this activity through ViewModelProvider(this), so it
     * survives configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(MarkViewModel::class.java)
    }

    /**
     * Holds the most recent day-selection job; the next selection cancels and joins it before it
     * starts its own work.
     */
    private var selectJob: Job? = null

    override fun initData(savedInstanceState: Bundle?) {
        // Requested once at startup; it is called again after each successful mark in onLazyClick.
        viewModel.getSchemeDateMap()

        // Each LiveData gets a separate MarkHistoryObserver with a distinct integer and this
        // activity, so each stream is handled separately.
        viewModel.markCount.observe(this, MarkHistoryObserver(0, this))
        viewModel.progress.observe(this, MarkHistoryObserver(1, this))
        viewModel.schemeDates.observe(this, MarkHistoryObserver(2, this))

        viewModel.totalCalData.observe(this, MarkHistoryObserver(3, this))
        viewModel.yearCalData.observe(this, MarkHistoryObserver(4, this))
        viewModel.weekCalData.observe(this, MarkHistoryObserver(5, this))
        viewModel.monthCalData.observe(this, MarkHistoryObserver(6, this))


        // Listeners are attached before scrollToCurrent so that the view's callbacks reach this
        // activity.
        calendarView.apply {
            setOnCalendarSelectListener(this@MarkHistoryActivity)
            setOnMonthChangeListener(this@MarkHistoryActivity)
            setMonthViewScrollable(true)
            updateCurrentDate()
            scrollToCurrent()
        }

        // Calendar.MONTH is zero-based, so 1 is added to match the 1-12 month values that
        // onMonthChange expects. This fills the three month labels for today's month directly.
        onMonthChange(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR), java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1)

    }

    @SuppressLint("SetTextI18n")
    override fun onMonthChange(year: Int, month: Int) {
        when(month){
            1 -> {
                tv_last_time.text = "${resources.getStringArray(R.array.month_string_array).last()} ${year - 1}"
                tv_current_time.text = "${resources.getStringArray(R.array.month_string_array)[month - 1]} $year"
                tv_next_time.text = "${resources.getStringArray(R.array.month_string_array)[month]} $year"
            }
            12 -> {
                tv_last_time.text = "${resources.getStringArray(R.array.month_string_array)[month - 2]} $year"
                tv_current_time.text = "${resources.getStringArray(R.array.month_string_array)[month - 1]} $year"
                tv_next_time.text = "${resources.getStringArray(R.array.month_string_array).first()} ${year + 1}"
            }
            else -> {
                tv_last_time.text = "${resources.getStringArray(R.array.month_string_array)[month - 2]} $year"
                tv_current_time.text = "${resources.getStringArray(R.array.month_string_array)[month - 1]} $year"
                tv_next_time.text = "${resources.getStringArray(R.array.month_string_array)[month]} $year"
            }
        }

    }

    /**
     * Future days and a null selection only hide the detail layout and launch no work.
     */
    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {

        if (calendar == null || calendar.timeInMillis > System.currentTimeMillis()) {
            layout_desc.visibility = View.GONE
            return
        }
        val dateStamp = calendar.timeInMillis
        // The date label is set right away on the main thread, before the background calculation
        // starts.
        tv_time.text = DateUtils.formatTime(dateStamp, "dd MM yyyy")
        // Runs in the activity's scope, so cancel() in onDestroy stops this work. Each selection
        // waits for the previous one to end, so the latest day is posted last.
        val previousJob = selectJob
        selectJob = launch(Dispatchers.IO) {
            previousJob?.cancelAndJoin()
            if (calendar == null) return@launch
            viewModel.apply {
                // All four calorie streams are reset to (false, 0) first, so that only the branch
                // chosen below carries true for this day.
                monthCalData.postValue(ShowItemCal(false, 0F))
                weekCalData.postValue(ShowItemCal(false, 0F))
                yearCalData.postValue(ShowItemCal(false, 0F))
                totalCalData.postValue(ShowItemCal(false, 0F))

            }
            var cal = 0F
            val dayStr = DateUtils.formatTime(calendar.timeInMillis, viewModel.dateFormat)
            // Read before the map may be updated below; only its target is used, as the day's goal
            // when the day already has an entry.
            val existMark = viewModel.marks[dayStr]
            // Only one activity source is used: Google Fit when authorized, otherwise the local
            // step counter if step counting is enabled. Training courses are added in either case.
            if (GFitHelper.isAuthorized()) {
                val account = GoogleSignIn.getAccountForExtension(NoxApplication.instance, GFitHelper.fitnessOptions)
                val googleFitBox = DatabaseHolder.boxStore?.boxFor(GoogleFitEntity::class.java)
                val googleFitList = googleFitBox?.query()
                    ?.apply { filter(EmailDateFilter(account.email, calendar.timeInMillis)) }
                    ?.build()?.find()
                // Adds the cal of every Google Fit entry that passes EmailDateFilter for the
                // signed-in account's email and the selected day.
                googleFitList?.forEach { cal += it.cal }
            } else if (PermissionHelper.isStepCountEnabled(NoxApplication.instance)) {
                val stepBox = DatabaseHolder.boxStore?.boxFor(StepInfo::class.java)
                val stepList = stepBox?.query()
                    ?.apply { equal(StepInfo_.DATE_TIME, DateUtils.getTimeDay(calendar.timeInMillis), QueryBuilder.StringOrder.CASE_INSENSITIVE) }
                    ?.build()?.find()
                // Only the first matching StepInfo row's todayCount is used. For example, 4000
                // steps at 60 kg gives 4000 / 2000 × 60 × 0.8214 ≈ 98.57, and 114.996 with the 70
                // kg default.
                val stepCount = stepList?.firstOrNull()?.todayCount
                // Calories estimated from the day's steps and body weight (70 kg when no weight is set)
                cal += if (stepCount != null && stepCount > 0)
                    (stepCount / 2000f * (if (UserConfig.getWeight() > 0) UserConfig.getWeight() else 70F) * 0.8214).toFloat()
                else
                    0F
            }
            // Calories from the training courses that SameDayTrainCourseFilter matches for the
            // selected day are added on top of the activity total.
            val courseBox = DatabaseHolder.boxStore?.boxFor(TrainCourseEntity::class.java)
            val courseList = courseBox?.query()
                ?.apply { filter(SameDayTrainCourseFilter(calendar.timeInMillis)) }
                ?.build()?.find()
            courseList?.forEach { cal += it.calories }
            var kcal = UserConfig.userInfo?.targetCalorie!!
            // A target of 0 is replaced by 100, so the comparisons below always have a positive
            // goal.
            kcal = if (kcal == 0F) 100F else kcal
            val dayTarget = existMark?.target ?: kcal


            val dayMapKey = DateUtils.formatTime(calendar.timeInMillis, viewModel.dateFormat)
            if (viewModel.marks.containsKey(dayMapKey)) {
                // The elvis operator binds tighter than >=, so a missing stored value counts as 0.
                // A day's stored calories only ever rise and are never lowered by a smaller
                // recalculation.
                if (cal >= viewModel.marks[dayMapKey]?.cal ?: 0F) {
                    viewModel.marks[dayMapKey]?.cal = cal
                }
            } else
                viewModel.marks[dayMapKey] = ShowMarkBean(kcal, cal, calendar.timeInMillis, dayMapKey, false)

            // The entry is certain to exist here, because the branch above either found it or
            // inserted it.
            val markBean = viewModel.marks[dayMapKey]!!
            // Only one stream is posted as true. A marked day goes to yearCalData, and a day below
            // target goes to totalCalData. A day at or above target goes to weekCalData if it is
            // today, otherwise to monthCalData.
            if (markBean.isMark)
                viewModel.yearCalData.postValue(ShowItemCal(true, markBean.cal))
            else if (markBean.cal < dayTarget)
                viewModel.totalCalData.postValue(ShowItemCal(true, markBean.cal))
            else if (markBean.cal >= dayTarget && DateUtils.isToday(calendar.timeInMillis))
                viewModel.weekCalData.postValue(ShowItemCal(true, markBean.cal))
            else if (markBean.cal >= dayTarget)
                viewModel.monthCalData.postValue(ShowItemCal(true, markBean.cal))
            // Publishes the same entry as dayMapKey, so markBean observers see the updated
            // calories.
            viewModel.markBean.postValue(viewModel.marks[DateUtils.formatTime(calendar.timeInMillis, viewModel.dateFormat)])

        }
    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {

    }

    /**
     * The callback receives the clicked view and dispatches on its id. The back icon and the title
     * both close the screen, and the month labels scroll the calendar.
     */
    override fun onLazyClick() {
        CoroutineUtils.onLazyClick(arrayOf(tv_last_time, tv_next_time,
            iv_back, tv_title, tv_status)) {
            when (it.id) {

                R.id.iv_back, R.id.tv_title -> finish()
                R.id.tv_last_time -> calendarView.scrollToPre(true)
                R.id.tv_next_time -> calendarView.scrollToNext(true)

                R.id.tv_status -> {
                    // The action depends on the button's displayed text. Only the patch_mark and
                    // mark texts do anything; with marked or go_on_try_hard shown, a click has no
                    // effect.
                    if (tv_status.text == getString(R.string.patch_mark)) {
                        viewModel.mark()
                        // The scheme dates are refreshed after marking, so the calendar can show
                        // the new mark.
                        viewModel.getSchemeDateMap()
                        Toast.makeText(this, R.string.patch_mark_suc, Toast.LENGTH_LONG).show()
                        EventLogger.firebaseAnalytics?.logEvent(LogEventConstant.click_patch_mark.name, null)
                    } else if (tv_status.text == getString(R.string.mark)) {
                        viewModel.mark()
                        viewModel.getSchemeDateMap()
                        Toast.makeText(this, R.string.mark_suc, Toast.LENGTH_LONG).show()
                        EventLogger.firebaseAnalytics?.logEvent(LogEventConstant.click_mark.name, null)
                    }
                }

            }
        }
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.activity_mark_history

    /**
     * Uses the orange background and the patch_mark text, which onLazyClick treats as a patch-mark
     * action.
     */
    fun showPatchMarkState(cal: Float?) {
        layout_desc.visibility = View.VISIBLE
        showUpToStandardState(cal)
        tv_status.background = resources.getDrawable(R.drawable.shape_orange_15)
        tv_status.setTextColor(resources.getColor(R.color.white))
        tv_status.text = getString(R.string.patch_mark)
    }

    /**
     * Grey background and the marked text, which onLazyClick ignores on click.
     */
    fun showMarkedState(cal: Float?) {
        layout_desc.visibility = View.VISIBLE
        showUpToStandardState(cal)
        tv_status.background = resources.getDrawable(R.drawable.shape_c1c5d9_15)
        tv_status.setTextColor(resources.getColor(R.color.white))
        tv_status.text = getString(R.string.marked)
        tv_calories.text = "${cal.formatCal()}kcal"
    }

    /**
     * Same look as the patch state but with the mark text, which makes a click log click_mark
     * instead of click_patch_mark.
     */
    fun showMarkState(cal: Float?) {
        layout_desc.visibility = View.VISIBLE
        showUpToStandardState(cal)
        tv_status.background = resources.getDrawable(R.drawable.shape_orange_15)
        tv_status.setTextColor(resources.getColor(R.color.white))
        tv_status.text = getString(R.string.mark)
    }

    /**
     * Uses grey styling throughout and the go_on_try_hard text, which matches no click branch. A
     * null cal shows as "nullkcal" because of the safe call.
     */
    fun showNotUpToStandardState(cal: Float?) {
        layout_desc.visibility = View.VISIBLE
        tv_aim_status.text = getString(R.string.not_up_to_standard)
        iv_calories.background = resources.getDrawable(R.drawable.icon_hot_white)
        iv_calories.background.setTint(resources.getColor(R.color.C1C5D9))
        tv_calories.setTextColor(resources.getColor(R.color.C1C5D9))
        tv_aim_status.background = resources.getDrawable(R.drawable.shape_circle_c1c5d9_15px)
        tv_status.setBackground(resources.getDrawable(R.drawable.shape_transparent))
        tv_status.text = getString(R.string.go_on_try_hard)
        tv_status.setTextColor(resources.getColor(R.color.C1C5D9))
        tv_calories.text = "${cal?.formatCal()}kcal"
    }

    /**
     * Does not change layout_desc visibility; every caller shown here makes the layout visible
     * itself.
     */
    fun showUpToStandardState(cal: Float?) {
        tv_calories.setTextColor(resources.getColor(R.color.FF5D4B))
        tv_aim_status.background = resources.getDrawable(R.drawable.shape_circle_ff5d48_15px)
        tv_aim_status.text = getString(R.string.up_to_standard)
        iv_calories.background = resources.getDrawable(R.drawable.icon_hot_white)
        iv_calories.background.setTint(resources.getColor(R.color.FF5D4B))
        tv_calories.text = "${cal.formatCal()}kcal"
    }


    override fun onResume() {
        super.onResume()
        // The mark data is downloaded again each time the activity resumes, not just once at
        // creation.
        viewModel.downloadMarkData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the MainScope, which also stops any running selection job.
        cancel()
    }
}
