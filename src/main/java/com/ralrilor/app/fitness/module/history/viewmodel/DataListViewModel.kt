/*
 * Builds the history screen's data from the local object store. loadChartData merges Google Fit or
 * step-counter entries with training courses into one HistoryData per day, then rolls those days
 * up into day, week or month DailyStat lists. loadGoogleFitCal fetches the raw Google Fit entries
 * for the day, week or month around a timestamp. Both run their store queries on Dispatchers.IO
 * inside viewModelScope and publish through the LiveData fields with postValue, so observers
 * receive results on the main thread. In both methods the type argument picks the period: 0 is day
 * and 1 is week. Type 2 is month, and loadChartData also treats any other value as month.
 */
package com.ralrilor.app.fitness.module.history.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import com.ralrilor.app.fitness.utils.PermissionHelper
import com.ralrilor.app.fitness.arms.db.DatabaseHolder
import app.fitness.history.model.DailyStat
import app.fitness.history.model.HistoryData
import app.store.query.CurrentUserCourseFilter
import app.store.query.DateRangeEmailFilter
import app.store.query.EmailFilter
import app.fitness.data.UserConfig
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.ralrilor.app.fitness.NoxApplication
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity
import com.ralrilor.app.fitness.module.gfit.entity.GoogleFitEntity
import com.ralrilor.app.fitness.module.gfit.helper.GFitHelper
import com.ralrilor.app.fitness.module.step.model.dao.StepInfo
import com.ralrilor.app.fitness.arms.utils.DateUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.math.min

class DataListViewModel : ViewModel() {

    private val simpleName = DataListViewModel::class.java.simpleName
    /**
     * Raw Google Fit entries for the range chosen in loadGoogleFitCal, with one field each for
     * types 0, 1 and 2.
     */
    val dayData = MutableLiveData<List<GoogleFitEntity>>()
    val weekData = MutableLiveData<List<GoogleFitEntity>>()
    val monthData = MutableLiveData<List<GoogleFitEntity>>()
    /**
     * Aggregated chart points posted by loadChartData; each is created lazily on first access,
     * which can happen inside the IO coroutine.
     */
    val dayChart by lazy { MutableLiveData<List<DailyStat>>() }
    val weekChart by lazy { MutableLiveData<List<DailyStat>>() }
    val monthChart by lazy { MutableLiveData<List<DailyStat>>() }
    /**
     * Per-day history cache; when it holds a non-empty list, loadChartData reuses it instead of
     * querying the store again.
     */
    private val allData by lazy { MutableLiveData<List<HistoryData>>() }


