/*
 * Turns upcoming courses into reminder weekdays for one category and, when calendar access allows,
 * writes them as calendar events. handleDate loads the current user's stored RemindListEntity for
 * the category and derives day offsets from the remaining courses. It then either only saves the
 * entity, or inserts events and saves it from the insert callbacks. saveRemindEntity deletes
 * matching records before putting the new one.
 */
package com.ralrilor.app.fitness.utils

import android.Manifest
import android.content.pm.PackageManager
import com.ralrilor.app.fitness.arms.db.DatabaseHolder
import app.fitness.base.common.feature.calendar.util.getCalendarEventTitle
import app.fitness.base.common.feature.calendar.util.getCalendarId
import app.fitness.base.common.feature.calendar.util.insertCalendarEvents
import app.fitness.base.common.feature.calendar.util.requestCalendarPermission
import app.store.query.CurrentUserRemindListFilter
import app.fitness.data.UserConfig
import com.blankj.utilcode.util.TimeUtils
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.NoxApplication
import com.ralrilor.app.fitness.module.home.model.entity.Course
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.RemindListEntity
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.WeekEntity
import java.text.DecimalFormat
import java.util.Calendar
import java.util.GregorianCalendar

class AutoHandleCalendar{

    /**
     * courseList must be non-empty, because the fallback first() throws on an empty list; the
     * chosen course's courseIndex is used as a 1-based position in that list.
     */
    fun handleDate(categoryCode:String,courseList: List<Course>){
        var remindListEntity: RemindListEntity? = null

        // Only the first current-user record with this categoryCode is used; if there is none,
        // remindListEntity stays null and every step touching it is skipped.
        DatabaseHolder.boxStore?.boxFor(RemindListEntity::class.java)?.query()?.filter(CurrentUserRemindListFilter.instance)?.build()?.find().let {
            if (it != null) {
                val records = it.filter {
                    it.categoryCode ==categoryCode
                }
                remindListEntity = records.firstOrNull()
            }
        }



        val days = mutableListOf<Int>()





        val firstCheck =courseList.firstOrNull {
            it.isCheck
        }?:courseList.first()

        val cloneList = courseList.subList(firstCheck.courseIndex-1,courseList.size)

        // Caps planning at six courses: 9 remaining gives 6, 3 gives 3, and none gives 0, so
        // nothing is scheduled.
        val loopNum = if (cloneList.size<6){
            if (cloneList.isNotEmpty()){
                cloneList.size

            } else{
                0
            }

        } else{
            6
        }


        val calendar = GregorianCalendar.getInstance() as GregorianCalendar
        // Shifts Calendar's Sunday=1..Saturday=7 to 0..6 so it can index the weekly string array.
        val startWeek = calendar.get(Calendar.DAY_OF_WEEK)-1



        if (loopNum>1){
            for (cloneListIndexTemp in 0 until loopNum){
                val db =cloneList[cloneListIndexTemp]
                if (db.courseType==0){


                    // Only courses with courseType 0 get a reminder; the offset counts days from
                    // today.
                    days.add(cloneListIndexTemp)

                    // On a Friday startWeek is 5, so offset 3 gives (5+3)%7 = 1. Entries are
                    // appended to whatever weekly already holds.
                    val index = (startWeek + cloneListIndexTemp) % 7
                    remindListEntity?.weekly?.add(
                        WeekEntity(
                            0,
                            index,
                            NoxApplication.getInstance().resources.getStringArray(R.array.weekly)[index],
                            false
                        )
                    )
                }
            }
        } else if (loopNum==1){
            if (cloneList.first().courseType==0){
                days.add(0)
                remindListEntity?.weekly?.add(
                    WeekEntity(
                        0,
                        startWeek,
                        NoxApplication.getInstance().resources.getStringArray(R.array.weekly)[startWeek],
                        false
                    )
                )
            }
        }







        // Without both calendar permissions on API 23 and up, the weekdays are still saved but no
        // events are written.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M
            && (NoxApplication.getInstance().checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED || NoxApplication.getInstance().checkSelfPermission(
                Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED)){
            remindListEntity?.apply {
                saveRemindEntity(this)
            }
            return
        }




        requestCalendarPermission(NoxApplication.getInstance(), permissionListener = { _, _, denies, _, _ ->
            denies?.contains(categoryCode)==true
        })


        val calanderId = getCalendarId(NoxApplication.getInstance())

        // A calendar id of -1 ends here without saving the entity.
        if (calanderId==-1){
            return
        }

        remindListEntity?.apply {
            val hour = this.day
            val minuteStr = DecimalFormat("00").format(this.minute)
            var hourStr = DecimalFormat("00").format(this.hour)
            // day 为 1 时小时数加 12
            if (hour==1){
                hourStr = DecimalFormat("00").format(this.hour + 12)
            }
            // Today's date at the reminder time, parsed back to millis as the base for all events;
            // for example, hour 7, minute 5 and day 1 give today 19:05.
            val timeStr = "${TimeUtils.millis2String(System.currentTimeMillis(),"yyyy/MM/dd")} $hourStr:${minuteStr}"

            val firstDate =  TimeUtils.string2Millis(timeStr, "yyyy/MM/dd HH:mm")
            val eventTime = mutableListOf<Long>()
            for(day in days){
                // Offsets [0, 2] yield today and two days later at the same clock time.
                eventTime.add(firstDate+ day*(24*60*60*1000L))
            }


            val calendarEventTitle = getCalendarEventTitle(
                NoxApplication.getInstance(),
                categoryCode
            )
            // The entity is saved from both callbacks, whether the insert succeeds or is denied.
            insertCalendarEvents(
                NoxApplication.getInstance(),
                calanderId,
                eventTime,
                categoryCode,
                calendarEventTitle,
                successCallBack = {
                    saveRemindEntity(this)
                },
                denyCallBack = {
                    saveRemindEntity(this)
                }
            )
        }

    }


    /**
     * 保存实体，同时清除之前的记录
     */
     fun saveRemindEntity(entity: RemindListEntity){
        val data = DatabaseHolder.boxStore?.boxFor(RemindListEntity::class.java)?.query()?.filter(CurrentUserRemindListFilter.instance)?.build()?.find()


        if (data!=null){
            val res = data.filter {
                it.categoryCode ==entity.categoryCode
            }
            // Removal runs before put, so a stored entity with this categoryCode is deleted and
            // then written again.
            DatabaseHolder.boxStore?.boxFor(RemindListEntity::class.java)?.remove(res)
        }


        entity.userId = UserConfig.userInfo.userID
        DatabaseHolder.boxStore?.boxFor(RemindListEntity::class.java)?.put(entity)
    }
}
