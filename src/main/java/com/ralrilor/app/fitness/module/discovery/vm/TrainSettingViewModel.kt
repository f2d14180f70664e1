/*
 * Saves a training reminder for the current user and works out when the next reminder for a
 * category is due, publishing that time through nextRemindTime. addRemind drops any stored
 * RemindListEntity with the same category code as remindListEntity, stores the new one and then
 * calls getNextRemindTime, so each save is followed by a fresh result. getNextRemindTime reads the
 * stored reminders for the category and posts the earliest upcoming time in epoch milliseconds, or
 * 0 when none match. remindListEntity must be assigned before saving.
 */
package com.ralrilor.app.fitness.module.discovery.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fitness.data.UserConfig
import app.store.query.CurrentUserRemindFilter
import app.store.query.CurrentUserRemindListFilter
import com.ralrilor.app.fitness.arms.db.DatabaseHolder
import com.blankj.utilcode.util.TimeUtils
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.RemindListEntity
import kotlinx.coroutines.launch
import java.text.DecimalFormat
import java.util.Calendar

class TrainSettingViewModel : ViewModel() {
    /**
     * Holds epoch milliseconds; 0 means no stored reminder matched the category.
     */
    val nextRemindTime: MutableLiveData<Long> by lazy { MutableLiveData<Long>() }
    lateinit var remindListEntity: RemindListEntity
    var weekDays= listOf<Int>()
    fun saveRemind(categoryCode: String) = addRemind(categoryCode)

    fun fetchNextRemindTime(categoryCode: String) = getNextRemindTime(categoryCode)

    fun addRemind(categoryCode:String) {
        // With no entity assigned there is nothing to save, so the call returns without touching
        // the database or nextRemindTime.
        if (!this::remindListEntity.isInitialized){
            return
        }
        viewModelScope.launch {
            val boxRemind = DatabaseHolder.box(RemindListEntity::class.java)?.query()?.filter(CurrentUserRemindListFilter.instance)?.build()?.find()
            // Matches on the entity's own categoryCode, not the parameter, so older entries of
            // that category are removed before the new one is put.
            boxRemind?.filter { it.categoryCode==remindListEntity.categoryCode }?.let {
                DatabaseHolder.box(RemindListEntity::class.java)?.remove(it)
            }
            remindListEntity.userId = UserConfig.userInfo.userID
            DatabaseHolder.box(RemindListEntity::class.java)?.put(remindListEntity)
            // Runs after put, so the recomputed time includes the entry just saved.
            getNextRemindTime(categoryCode)
        }

    }


    fun getNextRemindTime(categoryCode: String) {
        viewModelScope.launch {
            var closestTime = 0L
            DatabaseHolder.box(RemindListEntity::class.java)?.query()?.filter(CurrentUserRemindFilter.instance)?.build()?.find()?.filter { it.categoryCode == categoryCode }
                ?.forEach {
                    val dayOfWeek = it.day
                    val timeOfDay = DecimalFormat("00").format(it.hour)
                    val timeOfMinute = it.minute
                    var hourOfDay = timeOfDay
                    // A day value of 1 moves the hour forward by 12, so hour 7 becomes "19".
                    if (dayOfWeek == 1) {
                        hourOfDay = DecimalFormat("00").format(it.hour + 12)
                    }
                    val currentTime =
                        TimeUtils.string2Millis(TimeUtils.millis2String(System.currentTimeMillis(),"yyyy/MM/dd")+ " $hourOfDay:$timeOfMinute","yyyy/MM/dd HH:mm")
                    val nextTime = if(it.weekly.isNotEmpty()){
                        val cal=Calendar.getInstance().apply {
                            timeInMillis=System.currentTimeMillis()
                        }
                        // Shifts Calendar's Sunday=1..Saturday=7 to 0..6 so it can be compared
                        // with the week values.
                        val dayOfWeek2=cal.get(Calendar.DAY_OF_WEEK)-1
                        // Both take the first match in list order. Example: today Friday (5) and
                        // weekly [1] give no gt and lt 1, so 1+7-5 = 3 days, landing on Monday.
                        val gt = it.weekly.firstOrNull { it.week>=dayOfWeek2 }
                        val lt = it.weekly.firstOrNull { it.week<dayOfWeek2 }
                        // Days until the next selected weekday; a week on when today's time has already passed
                        val day = if(gt==null){
                            if (lt==null)
                                0
                            else Math.abs((lt.week+7)-dayOfWeek2)
                        }else{
                            val day = Math.abs(gt.week - dayOfWeek2)
                            // Both times use the same format, so comparing the strings orders them
                            // like the times. Example: today 3, weekly [3,5], time passed gives
                            // 5-3 = 2; weekly [3] alone gives 3+7-3 = 7.
                            if (day==0&&TimeUtils.millis2String(currentTime,"yyyy/MM/dd HH:mm")<=TimeUtils.millis2String(System.currentTimeMillis(),"yyyy/MM/dd HH:mm")){
                                    (it.weekly.firstOrNull { w -> w.week>dayOfWeek2 }?.week ?: (it.weekly.first().week+7)) - dayOfWeek2
                            }else day
                        }
                        val inc=(day)*24 * 60 * 60 * 1000

                        currentTime+inc
                    }else if(it.startTime!=0L){
                        it.startTime
                    }else if(currentTime < System.currentTimeMillis()){
                        currentTime + 24 * 60 * 60 * 1000
                    }else currentTime
                    // 0 marks "not set yet", so the first entry is taken and later ones replace it
                    // only when earlier.
                    if (closestTime==0L||nextTime<closestTime){
                        closestTime=nextTime
                    }

                }
            nextRemindTime.value = closestTime
        }
    }

}
