/*
 * Holds the current user's reminders and the earliest upcoming reminder time as LiveData for the
 * UI. Reminders are read from and written to the database box for RemindListEntity, with queries
 * narrowed by current-user filters. Loading the list also switches off one-time reminders whose
 * time has passed, then writes them back before publishing. Fire times are built from today's date
 * plus the entry's hour and minute, then shifted by whole days according to its weekday entries.
 */
package com.ralrilor.app.fitness.module.mine.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.TimeUtils
import com.ralrilor.app.fitness.arms.utils.DateUtils
import app.store.query.CurrentUserRemindFilter
import app.store.query.CurrentUserRemindListFilter
import com.ralrilor.app.fitness.arms.db.DatabaseHolder
import app.fitness.data.UserConfig
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.RemindListEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.DecimalFormat
import java.util.Calendar

/**
 * @description vm
 */
class RemindModel : ViewModel() {
    /**
     * Set on the main thread by addRemindList and deleteRemindList, and posted from the IO thread
     * by getDataList.
     */
    val remindList by lazy { MutableLiveData<MutableList<RemindListEntity>>() }

    /**
     * Epoch millis of the nearest reminder, or 0 when the query finds nothing or the box store is
     * unavailable.
     */
    val nextRemindTime by lazy { MutableLiveData<Long>() }


    /**
     * 添加到数据库并更新
     *
     * @param entity
     */
    fun addRemindList(entity: RemindListEntity) {
        viewModelScope.launch {
            // Stamps the entity with the current user's id, or an empty string when there is no
            // user info, before storing it.
            entity.userId = UserConfig.userInfo?.userID ?: ""
            DatabaseHolder.boxStore
                ?.boxFor(RemindListEntity::class.java)
                ?.put(entity)
        }
        // The existing list instance is mutated in place; contains relies on RemindListEntity
        // equality, so an equal entity is not appended twice, and reassigning value still notifies
        // observers.
        val tempRemindList = remindList.value ?: mutableListOf()
        if (!tempRemindList.contains(entity)) {
            tempRemindList.add(entity)
        }
        remindList.value = tempRemindList
    }

    /**
     * 从数据库获取并更新
     */
    fun getRemindListFromDao() {
        viewModelScope.launch {
            getDataList()
        }
    }

    /**
     * 在 IO 线程读取提醒列表，关闭已过期的单次提醒后写回并发布
     */
    private suspend fun getDataList() {
        withContext(Dispatchers.IO) {
            var toBoxFor: MutableList<RemindListEntity>? = null
            val box = DatabaseHolder.boxStore?.boxFor(RemindListEntity::class.java)
            // toBoxFor stays null when the box store is missing, so the steps below are skipped
            // and nothing is posted.
            box?.query()?.apply {
                filter(CurrentUserRemindListFilter.instance)
            }?.build()?.find()?.let {
                toBoxFor = it
            }
            toBoxFor?.forEach {
                // Entries without weekdays are one-time reminders: startTime is computed once and
                // kept, and on a later load it is compared with now. For example, a startTime at
                // 08:00 seen at 09:00 sets remind to false.
                if (it.weekly.isNullOrEmpty()) {
                    //只提醒一次
                    if (it.startTime == 0L) it.startTime = computeNextRemindTime(it)
                    //提醒时间已过，则关闭
                    if (it.startTime < System.currentTimeMillis()) it.remind = false
                }
            }
            // The whole list is written back so the computed startTime and remind values persist
            // before publishing.
            toBoxFor?.let { box?.put(it) }

            toBoxFor?.let {
                remindList.postValue(it)
            }
        }
    }

    /**
     * 计算下一次提醒时间
     */
    fun computeNextRemindTime(remindListEntity: RemindListEntity): Long {
        // The hour text comes from DateUtils.formatHour12 when day is 1, otherwise from
        // formatHour, both padded to two digits; the result is today's date at that hour and
        // minute, parsed back at minute precision.
        var nextRemindTime: Long = 0
        val interval = remindListEntity.day
        val hourStr = DateUtils.formatHour(remindListEntity, DecimalFormat("00"))
        val minStr = remindListEntity.minute
        val time = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy/MM/dd") + " ${
            if (interval == 1) DateUtils.formatHour12(
                remindListEntity, 12, DecimalFormat("00")
            ) else hourStr
        }:$minStr"
        val millis = TimeUtils.string2Millis(time, "yyyy/MM/dd HH:mm")
        if (remindListEntity.weekly.isNotEmpty()) {
            val cal = Calendar.getInstance()
            cal.timeInMillis = System.currentTimeMillis()
            // DAY_OF_WEEK runs 1 to 7 from Sunday, so w runs 0 (Sunday) to 6 (Saturday).
            val w = cal[Calendar.DAY_OF_WEEK] - 1
            // firstOrNull follows list order. For example, with w = 3 and weeks [1, 5], nextWeek
            // is 5 and the offset is 2 days. With weeks [1] only, the step case gives 1 + 7 − 3 =
            // 5 days.
            val nextWeek = remindListEntity.weekly.firstOrNull { it.week >= w }

            val nextWeekStep = remindListEntity.weekly.firstOrNull { it.week < w }

            val index = when {
                nextWeek != null -> Math.abs(nextWeek.week - w)
                nextWeekStep != null -> Math.abs(nextWeekStep.week + 7 - w)
                else -> {
                    0
                }
            }
            // An offset of 0 keeps today's slot even if it has already passed; getNextRemindTime
            // handles that case separately.
            nextRemindTime += millis + (index * 24 * 60 * 60 * 1000)

        } else {
            // A slot earlier today moves to the same time tomorrow.
            nextRemindTime = if (millis >= System.currentTimeMillis()) {
                millis
            } else millis + (24 * 60 * 60 * 1000)
        }
        return nextRemindTime
    }

