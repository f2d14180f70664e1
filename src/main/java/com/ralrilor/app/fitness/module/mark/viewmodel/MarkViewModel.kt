/*
 * Reads and writes MarkEntity records through the DatabaseHolder box store and publishes calendar
 * data through LiveData. getSchemeDateMap merges stored records into the shared marks map keyed by
 * mark date. It then builds one Calendar per entry carrying a status string, and posts the map and
 * the count of marked days. mark saves the ShowMarkBean currently in markBean, updating a same-day
 * record when the query finds one and inserting otherwise. The upload and download methods hand
 * syncing to MarkRemoteData.
 */
package com.ralrilor.app.fitness.module.mark.viewmodel

import androidx.lifecycle.viewModelScope
import app.fitness.data.UserConfig
import app.store.query.MarkBeforeDayFilter
import app.store.query.SameDayMarkFilter
import com.ralrilor.app.fitness.arms.db.DatabaseHolder
import com.blankj.utilcode.util.TimeUtils
import com.haibin.calendarview.Calendar
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.NoxApplication
import com.ralrilor.app.fitness.arms.base.BaseViewModel
import com.ralrilor.app.fitness.module.mark.bean.ShowItemCal
import com.ralrilor.app.fitness.module.mark.bean.ShowMarkBean
import com.ralrilor.app.fitness.remotedata.MarkRemoteData
import com.ralrilor.app.fitness.repository.entity.MarkEntity
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData

class MarkViewModel : BaseViewModel() {
    val dateFormat = "yyyyMMdd"
    /**
     * Shared across calls and never cleared here, so entries from earlier calls stay and feed
     * later merges and the marked-day count.
     */
    val marks = mutableMapOf<String, ShowMarkBean>()
    /**
     * These four strings are written into each day's Calendar.scheme.
     */
    private val notCompleteStatus = "NotComplete"
    private val forgetMarkStatus = "ForgetMark"
    private val markedStatus = "Marked"
    private val todayForgetMarkStatus = "TodayForgetMark"

    val schemeDates: MutableLiveData<MutableMap<String, Calendar>> = MutableLiveData()
    val markBean: MutableLiveData<ShowMarkBean> = MutableLiveData()
    val weekCalData: MutableLiveData<ShowItemCal> = MutableLiveData()
    val monthCalData: MutableLiveData<ShowItemCal> = MutableLiveData()
    val yearCalData: MutableLiveData<ShowItemCal> = MutableLiveData()
    val totalCalData: MutableLiveData<ShowItemCal> = MutableLiveData()
    val markCount: MutableLiveData<Int> = MutableLiveData()
    val progress: MutableLiveData<Float> = MutableLiveData()


