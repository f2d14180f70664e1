/*
 * Creates or edits a workout reminder. Three number pickers hold a 12-hour time and an AM/PM flag,
 * and a weekday dialog sets the repeat days. The result is stored in the activity-scoped
 * RemindModel and mirrored as an event in the system calendar through CalendarContract. initData
 * fills the pickers and, when editing, loads the stored entry at navArgs.item; the finish button
 * then runs findMatchingRemind, which writes the picker values into currentRemind and looks for a
 * stored entry with the same time. Calendar rows are found again only by title, HH:mm start and
 * RRULE, so formatRemindTime, buildRepeatRule and addCalendarEvent must produce matching values.
 */
package com.ralrilor.app.fitness.module.mine.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.CalendarContract
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import app.analytics.EventLogger
import app.fitness.data.UserConfig
import app.fitness.base.common.feature.calendar.util.getCategoryTitle
import com.ralrilor.app.fitness.module.common.ext.setOnLazyClick
import app.remind.adapter.WeekAdapter
import app.remind.nav.RemindEditFragmentArgs
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseFragment
import com.ralrilor.app.fitness.arms.widget.NumberPickerView
import com.ralrilor.app.fitness.module.mine.ui.RemindActivity
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.RemindListEntity
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.WeekEntity
import com.ralrilor.app.fitness.module.mine.vm.RemindModel
import com.ralrilor.app.fitness.utils.LogEventConstant

import com.chad.library.adapter.base.listener.OnItemClickListener
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import unnamed.RemindEditDialogListener
import unnamed.WeekSelectListener

import java.text.DecimalFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone
import kotlin.math.abs

/**
 * Implements OnItemClickListener so taps in the weekday adapter toggle the check flag directly on
 * its WeekEntity items.
 */
class RemindEditFragment : BaseFragment(), OnItemClickListener {

    /**
     * isAdd selects create mode; when editing, item is an index into the model's remindList.
     */
    private val navArgsLazy = navArgs<RemindEditFragmentArgs>()
    private val navArgs: RemindEditFragmentArgs get() = navArgsLazy.value
    /**
     * Taken from the activity's ViewModelProvider, so the reminder list is shared with anything
     * else that gets RemindModel from the same activity.
     */
    private var remindModel: RemindModel? = null
    /**
     * Weekdays of the entry being edited; only read in initData to preset check flags, and it
     * stays empty in add mode.
     */
    private var repeatWeeks: MutableList<WeekEntity> = mutableListOf()
    @JvmField
    var weekItems: MutableList<WeekEntity> = mutableListOf()
    /**
     * Holds separate WeekEntity objects with the same starting flags as weekItems;
     * findMatchingRemind takes checked days from this list, so a toggle on weekItems reaches it
     * only if copied across.
     */
    @JvmField
    var weekItemsAll: MutableList<WeekEntity> = mutableListOf()
    private var adapter: WeekAdapter? = null
    @JvmField
    var pendingWeeks: MutableList<Int> = mutableListOf()
    /**
     * In edit mode this is the element held in the model's list itself, so writes in
     * findMatchingRemind change the stored entry; in add mode findMatchingRemind replaces it with
     * a new entity.
     */
    private var currentRemind: RemindListEntity? = null
    /**
     * Holds the pre-edit values so tv_finish can still find and delete the old calendar event
     * after currentRemind has been overwritten.
     */
    private var editingRemind: RemindListEntity? = null
    /**
     * Passed to requestPermissions; onRequestPermissionsResult does not compare it.
     */
    private val requestCode = 100

