/*
 * Lets the user pick a reminder time on a 12-hour picker and turns the plan held by the host
 * TrainNotCustomActivity into the weekdays the reminder should fire. It then hands the result to
 * the activity-scoped TrainNotCustomViewModel and moves to the success screen. initData reads the
 * current clock to preset the three pickers and logs a page event. The save button reads the
 * pickers, fills one reused RemindListEntity plus a list of day offsets, and writes both into the
 * view model. When notifications are off, success is reported and navigation happens only through
 * the permission flow; skip bypasses the view model entirely.
 */
package com.ralrilor.app.fitness.module.discovery.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.analytics.EventLogger
import app.fitness.data.UserConfig
import com.ralrilor.app.fitness.module.common.ext.notificationsIsAble
import com.ralrilor.app.fitness.module.common.ext.savePermission
import com.ralrilor.app.fitness.module.common.ext.setOnLazyClickListener
import com.ralrilor.app.fitness.arms.utils.DateUtils
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseFragment
import com.ralrilor.app.fitness.arms.widget.NumberPickerView
import com.ralrilor.app.fitness.module.discovery.ui.TrainNotCustomActivity
import com.ralrilor.app.fitness.module.discovery.vm.TrainNotCustomViewModel
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.RemindListEntity
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.WeekEntity
import com.ralrilor.app.fitness.utils.LogEventConstant
import java.util.GregorianCalendar
import java.util.Calendar

class TrainCustomRemindFragment : BaseFragment() {

    /**
     * Taken from the activity's ViewModelProvider, so the activity and its other fragments share
     * this instance and see the values written on save.
     */
    private var viewModel: TrainNotCustomViewModel? = null
    /**
     * Weekday of today, from 0 for Sunday to 6 for Saturday, used as the base when turning plan
     * day offsets into weekdays.
     */
    private var todayOfWeek = 0
    /**
     * One entity per fragment; its weekly list is cleared on each save so repeated taps do not
     * stack days.
     */
    private val remindListEntity by lazy {
        RemindListEntity()
    }
    /**
     * Starts at the moment the fragment is created; initData moves it forward by the plan length.
     */
    private var endTime = System.currentTimeMillis()

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_train_custom_remind, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        activity?.let {
            viewModel = ViewModelProvider(it).get(TrainNotCustomViewModel::class.java)
        }
        (activity as TrainNotCustomActivity?)?.let {
            // one millisecond before the day start that follows the plan days
            endTime += (it.planDays.plus(1)) * (24 * 60 * 60 * 1000L)
            // Example: planDays 3 adds 4 × 86,400,000 ms, and the day start of that date minus 1
            // ms is the last millisecond of the day three days after today.
            endTime = DateUtils.getDayStart(endTime) - 1
        }
        val calendar = GregorianCalendar.getInstance() as GregorianCalendar
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives 0–6,
        // usable as an index into the weekly string array.
        todayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1

        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val amOrPm = if (hour < 12) Calendar.AM else Calendar.PM
        // Noon and midnight both map to 0; 13:45 becomes hour 1, minute 45, half PM. Calendar.AM
        // is 0 and PM is 1, which fits the 0–1 half-day picker.
        val hour12 = hour % 12

        setupPicker(requireView().findViewById(R.id.picker_hour), 11, hour12)
        setupPicker(requireView().findViewById(R.id.picker_minute), 59, minute)
        setupPicker(requireView().findViewById(R.id.picker_half_day), 1, amOrPm)


