/*
 * Keeps a service alive that checks the stored reminders once a minute and fires the ones due now.
 * onCreate lines the executor up with the next whole minute and runs a RemindTask every 60 seconds
 * until onDestroy stops it. scheduleReminders reads all reminders from the ObjectBox store and
 * keeps the enabled ones. For each it works out its due minute, today or on the next selected
 * weekday. When that minute is now, it posts a RemindServiceRunnable to the main thread: kind 0
 * for one-off reminders, which are also switched off and saved, and kind 1 for weekly ones.
 */
package com.ralrilor.app.fitness.module.service;

import android.os.Handler;
import android.os.Looper;

import com.ralrilor.app.fitness.arms.base.BaseService;
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.RemindListEntity;
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.WeekEntity;

import com.ralrilor.app.fitness.arms.utils.DateUtils;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.relation.ToMany;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.download.RemindTask;

import unnamed.RemindServiceRunnable;

public final class RemindService extends BaseService {

    /**
     * One thread runs the minute ticks; onDestroy calls shutdownNow so no tick runs after the
     * service is gone.
     */
    public final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
    /**
     * The ticks run on the executor thread, so anything that has to run on the main thread is
     * posted through this handler.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Reminders are set to the minute, so they are checked at the start of every minute while the
     * service runs.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Time left until the next whole minute, e.g. at 45.000 s past the minute 60000 - 45000 =
        // 15000 ms, so the first tick lands on :00.
        long delay = 60 * 1000 - System.currentTimeMillis() % (60 * 1000);
        executor.scheduleAtFixedRate(new RemindTask(this), delay, 60 * 1000, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onDestroy() {
        executor.shutdownNow();
        super.onDestroy();
    }

    /**
     * 任务调度
     */
    public static final void scheduleReminders(RemindService service) {

        BoxStore boxStore = DatabaseHolder.boxStore;
        Box<RemindListEntity> box;
        List<RemindListEntity> remindList;
        // If there is no store or no box the list stays null and the method does nothing.
        if (boxStore != null && (box = boxStore.boxFor(RemindListEntity.class)) != null) {
            remindList = box.getAll();
        } else {
            remindList = null;
        }
        if (remindList != null && remindList.size() > 0) {

            long now = System.currentTimeMillis();
            // Captured once, so every reminder in this pass is matched against the same day of
            // week at the toDay step.
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(now);

            ArrayList<RemindListEntity> openRemindList = new ArrayList<>();
            for (RemindListEntity remind : remindList) {
                if (remind.getRemind()) {
                    openRemindList.add(remind);
                }
            }

            if (!openRemindList.isEmpty()) {
                for (RemindListEntity remind : openRemindList) {
                    int amOrPm = remind.getDay();
                    String hour = DateUtils.formatHour(remind, new DecimalFormat("00"));
                    String minute = new DecimalFormat("00").format(remind.getMinute());

                    // When getDay returns 1 the hour text comes from formatHour12 with 12 instead
                    // of formatHour.
                    if (amOrPm == 1) {
                        hour = DateUtils.formatHour12(remind, 12, new DecimalFormat("00"));
                    }

                    // Joins today's date with the two-digit hour and minute (hour 7, minute 5
                    // gives "07:05") and parses it back, giving today's reminder time with zero
                    // seconds.
                    long time = DateUtils.parseDate(
                            DateUtils.formatDate(System.currentTimeMillis(), "yyyy/MM/dd") + " " + hour + ":" + minute,
                            "yyyy/MM/dd HH:mm"
                    );

                    if (!remind.getWeekly().isEmpty()) { // 选中week
                        Calendar cl = Calendar.getInstance();
                        cl.setTimeInMillis(System.currentTimeMillis()); //取出系统当前时间
                        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so this gives 0
                        // for Sunday through 6 for Saturday, e.g. Wednesday is 4 - 1 = 3.
                        int weekDay = cl.get(Calendar.DAY_OF_WEEK) - 1;

                        WeekEntity first = null;
                        // The first loop takes the nearest day from today on; the second takes the
                        // first match in list order. The list is not sorted here.
                        for (WeekEntity week : remind.getWeekly()) {
                            if (week.getWeek() >= weekDay && (first == null || week.getWeek() < first.getWeek())) {
                                first = week;
                            }
                        }

                        WeekEntity last = null;
                        for (WeekEntity week : remind.getWeekly()) {
                            if (week.getWeek() < weekDay) {
                                last = week;
                                break;
                            }
                        }

                        int dif = 0;
                        if (first != null) {
                            // A selected day today or later this week: with weekDay 3 and day 5,
                            // the reminder moves 2 days ahead; a selected day of 3 gives 0, so
                            // today's time is kept.
                            dif = Math.abs(first.getWeek() - weekDay);
                        } else if (last != null) {
                            // Only earlier days are selected, so the next one is in the following
                            // week: day 1 with weekDay 3 gives 1 + 7 - 3 = 5 days ahead.
                            dif = Math.abs((last.getWeek() + 7) - weekDay);
                        }

                        time += (dif * 24 * 60 * 60 * 1000);
                    } else {

                        // Compared in whole minutes, so a reminder set for the current minute is
                        // not pushed to tomorrow and can still fire below.
                        if (time / (60 * 1000) < System.currentTimeMillis() / (60 * 1000)) {
                            time += 24 * 60 * 60 * 1000;  // 如果当前时间已经超过这个小时, 就在第二天这个时间点打开
                        }
                    }

                    final int toDay = cal.get(Calendar.DAY_OF_WEEK);
                    ToMany<WeekEntity> cycle = remind.getWeekly();

                    // time is a whole minute, so it is due during that minute.
                    if (time / (60 * 1000) == System.currentTimeMillis() / (60 * 1000)) {

                        // A reminder with no weekdays fires once: it is switched off and saved
                        // before the runnable is posted, so later ticks skip it.
                        if (cycle == null || cycle.isEmpty()) {
                            remind.setRemind(false);//单次提醒结束, 关闭提醒开关
                            BoxStore store = DatabaseHolder.boxStore;
                            if (store != null) {
                                Box<RemindListEntity> remindBox = store.boxFor(RemindListEntity.class);
                                if (remindBox != null) {
                                    remindBox.put(remind);
                                }
                            }
                            service.mainHandler.post(new RemindServiceRunnable(0, service));
                        } else {
                            boolean isToDay = false;
                            ArrayList<WeekEntity> entities = new ArrayList<>();
                            for (WeekEntity temp : cycle) {
                                // toDay - 1 puts the day on the same 0-for-Sunday scale as the
                                // stored week values.
                                if (temp.getWeek() == toDay - 1) {
                                    entities.add(temp);
                                }
                            }

                            if (!entities.isEmpty()) {
                                isToDay = true;
                            }

                            // Weekly reminders fire only when today is one of their selected days,
                            // and they stay switched on for the next week.
                            if (isToDay) {  //Cycle模式
                                service.mainHandler.post(new RemindServiceRunnable(1, service));
                            }
                        }
                    }
                }
            }
        }
    }
}