    override fun initData(savedInstanceState: Bundle?) {
        remindModel = activity?.run {
            ViewModelProvider(this)[RemindModel::class.java]
        }
        val time = GregorianCalendar.getInstance() as GregorianCalendar
        // HOUR_OF_DAY runs 0..23, so the hour picker gets hour % 12 and the half picker 0 or 1;
        // for example 14:30 gives hour 2, minute 30, half 1.
        val hour = time [Calendar.HOUR_OF_DAY]
        val minute = time[Calendar.MINUTE]
        val half = if (hour < 12) 0 else 1
        val minHour = 0
        val maxHour = 11
        val minMinute = 0
        val maxMinute = 59
        val minHalf = 0
        val maxHalf = 1
        setupPicker(requireView().findViewById(R.id.picker_hour), minHour, maxHour, hour % 12)
        setupPicker(requireView().findViewById(R.id.picker_minute), minMinute, maxMinute, minute)
        setupPicker(requireView().findViewById(R.id.picker_half_day), minHalf, maxHalf, half)

        if (navArgs.isAdd) {
            requireView().findViewById<ImageView>(R.id.iv_delete).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.iv_delete).setBackgroundResource(R.drawable.icon_delete)
            requireView().findViewById<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
            // get throws if the index is outside the list; a null list leaves currentRemind null,
            // and the pickers keep the current time.
            currentRemind = remindModel?.remindList?.value?.get(navArgs.item)
            val localWeek = StringBuffer()
            currentRemind?.let {
                repeatWeeks = it.weekly
                requireView().findViewById<NumberPickerView>(R.id.picker_hour).value = it.hour
                requireView().findViewById<NumberPickerView>(R.id.picker_minute).value = it.minute
                requireView().findViewById<NumberPickerView>(R.id.picker_half_day).value = it.day
                // Builds the repeat summary by looking up each stored week number in the string
                // array and adding a space after it.
                it.weekly.forEach { week ->
                    localWeek.append(resources.getStringArray(R.array.weekly)[week.week].toString() + " ")
                }
            }

            // 深拷贝 RemindListEntity
            val deepCopyRemind = RemindListEntity()
            currentRemind?.let {
                deepCopyRemind.weekly.clear()
                it.weekly.forEach { week ->
                    deepCopyRemind.weekly.add(WeekEntity(0, week.week, week.weekText, week.isCheck))
                }
                deepCopyRemind.day = it.day
                deepCopyRemind.hour = it.hour
                deepCopyRemind.minute = it.minute
                deepCopyRemind.remind = it.remind
            }
            // Week entries are copied field by field, so later changes to currentRemind.weekly do
            // not reach this copy.
            editingRemind = deepCopyRemind

            // An empty weekly list means a one-time reminder, shown with the remind_once label.
            if (TextUtils.isEmpty(localWeek.toString())) {
                requireView().findViewById<TextView>(R.id.tv_repeat_day).text = resources.getString(R.string.remind_once)
            } else {
                requireView().findViewById<TextView>(R.id.tv_repeat_day).text = localWeek.toString()
            }
        }
        weekItems = mutableListOf()
        weekItemsAll = mutableListOf()
        var check: Boolean
        // The loop length comes from getIntArray on the same resource that supplies the day
        // labels.
        for (i in resources.getIntArray(R.array.weekly).indices) {
            // Days start checked only when editing an entry that already repeats on that week
            // number.
            check = if (navArgs.isAdd || repeatWeeks.isEmpty()) {
                false
            } else {
                repeatWeeks.any { it.week == i }
            }
            weekItems.add(WeekEntity(0, i, resources.getStringArray(R.array.weekly)[i], check))
            weekItemsAll.add(WeekEntity(0, i, resources.getStringArray(R.array.weekly)[i], check))
        }
        adapter = WeekAdapter(R.layout.item_week_select, weekItems)
        adapter?.setOnItemClickListener(this)
    }

    private fun setupPicker(picker: NumberPickerView, min: Int, max: Int, default: Int) {
        with(picker) {
            minValue = min
            maxValue = max
            value = default
        }
    }

    /**
     * Flips the tapped day in place and redraws the whole list; an empty list or an out-of-range
     * position changes nothing.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val items = adapter.data
        if (items.isNullOrEmpty()) {
            return
        }
        if (items.size > position) {
            with(items[position] as WeekEntity) {
                isCheck = !isCheck
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_remind_edit, container, false)
    }

    /**
     * tv_finish saves, tv_back leaves, iv_delete removes the entry and ll_repeat opens the weekday
     * dialog.
     */
    override fun onLazyClick() {
        setOnLazyClick(requireView().findViewById(R.id.tv_finish), requireView().findViewById(R.id.tv_back), requireView().findViewById(R.id.iv_delete), requireView().findViewById(R.id.ll_repeat)) { view ->
            when (view.id) {
                R.id.tv_finish -> {
                    // The nullable cast makes the click do nothing when the fragment has no
                    // activity.
                    val remindActivity = activity as RemindActivity? ?: return@setOnLazyClick
                    if (remindActivity.hasCalendarPermission()) {
                        // findMatchingRemind must run first because it copies the picker values
                        // into currentRemind.
                        val matchedRemind = findMatchingRemind()
                        // If a stored entry already has this time, the old event (editingRemind)
                        // and that entry's event are removed, and the weekdays are merged,
                        // dropping repeats by week number. For example, matched [1,3] and current
                        // [3,5] give [1,3,5]. One event is then written for the merged entry.
                        if (matchedRemind != null) {
                            deleteCalendarEvent(context, editingRemind)
                            deleteCalendarEvent(context, matchedRemind)
                            val mergedWeekly = (matchedRemind.weekly + currentRemind?.weekly.orEmpty()).distinctBy { it.week }
                            matchedRemind.weekly.clear()
                            matchedRemind.weekly.addAll(mergedWeekly)
                            // The lambda runs only when addCalendarEvent fails; on success
                            // addCalendarEvent saves on its own.
                            addCalendarEvent(context, matchedRemind) {
                                saveRemind(matchedRemind)
                            }
                        } else {
                            addCalendarEvent(context, currentRemind) {
                                saveRemind(currentRemind)
                            }
                        }
                    } else {
                        showCalendarPermissionDialog()
                    }
                }
                R.id.tv_back -> {
                    navigateBack()
                }
                R.id.iv_delete -> {
                    currentRemind?.let {
                        // The model entry is removed first; the calendar event is deleted only
                        // while permission is held, otherwise it stays in the system calendar.
                        remindModel?.deleteRemindList(it)
                        // 删掉系统日历提醒
                        if ((activity as RemindActivity?)?.hasCalendarPermission() == true) {
                            deleteCalendarEvent(context, currentRemind)
                        }
                    }
                    navigateBack()
                }
                R.id.ll_repeat -> {
                    showWeekSelectDialog()
                }
            }
        }
    }

    /**
     * A row matches when its title is the app name and its start formats to the reminder's HH:mm.
     * One-time reminders also need an empty RRULE, while repeating ones need exactly
     * buildRepeatRule's string, so the same days listed in another order do not match.
     */
    private fun isSameCalendarEvent(title: String?, startTime: Long, rrule: String?, remind: RemindListEntity): Boolean {
        val startTimeStr = TimeUtils.millis2String(startTime, "HH:mm")
        return if (remind.weekly.isEmpty()) {
            (rrule.isNullOrEmpty()) && title == getString(R.string.app_name) && startTimeStr == formatRemindTime(remind)
        } else {
            rrule == buildRepeatRule(remind) && title == getString(R.string.app_name) && startTimeStr == formatRemindTime(remind)
        }
    }

    /**
     * day 1 adds 12 hours: hour 3, minute 5 gives "15:05" with day 1 and "03:05" with day 0.
     */
    private fun formatRemindTime(remind: RemindListEntity): String {
        val half = remind.day
        val hour = DecimalFormat("00").format(remind.hour)
        val minute = DecimalFormat("00").format(remind.minute)
        val finalHour = if (half != 1) hour else DecimalFormat("00").format(remind.hour + 12)
        return "$finalHour:$minute"
    }

    @SuppressLint("MissingPermission")
    fun deleteCalendarEvent(context: Context?, remind: RemindListEntity?) {
        if (context == null || remind == null) return
        val calendarUri = CalendarContract.Events.CONTENT_URI
        val cursor = context.contentResolver.query(calendarUri, null, null, null, null)
        cursor?.use {
            if (it.count > 0) {
                it.moveToFirst()
                do {
                    val existingCalendarTitle = it.getString(it.getColumnIndex("title"))
                    val existingCalendarRrule = it.getString(it.getColumnIndex("rrule"))
                    val existingCalendarStartTime = it.getLong(it.getColumnIndex("dtstart"))
                    if (isSameCalendarEvent(existingCalendarTitle, existingCalendarStartTime, existingCalendarRrule, remind)) {
                        // Calendars._ID names the same _id column that identifies the event row.
                        val id = it.getInt(it.getColumnIndex(CalendarContract.Calendars._ID))
                        val deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id.toLong())
                        val result = try {
                            context.contentResolver.delete(deleteUri, null, null)
                        } catch (e: Exception) {
                            -1
                        }
                        if (result == -1) {
                            return
                        }
                    }
                    // Stepping past the last row sets isAfterLast, which ends the do-while.
                    if (!it.isAfterLast) {
                        it.moveToNext()
                    }
                } while (!it.isAfterLast)
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun addCalendarEvent(context: Context?, remind: RemindListEntity?, error: () -> Unit) {
        if (context == null || remind == null) {
            error.invoke()
            navigateBack()
            return
        }

        val remindActivity = activity as RemindActivity? ?: return
        // A negative id is treated as failure.
        val calId = remindActivity.addCalendar(context)
        if (calId < 0) {
            // 获取日历失败
            error.invoke()
            navigateBack()
            return
        }

        val timeZone = TimeZone.getDefault()
        val mCalendar: Calendar = Calendar.getInstance()

        // The same 12-to-24-hour conversion as formatRemindTime; both must agree or
        // deleteCalendarEvent will not find this event later.
        val hour = remind.day
        val minute = DecimalFormat("00").format(remind.hour)
        val min = DecimalFormat("00").format(remind.minute)
        val timeHour = if (hour != 1) minute else DecimalFormat("00").format(remind.hour + 12)

        val currentDate = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy/MM/dd")
        // Today's date combined with the reminder time, in milliseconds.
        val remindStartTime = TimeUtils.string2Millis("$currentDate $timeHour:$min", "yyyy/MM/dd HH:mm")

        var startTime = remindStartTime
        if (remind.weekly.isNotEmpty()) {
            val current = Calendar.getInstance()
            current.timeInMillis = System.currentTimeMillis()
            // 周日为 0
            val currentHour = current.get(Calendar.DAY_OF_WEEK) - 1
            // find takes the first entry in list order. With today 3 and days [1,5], nextHour is
            // 5, so diff is 2. With days [1], lastHour gives 7+1-3 = 5, the following Monday. A
            // day equal to today gives diff 0 even if the time has passed.
            val nextHour = remind.weekly.find { it.week >= currentHour }
            val lastHour = remind.weekly.find { it.week < currentHour }
            val diff = when {
                nextHour != null -> abs(nextHour.week - currentHour)
                lastHour != null -> abs(7 + lastHour.week - currentHour)
                else -> 0
            }
            // The product is Int arithmetic; at most 6 days, or 518,400,000 ms, stays within Int
            // range.
            startTime += (diff * 24 * 60 * 60 * 1000).toLong()
        } else {
            if (remindStartTime <= System.currentTimeMillis()) {
                // 时间已过，顺延一天
                val nextDayTime = 24 * 60 * 60 * 1000 // 一天的毫秒数
                startTime = remindStartTime + nextDayTime
            }
        }
        mCalendar.setTimeInMillis(startTime)
        val eventStartTime = mCalendar.time.time
        // End is start plus 60 seconds and is used only by the one-time branch.
        mCalendar.setTimeInMillis(mCalendar.time.time + 60 * 1000)
        val remindEndTime = mCalendar.time.time
        val event = ContentValues()
        event.put(CalendarContract.Events.TITLE, getString(R.string.app_name))
        event.put(CalendarContract.Events.CALENDAR_ID, calId)
        event.put(CalendarContract.Events.DTSTART, eventStartTime)
        if (remind.weekly.isNotEmpty()) {
            event.put(CalendarContract.Events.RRULE, buildRepeatRule(remind))
            // The calendar provider takes DURATION instead of DTEND for events with an RRULE.
            event.put(CalendarContract.Events.DURATION, "P0M")
        } else {
            // 非重复事件
            event.put(CalendarContract.Events.DTEND, remindEndTime)
        }
        event.put(CalendarContract.Events.HAS_ALARM, 0)
        event.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.id)
        val uri = try {
            context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, event)
        } catch (e: Exception) {
            null
        }
        if (uri != null) {
            // parseId reads the new event's id from the last path segment of the returned URI.
            val eventId = ContentUris.parseId(uri)
            //事件提醒的设定
            val reminders = ContentValues()
            reminders.put(CalendarContract.Reminders.EVENT_ID, eventId)
            reminders.put(CalendarContract.Reminders.MINUTES, 0)
            reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            //添加事件提醒
            val remindersUri = try {
                context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminders)
            } catch (e: Exception) {
                null
            }
            if (remindersUri == null) {
                error.invoke()
                navigateBack()
                return
            }
            // In add mode findMatchingRemind builds a fresh currentRemind again from the pickers;
            // a null result makes saveRemind store currentRemind.
            saveRemind(findMatchingRemind())
        } else {
            error.invoke()
            navigateBack()
        }
    }

    /**
     * Days [1,3] give "FREQ=WEEKLY;WKST=MO;BYDAY=MO,WE"; week numbers outside 0..6 add nothing.
     */
    private fun buildRepeatRule(remindListEntity: RemindListEntity): String {
        val localWeek = StringBuffer()
        localWeek.append("FREQ=WEEKLY;WKST=MO;BYDAY=")
        for (i in remindListEntity.weekly.indices) {
            when (remindListEntity.weekly[i].week) {
                0 -> localWeek.append("SU" + ",")
                1 -> localWeek.append("MO" + ",")
                2 -> localWeek.append("TU" + ",")
                3 -> localWeek.append("WE" + ",")
                4 -> localWeek.append("TH" + ",")
                5 -> localWeek.append("FR" + ",")
                6 -> localWeek.append("SA" + ",")
            }
        }
        // Drops the trailing comma; both callers reach this only with a non-empty weekly list.
        return localWeek.substring(0, localWeek.length - 1).toString()
    }

    /**
     * Copies the picker values into currentRemind and returns the first stored entry with the same
     * hour, minute and half-day flag, or null.
     */
    fun findMatchingRemind(): RemindListEntity? {
        val hour = requireView().findViewById<NumberPickerView>(R.id.picker_hour).value
        val minute = requireView().findViewById<NumberPickerView>(R.id.picker_minute).value
        val day = requireView().findViewById<NumberPickerView>(R.id.picker_half_day).value

        val isAdd = navArgs.isAdd
        if (isAdd) {
            currentRemind = RemindListEntity()
            currentRemind?.remind = true
        }

        currentRemind?.hour = hour
        currentRemind?.minute = minute
        currentRemind?.day = day

        // The checked days replace weekly; weekItemsAll is empty until initData has run.
        if (weekItemsAll.isNotEmpty()) {
            currentRemind?.weekly?.clear()
            currentRemind?.weekly?.addAll(weekItemsAll.filter { it.isCheck })
        }

        // In edit mode currentRemind sits in the list and now has these values, so it matches
        // itself unless an earlier entry matches first.
        val matchedRemind = currentRemind?.let { current ->
            remindModel?.let { model ->
                model.remindList.value?.filter { it.hour == current.hour && it.minute == current.minute && it.day == current.day }
            }
        }?.firstOrNull()
        return matchedRemind
    }

    /**
     * Merges currentRemind's days into the target, keeping the target's entries first and dropping
     * later ones with the same week number; when the target is currentRemind itself, its days stay
     * as they are.
     */
    fun saveRemind(remindListEntity: RemindListEntity?) {
        if (remindListEntity != null) {
            // 将新的weekly数据合并到旧数据中
            val newWeekly = currentRemind?.weekly?.let { oldWeekly ->
                (remindListEntity.weekly + oldWeekly).distinctBy { it.week }
            } ?: remindListEntity.weekly

            // 删除remindListEntity中的原有weekly数据
            remindListEntity.weekly.clear()
            remindListEntity.weekly.addAll(newWeekly)

            // startTime falls back to 0 when there is no model.
            remindListEntity.startTime = remindModel?.computeNextRemindTime(remindListEntity) ?: 0
            remindModel?.addRemindList(remindListEntity)

            // 日志统计
            EventLogger.firebaseAnalytics?.logEvent(LogEventConstant.page_mine_notice_repeat.name, null)

        } else {
            // Reached when no target was passed; currentRemind is stored with its computed start
            // time.
            currentRemind?.startTime = remindModel?.computeNextRemindTime(currentRemind!!) ?: 0
            currentRemind?.let {
                remindModel?.addRemindList(it)
            }
        }
        EventLogger.firebaseAnalytics?.logEvent(LogEventConstant.page_mine_notice_suc.name, null)
        (activity as RemindActivity?)?.let {
            // An extra analytics event is sent when the host activity's source is "TrainResult".
            if (it.source == "TrainResult") {
                EventLogger.firebaseAnalytics?.logEvent(LogEventConstant.modify_train_result_remind_suc.name, null)
            }
        }
        // Every save ends by leaving the screen.
        navigateBack()
    }

    /**
     * Shows the fragment's single adapter over weekItems in a dialog. tv_ok and iv_close get
     * WeekSelectListener with codes 0 and 1, together with the fragment and the dialog.
     */
    private fun showWeekSelectDialog() {
        context?.let {
            val dialog = AlertDialog.Builder(it, R.style.dialog_input).create()

            val customView = LayoutInflater.from(context).inflate(R.layout.dialog_week_select, null).apply {
                // 找到Dialog中的控件
                findViewById<RecyclerView>(R.id.rv_week_select).apply {
                    layoutManager = LinearLayoutManager(this@RemindEditFragment.context, LinearLayoutManager.VERTICAL, false)
                    adapter = this@RemindEditFragment.adapter
                    this@RemindEditFragment.adapter?.setList(weekItems)
                }
                findViewById<View>(R.id.tv_ok)?.setOnClickListener(WeekSelectListener(0, this@RemindEditFragment, dialog))
                findViewById<View>(R.id.iv_close)?.setOnClickListener(WeekSelectListener(1, this@RemindEditFragment, dialog))
            }
            dialog.setView(customView)

            dialog.show()
            // Width is the screen width less 40 dp and height wraps the content, centered.
            dialog.window?.setLayout(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40f), WindowManager.LayoutParams.WRAP_CONTENT)
            val params = dialog.window?.attributes
            params?.gravity = Gravity.CENTER
        }
    }

    /**
     * Shows the custom permission prompt; tv_agree and tv_no_thanks get RemindEditDialogListener
     * with codes 0 and 1.
     */
    private fun showCalendarPermissionDialog() {
        context?.let {
            val dialog = AlertDialog.Builder(it, R.style.dialog_input).create()

            val customView = LayoutInflater.from(context).inflate(R.layout.dialog_calendar_permission, null).apply {
                // 找到Dialog中的控件
                findViewById<TextView>(R.id.tv_agree)?.apply {
                    setOnClickListener(RemindEditDialogListener(0, this@RemindEditFragment, dialog))
                }
                findViewById<TextView>(R.id.tv_no_thanks)?.apply {
                    setOnClickListener(RemindEditDialogListener(1, this@RemindEditFragment, dialog))
                }
            }
            dialog.setView(customView)

            dialog.show()
            dialog.window?.setLayout(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40f), WindowManager.LayoutParams.WRAP_CONTENT)
            val params = dialog.window?.attributes
            params?.gravity = Gravity.CENTER
        }
    }

    /**
     * Does nothing below API 23 or when the fragment is not attached; the answer arrives in
     * onRequestPermissionsResult.
     */
    fun requestCalendarPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isAdded) {
            requestPermissions(arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR), requestCode)
        }
    }

    /**
     * Pops this destination off the navigation back stack.
     */
    private fun navigateBack() = NavHostFragment.findNavController(this).navigateUp()

    /**
     * Only grantResults[0], WRITE_CALENDAR in the request order, is checked. This path adds the
     * event for the matched or current entry without first deleting older events as tv_finish
     * does.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 权限被授予
            // 在这里执行需要权限的操作
            val matchedRemind = findMatchingRemind()
            val finalRemindListEntity = if (matchedRemind != null) matchedRemind else currentRemind
            addCalendarEvent(context, finalRemindListEntity) {
                saveRemind(finalRemindListEntity)
            }
        }
    }
}