    /**
     * 计算所有提醒中最近的一次提醒时间并发布
     */
    fun getNextRemindTime() {
        viewModelScope.launch(Dispatchers.IO) {
            val box = DatabaseHolder.boxStore?.boxFor(RemindListEntity::class.java)
            var toBoxFor: List<RemindListEntity>? = null
            box?.query()?.apply {
                filter(CurrentUserRemindFilter.instance)
            }?.build()?.find()?.let {
                toBoxFor = it
            }
            var minNextRemindTime: Long = 0
            toBoxFor?.forEach {
                var nextRemindTime: Long = 0
                val interval = it.day
                val hourStr = DateUtils.formatHour(it, DecimalFormat("00"))
                val minStr = it.minute
                val time = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy/MM/dd") + " ${
                    if (interval == 1) DateUtils.formatHour12(
                        it, 12, DecimalFormat("00")
                    ) else hourStr
                }:$minStr"
                val millis = TimeUtils.string2Millis(time, "yyyy/MM/dd HH:mm")
                if (it.weekly.isNotEmpty()) {
                    val cal = Calendar.getInstance()
                    cal.timeInMillis = System.currentTimeMillis()
                    val w = cal[Calendar.DAY_OF_WEEK] - 1
                    val nextWeek = it.weekly.firstOrNull { weekDay -> weekDay.week >= w }
                    val nextWeekStep = it.weekly.firstOrNull { weekDay -> weekDay.week < w }
                    val index = when {
                        nextWeek != null -> {
                            val week = Math.abs(nextWeek.week - w)
                            // Both times are compared as minute-precision strings, so the current
                            // minute counts as passed. For example, with w = 2 and weeks [0, 2],
                            // the offset becomes 0 + 7 − 2 = 5 days.
                            if (week == 0) {
                                if (TimeUtils.millis2String(millis, "yyyy/MM/dd HH:mm")
                                        .compareTo(
                                            TimeUtils.millis2String(
                                                System.currentTimeMillis(),
                                                "yyyy/MM/dd HH:mm"
                                            )
                                        ) <= 0
                                ) {
                                    // Today's slot has passed: with one weekday the next run is
                                    // seven days later; otherwise the offset comes from the next
                                    // later weekday, wrapping to the first weekly entry.
                                    if (it.weekly.size == 1) 7 else {
                                        it.weekly.firstOrNull { weekDay -> weekDay.week > w }
                                            ?.let { weekDay -> weekDay.week - w }
                                            ?: (it.weekly[0].week + 7 - w)
                                    }
                                } else {
                                    week
                                }
                            } else {
                                week
                            }
                        }
                        nextWeekStep != null -> Math.abs(nextWeekStep.week + 7 - w)
                        else -> {
                            0
                        }
                    }
                    nextRemindTime += millis + (index * 24 * 60 * 60 * 1000)
                } else {
                    // A non-zero startTime, as stored by getDataList, is used as is; otherwise
                    // today's or tomorrow's slot is used.
                    nextRemindTime = if (it.startTime != 0L) it.startTime else if (millis >= System.currentTimeMillis()) millis else millis + (24 * 60 * 60 * 1000)
                }
                // 0 marks that no candidate has been found yet, so the first reminder always sets
                // the minimum.
                if (minNextRemindTime == 0L || nextRemindTime < minNextRemindTime) {
                    minNextRemindTime = nextRemindTime
                }
            }
            // Posted from the IO thread; 0 is posted when no reminder matched.
            nextRemindTime.postValue(minNextRemindTime)
        }
    }

    /**
     * 删除提醒列表条目
     *
     */
    fun deleteRemindList(remindListEntity: RemindListEntity) {
        viewModelScope.launch {
            // Removes the entity from the box first, then from the in-memory list; if the list was
            // never set, it stays null.
            DatabaseHolder.boxStore
                ?.boxFor(RemindListEntity::class.java)
                ?.remove(remindListEntity)
            val tempRemindList = remindList.value
            tempRemindList?.remove(remindListEntity)
            remindList.value = tempRemindList
        }
    }
}