        (activity as TrainNotCustomActivity?)?.let {
            EventLogger.logEvent(LogEventConstant.page_train_not_custom_remind,
                mapOf(
                    "categoryCode" to it.targetCode,
                    "gender" to UserConfig.getUserInfo().gender,
                )
            )
        }
    }

    /**
     * Bounds the picker from 0 to maxValue and selects pickerValue; every caller passes a value
     * inside that range.
     */
    private fun setupPicker(picker: NumberPickerView, maxValue: Int, pickerValue: Int) {
        picker.apply {
            minValue = 0
            this.maxValue = maxValue
            value = pickerValue
        }
    }

    override fun onLazyClick() {
        // Wires both buttons to one handler that branches on the clicked view id.
        setOnLazyClickListener(
            requireView().findViewById<TextView>(R.id.tv_save),
            requireView().findViewById<TextView>(R.id.tv_skip)
        ) {
            when (it.id) {
                R.id.tv_save -> {
                    // Every step below casts the activity and reads its plan, so nothing is saved
                    // once the fragment is detached.
                    if (activity == null) return@setOnLazyClickListener

                    val hour = requireView().findViewById<NumberPickerView>(R.id.picker_hour).value
                    val minute = requireView().findViewById<NumberPickerView>(R.id.picker_minute).value
                    val dayHalf = requireView().findViewById<NumberPickerView>(R.id.picker_half_day).value
                    remindListEntity.hour = hour
                    remindListEntity.minute = minute
                    // Holds the half-day picker value, 0 for AM and 1 for PM, not a weekday.
                    remindListEntity.day = dayHalf
                    remindListEntity.categoryCode = (activity as TrainNotCustomActivity?)?.targetCode
                    remindListEntity.weekly.clear()

                    val daysSelect = ArrayList<Int>()
                    //星期几
                    if ((activity as TrainNotCustomActivity?)?.skipDays.orEmpty().isNotEmpty()) {
                        // skipDays holds 1-based day offsets from today, and each offset not
                        // listed becomes a 0-based daysSelect entry and a weekday. Example: with
                        // today Friday (5) and offset 3, daysSelect gets 2 and weekIndex is
                        // (5+3-1)%7 = 0, Sunday.
                        for (index in 1..7) {
                            if ((activity as TrainNotCustomActivity?)?.skipDays.orEmpty()
                                    .contains(index)
                            ) // skip target
                                continue
                            daysSelect.add(index - 1)
                            val weekIndex = (todayOfWeek + index - 1) % 7
                            remindListEntity.weekly.add(
                                WeekEntity(
                                    week = weekIndex,
                                    weekText = resources.getStringArray(
                                        R.array.weekly
                                    )[weekIndex],
                                    isCheck = false
                                )
                            )
                        }

                    } else if ((activity as TrainNotCustomActivity?)?.courseList.orEmpty().isNotEmpty()) {
                        // number ends up as the course count capped at 6, so only the first six
                        // courses, one per day starting today, are considered.
                        var number = 6
                        if ((activity as TrainNotCustomActivity?)?.courseList.orEmpty().size >= 6) {
                            number = 6
                        } else if ((activity as TrainNotCustomActivity?)?.courseList.orEmpty().isNotEmpty()) {
                            number = (activity as TrainNotCustomActivity?)?.courseList.orEmpty().size
                        } else if ((activity as TrainNotCustomActivity?)?.courseList.orEmpty().isEmpty()) {
                            number = 0
                        }
                        // With two or more courses, only those whose courseType is 0 get a
                        // reminder; course index i maps to weekday (todayOfWeek + i) % 7, so
                        // Saturday (6) with index 2 gives 1, Monday.
                        if (number > 1) {
                            for (index in 0 until number) {
                                if ((activity as TrainNotCustomActivity?)?.courseList.orEmpty()[index].courseType != 0)
                                    continue
                                daysSelect.add(index)
                                val weekIndex = (todayOfWeek + index) % 7
                                remindListEntity.weekly.add(
                                    WeekEntity(
                                        week = weekIndex,
                                        weekText = resources.getStringArray(
                                            R.array.weekly
                                        )[weekIndex],
                                        isCheck = false
                                    )
                                )
                            }
                        } else if (number == 1 && (activity as TrainNotCustomActivity?)?.courseList.orEmpty().first().courseType != 0) {
                        } else if (number == 1) {
                            // A single course of type 0 yields a reminder for today only; a single
                            // course of any other type, handled just above, yields none.
                            daysSelect.add(0)
                            remindListEntity.weekly.add(
                                WeekEntity(
                                    week = todayOfWeek,
                                    weekText = resources.getStringArray(
                                        R.array.weekly
                                    )[todayOfWeek],
                                    isCheck = false
                                )
                            )
                        }
                    }

                    // Both values go to the shared view model before navigating, so the next
                    // screen can read them.
                    viewModel?.remindListEntity = remindListEntity
                    viewModel?.trainDays = daysSelect
                    // With notifications disabled, success is reported only through
                    // savePermission's ignore callback or the later permission result.
                    if (!requireActivity().notificationsIsAble()) {
                        savePermission(onIgnore = {
                            reportRemindSuccess()
                            navigateToSuccess()
                        })
                    } else {
                        reportRemindSuccess()
                        navigateToSuccess()
                    }
                }

                R.id.tv_skip -> {
                    // Skip logs its own event and leaves the view model untouched.
                    reportSkipClick()
                    navigateToSuccess()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any non-empty result, granted or denied, counts as a completed reminder setup; an empty
        // result, which Android delivers when the request is interrupted, leaves the user on this
        // screen.
        if (grantResults.isNotEmpty()) {
            reportRemindSuccess()
            navigateToSuccess()
        }
    }

    /**
     * 不再提醒
     */
    private fun reportSkipClick() {
        (activity as TrainNotCustomActivity?)?.let {
            EventLogger.logEvent(LogEventConstant.click_skip_train_not_custom_remind,
                mapOf(
                    "categoryCode" to it.targetCode,
                    "gender" to UserConfig.getUserInfo().gender,
                )
            )
        }
    }


    private fun navigateToSuccess() {
        val navOptions = getNavOptions(false, -1, false)
        // navigate only runs when the current destination still owns this action; otherwise, for
        // instance after a second trigger once the success screen is showing, NavController would
        // throw for an unknown action.
        if (NavHostFragment.findNavController(this).currentDestination?.let {
                it.getAction(
                    R.id.action_trainCustomRemindFragment_to_trainCustomSucFragment
                )
            } != null)
            NavHostFragment.findNavController(this).navigate(
                R.id.action_trainCustomRemindFragment_to_trainCustomSucFragment,
                Bundle(),
                navOptions
            )
    }

    /**
     * 定制提醒成功
     */
    private fun reportRemindSuccess() {
        (activity as TrainNotCustomActivity?)?.let { targetActivity ->
            EventLogger.logEvent(LogEventConstant.train_not_custom_remind_suc,
                mapOf(
                    "categoryCode" to targetActivity.targetCode,
                    "gender" to UserConfig.getUserInfo().gender
                )
            )
        }
    }
}