    fun getSchemeDateMap() {
        viewModelScope.launch {
            val showMap = linkedMapOf<String, Calendar>()
            //Current date

            val currentDate = System.currentTimeMillis()


            // If boxStore or the box is null, the chain yields null and nothing is merged, but the
            // scheme map is still built from what marks already holds.
            DatabaseHolder.run {
                boxStore?.boxFor(MarkEntity::class.java)
            }?.run {
                query().run {
                    filter(MarkBeforeDayFilter(currentDate))
                    build()
                }
            }?.find()?.apply {
                forEach {
                    // The merge keeps the smaller calorie value per date. An existing 300 against
                    // a stored 200 takes 200, while an existing 100 against a stored 200 keeps
                    // 100. A date not yet in marks takes the record's cal, and either way the
                    // entry becomes isMark.
                    if (marks.containsKey(it.markDate) && marks[it.markDate] != null && marks[it.markDate]!!.cal > it.cal) {
                        marks[it.markDate] =
                            ShowMarkBean(
                                target = it.target,
                                cal = it.cal,
                                markTime = it.markTime,
                                markDate = it.markDate,
                                isMark = true
                            )
                    } else {
                        marks[it.markDate] =
                            ShowMarkBean(
                                target = it.target,
                                cal = if(marks.containsKey(it.markDate)) marks[it.markDate]!!.cal else it.cal,
                                markTime = it.markTime,
                                markDate = it.markDate,
                                isMark = true
                            )
                    }

                }
            }

            //Build a calendar scheme for each mark day

            marks.entries.forEach {
                // Branch order matters: isMark wins before calories are compared, so the other
                // states apply only to unmarked entries. For example, target 500 and cal 600 with
                // markTime today gives TodayForgetMark, and on an earlier day gives ForgetMark.
                val status = when {
                    it.value.isMark -> markedStatus
                    it.value.cal < it.value.target -> notCompleteStatus
                    it.value.cal >= it.value.target && TimeUtils.isToday(it.value.markTime) -> todayForgetMarkStatus
                    else -> forgetMarkStatus
                }

                // Year, month and day come from markTime, not from the markDate key, so the scheme
                // lands on the day markTime falls on.
                val year =
                    Integer.parseInt(TimeUtils.getSafeDateFormat("yyyy").format(it.value.markTime))
                val month =
                    Integer.parseInt(TimeUtils.getSafeDateFormat("MM").format(it.value.markTime))
                val day =
                    Integer.parseInt(TimeUtils.getSafeDateFormat("dd").format(it.value.markTime))

                val schemeColor = NoxApplication.instance
                    .resources.getColor(R.color.FF5D4B)

                val calendar = Calendar().apply {
                    this.year = year
                    this.month = month
                    this.day = day
                    this.schemeColor = schemeColor
                    this.scheme = status
                }
                // A later entry with an equal toString replaces the earlier one in showMap.
                val calendarKey = calendar.toString()
                showMap[calendarKey] = calendar
            }
            schemeDates.setValue(showMap)
            // Counts every isMark entry in marks, including ones kept from previous calls.
            markCount.setValue(marks.filter {
                it.value.isMark
            }.size)
        }
    }

    fun mark() {
        // Does nothing when markBean holds no value.
        markBean.value?.let {
            viewModelScope.launch {
                val target = it.target
                val cal = it.cal
                val markDate = it.markDate
                val markTime = it.markTime

                val markEntity = MarkEntity(
                    target = target,
                    cal = cal,
                    markTime = markTime,
                    markDate = markDate,
                    userId = UserConfig.getUserInfo()?.userID ?: ""
                )
                // Yields null when the box is unavailable, and otherwise a list that may be empty.
                val filterMarkEntity = run {
                    var filterMarkEntities: MutableList<MarkEntity>? = null
                    DatabaseHolder.run {
                        boxStore?.boxFor(MarkEntity::class.java)
                    }?.run {
                        query().run {
                            filter(SameDayMarkFilter(markEntity))
                            build()
                        }
                    }?.find()?.apply {
                        filterMarkEntities = toMutableList()
                    }
                    return@run filterMarkEntities
                }
                // Null and empty both lead to an insert; if the box is null, nothing is written.
                if (filterMarkEntity.isNullOrEmpty()) {
                    DatabaseHolder.run {
                        boxStore?.boxFor(MarkEntity::class.java)
                    }?.let {
                        it.put(markEntity)
                    }
                } else {
                    // Only the first match is overwritten in place, and putting it back stores
                    // onto that existing record; any other matches are left as they are.
                    filterMarkEntity.first().let { filterIt->
                        filterIt.cal = markEntity.cal
                        filterIt.target = markEntity.target
                        filterIt.markTime = markEntity.markTime
                        filterIt.markDate = markEntity.markDate
                        filterIt.syncId = markEntity.syncId
                    }
                    DatabaseHolder.run {
                        boxStore?.boxFor(MarkEntity::class.java)
                    }?.let {
                        it.put(filterMarkEntity.first())
                    }
                }
            }
        }
    }

    /**
     * uploading local data to cloud
     */
    fun uploadMarkData() {
        viewModelScope.launch {
            MarkRemoteData().uploadMarkData()
        }
    }

    /**
     * download cloud data to local
     */
    fun downloadMarkData() {
        viewModelScope.launch {
            // The completion callback is empty, so marks and schemeDates are not refreshed when
            // the download finishes.
            MarkRemoteData().downloadMarkData("") {
            }
        }
    }
}