    fun loadChartData(type: Int) {
        // The whole load runs on Dispatchers.IO, which is why every result is published with
        // postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            val historyList = if (allData.value.isNullOrEmpty()) {
                // Google Fit data wins when authorized and is limited to the signed-in account's
                // email. The step counter is used only otherwise, and with neither source the list
                // is empty.
                val googleFitList = if (GFitHelper.isAuthorized()) {
                    val account = GoogleSignIn.getAccountForExtension(
                        NoxApplication.instance,
                        GFitHelper.fitnessOptions
                    )
                    val email = account.email
                    DatabaseHolder.boxStore?.boxFor(GoogleFitEntity::class.java)?.query()?.filter(
                        EmailFilter(email)
                    )?.build()?.find()
                } else if (PermissionHelper.isStepCountEnabled(NoxApplication.instance)) {
                    // Without Google Fit, daily entries are estimated from the locally counted steps
                    DatabaseHolder.boxStore?.boxFor(StepInfo::class.java)?.all?.map {
                        // A stored weight of zero or below falls back to 70, and the calorie
                        // estimate scales linearly with it.
                        val weight = if (UserConfig.getWeight() > 0) UserConfig.getWeight() else 70f
                        GoogleFitEntity(
                            date = it.timeMillis,
                            step = it.todayCount.toInt(),
                            cal = (it.todayCount / 2000 * weight * 0.8214).toFloat(),
                            email = UserConfig.userInfo?.userID.orEmpty()
                        )
                    } ?: listOf()
                } else {
                    listOf<GoogleFitEntity>()
                }
                // Courses are sorted by date so firstOrNull below gives the earliest course; with
                // no store, both lists stay null and add nothing.
                val courseList = DatabaseHolder.boxStore?.boxFor(
                    TrainCourseEntity::class.java
                )?.query()?.filter(CurrentUserCourseFilter.instance)?.build()?.find()
                    ?.sortedBy { it.date }
                val realStartTime = System.currentTimeMillis()
                // Start of the local day holding the earliest record
                val startTime =
                    min(
                        courseList?.firstOrNull()?.date ?: System.currentTimeMillis(),
                        googleFitList?.firstOrNull()?.date ?: System.currentTimeMillis()
                    ).let {
                        // This rounds down to local midnight using only the raw zone offset.
                        // Example: with an offset of +8 h and it at 01:00 UTC, (it + 8 h) % 1 day
                        // is 9 h. Subtracting 9 h gives 16:00 UTC of the previous day, which is
                        // 00:00 local. Daylight saving is not part of rawOffset.
                        it - (it + TimeZone.getDefault().rawOffset) % 86400000L
                    }

                val historyList = mutableListOf<HistoryData>()
                // Walks back one day at a time from now to the earliest day
                var dayTime = realStartTime
                // Each step keeps the current time of day, so days are visited newest first. With
                // the earliest record at today's midnight and now at 15:00, one pass runs before
                // dayTime falls below startTime.
                while (dayTime > startTime) {
                    val data = HistoryData().apply {
                        // startTime is the moment walked to, not that day's midnight, so the
                        // 24-hour window to endTime is offset from the calendar day that the
                        // filters below match on.
                        this.startTime = dayTime
                        this.endTime = dayTime + 86400000L
                        val filterGoogleList =
                            googleFitList?.filter { date -> DateUtils.isSameDay(date.date, dayTime) }
                        val filterCourseList =
                            courseList?.filter { date -> DateUtils.isSameDay(date.date, dayTime) }
                        // Calories and time add the day's fitness entries and courses. Steps come
                        // from fitness entries only, and a day counts as finished when it has at
                        // least one course.
                        calories =
                            (filterGoogleList?.fold(0f) { sum, entity -> sum + entity.cal } ?: 0f) +
                                (filterCourseList?.fold(0f) { sum, course -> sum + course.calories } ?: 0f)
                        time =
                            (filterGoogleList?.sumBy { it.duration } ?: 0) + (filterCourseList?.sumBy { it.time } ?: 0)
                        step = filterGoogleList?.sumBy { it.step } ?: 0
                        isFinished = !filterCourseList.isNullOrEmpty()
                        courses = filterCourseList
                    }
                    historyList.add(data)
                    dayTime -= 86400000L
                }
                historyList
            } else {
                allData.value!!
            }
            // Days arrive newest first, so every chart list runs from the latest period back.
            when (type) {
                0 -> {
                    dayChart.postValue(arrayListOf<DailyStat>().apply {
                        historyList.forEach {
                            val stat = DailyStat()
                            stat.period = 0
                            stat.calories = it.calories
                            stat.time = it.time
                            stat.startTime = it.startTime
                            stat.step = it.step
                            // isEmpty refers to the list being built by apply, so only the newest
                            // day is flagged as first.
                            stat.isFirst = isEmpty()
                            stat.courses = mutableListOf(it)
                            if (it.isFinished) {
                                stat.isFinished = 1
                            }
                            add(stat)
                        }
                    })
                }
                else -> {
                    // This branch groups runs of consecutive days sharing a week (type 1) or a
                    // month (any other type) into one DailyStat. lastTime starts at the first
                    // day's time, so that day opens the first group.
                    var lastTime = 0L
                    var dailyStat = DailyStat()
                    val result = arrayListOf<DailyStat>()
                    historyList.forEach { data ->
                        val thisStartTime = data.startTime
                        if (lastTime == 0L) lastTime = thisStartTime
                        val isSamePeriod =
                            if (type == 1) DateUtils.isSameWeek(thisStartTime, lastTime) else DateUtils.isSameMonth(
                                thisStartTime,
                                lastTime
                            )
                        // A change of period starts a fresh DailyStat; the previous one is already
                        // in result with its totals.
                        dailyStat = if (isSamePeriod) dailyStat else DailyStat()

                        if (result.isEmpty()) {
                            dailyStat.isFirst = true
                        }
                        dailyStat.calories = dailyStat.calories + data.calories
                        dailyStat.time = dailyStat.time + data.time
                        dailyStat.step = dailyStat.step + data.step
                        // This is overwritten for every day added, so a group ends with the start
                        // time of its oldest day.
                        dailyStat.startTime = data.startTime
                        if (data.isFinished) {
                            // For weeks and months, isFinished counts finished days rather than
                            // acting as a flag. A week with courses on two of its days ends at 2.
                            dailyStat.isFinished++
                        }
                        dailyStat.courses.add(data)
                        // A group is appended only on its first day; later days mutate the same
                        // object already held in result.
                        if (!result.contains(dailyStat)) {
                            dailyStat.period = type
                            result.add(dailyStat)
                        }
                        lastTime = thisStartTime
                    }
                    if (type == 1) {
                        weekChart.postValue(result)
                    } else {
                        monthChart.postValue(result)
                    }
                }
            }
        }
    }

    fun loadGoogleFitCal(type: Int, timestamp: Long) {
        // This starts on the main dispatcher and moves each query to IO; a type other than 0, 1 or
        // 2 posts nothing.
        viewModelScope.launch {
            when (type) {
                0 -> {
                    withContext(Dispatchers.IO) {
                        val startTime = DateUtils.getDayStart(timestamp)
                        // For today the range stops at now. A past day ends at its midnight plus
                        // 86,399,999 ms, which is 23:59:59.999 on a 24-hour day.
                        val endTime = if (DateUtils.isToday(timestamp)) {
                            System.currentTimeMillis()
                        } else {
                            startTime + 86400000L - 1
                        }
                        val account = GoogleSignIn.getAccountForExtension(
                            NoxApplication.instance,
                            GFitHelper.fitnessOptions
                        )
                        val email = account.email
                        dayData.postValue(
                            DatabaseHolder.boxStore?.boxFor(GoogleFitEntity::class.java)?.query()
                                ?.filter(DateRangeEmailFilter(startTime, endTime, email))?.build()?.find()
                        )
                    }
                }
                1 -> {
                    withContext(Dispatchers.IO) {
                        val calendar = Calendar.getInstance()
                        calendar.time = Date(timestamp)
                        // Calendar.SUNDAY is 1, so this moves to the Sunday of the calendar's week
                        // holding timestamp; the lines below then zero its time.
                        calendar[Calendar.DAY_OF_WEEK] = 1
                        calendar.set(Calendar.MINUTE, 0)
                        calendar.set(Calendar.HOUR_OF_DAY, 0)
                        calendar.set(Calendar.SECOND, 0)
                        calendar.set(Calendar.MILLISECOND, 0)
                        val startTime = calendar.timeInMillis
                        // The current week is cut off at now; a past week runs to the end of the
                        // Saturday computed below.
                        val realEndTime = if (DateUtils.isSameWeek(timestamp, System.currentTimeMillis())) {
                            System.currentTimeMillis()
                        } else {
                            val instance2 = Calendar.getInstance()
                            instance2.time = Date(timestamp)
                            // 0 is one below Calendar.SUNDAY, and the lenient Calendar moves it to
                            // the day before that Sunday; seven days on is that week's Saturday.
                            instance2[Calendar.DAY_OF_WEEK] = 0
                            // Reading timeInMillis makes the Calendar resolve the pending
                            // DAY_OF_WEEK change into a date before the seven days are added.
                            instance2.timeInMillis
                            instance2.add(Calendar.DATE, 7)
                            instance2.set(Calendar.HOUR_OF_DAY, 23)
                            instance2.set(Calendar.MINUTE, 59)
                            instance2.set(Calendar.SECOND, 59)
                            instance2.set(Calendar.MILLISECOND, 999)
                            instance2.timeInMillis
                        }
                        val account = GoogleSignIn.getAccountForExtension(
                            NoxApplication.instance,
                            GFitHelper.fitnessOptions
                        )
                        val email = account.email
                        weekData.postValue(
                            DatabaseHolder.boxStore?.boxFor(GoogleFitEntity::class.java)?.query()
                                ?.filter(DateRangeEmailFilter(startTime, realEndTime, email))?.build()?.find()
                        )
                    }

                }
                2 -> {
                    withContext(Dispatchers.IO) {
                        val calendar = Calendar.getInstance()
                        calendar.time = Date(timestamp)
                        // Day 1 is the first day of the month, so the range opens at that day's
                        // midnight.
                        calendar[Calendar.DAY_OF_MONTH] = 1
                        calendar.set(Calendar.MINUTE, 0)
                        calendar.set(Calendar.HOUR_OF_DAY, 0)
                        calendar.set(Calendar.SECOND, 0)
                        calendar.set(Calendar.MILLISECOND, 0)
                        val startTime = calendar.timeInMillis
                        // For a past month, adding one month to day 1 and subtracting 1 ms gives
                        // the last millisecond of its last day. For example, a 30-day month ends
                        // at day 30 23:59:59.999.
                        val endTime = if (DateUtils.isSameMonth(timestamp, System.currentTimeMillis())) {
                            System.currentTimeMillis()
                        } else {
                            val instance2 = Calendar.getInstance()
                            instance2.timeInMillis = startTime
                            instance2[Calendar.DAY_OF_MONTH] = 1
                            instance2.add(Calendar.MONTH, 1)
                            instance2.timeInMillis - 1
                        }
                        val account = GoogleSignIn.getAccountForExtension(
                            NoxApplication.instance,
                            GFitHelper.fitnessOptions
                        )
                        val email = account.email
                        monthData.postValue(
                            DatabaseHolder.boxStore?.boxFor(GoogleFitEntity::class.java)?.query()
                                ?.filter(DateRangeEmailFilter(startTime, endTime, email))?.build()?.find()
                        )
                    }
                }
            }
        }
    }

    /**
     * This only defers to the base class; the framework cancels coroutines launched in
     * viewModelScope when the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
    }
}
