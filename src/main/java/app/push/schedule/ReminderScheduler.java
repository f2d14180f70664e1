/*
 * Schedules local push notifications through WorkManager and runs periodic in-process tasks on
 * single-thread executors. rescheduleAll drives everything: it enqueues the day-1/3/7
 * notifications, calls the exercise and article schedulers, and restarts the goal-check, drink-tip
 * and step-sensor executors according to remote-config switches and user settings. Each
 * WorkManager path stores its last scheduling time under a key in ObjectBox and enqueues again
 * only on a later calendar day. When its switch is off, that path clears the key to 0, so
 * re-enabling it schedules at once. The executors live in static fields shared with the task
 * classes.
 */
package app.push.schedule;

import android.annotation.SuppressLint;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.ralrilor.app.fitness.NoxApplication;
import com.ralrilor.app.fitness.arms.dao.KVLongDao;
import com.ralrilor.app.fitness.arms.dao.KVLongDao_;
import com.ralrilor.app.fitness.module.gfit.helper.GFitHelper;
import com.ralrilor.app.fitness.module.push.LocalPushWorkManager;
import com.ralrilor.app.fitness.module.water.model.dao.DailyWaterDao;
import com.ralrilor.app.fitness.utils.RemoteConfigUtils;

import com.ralrilor.app.fitness.utils.PermissionHelper;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.arms.db.ObjectBoxHelper;
import app.water.dao.query.DaoQueries;
import app.fitness.data.UserConfig;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Schedules local notification workers and local timer-based tasks.
 */
public final class ReminderScheduler {
    /**
     * Each field holds the current executor for one periodic task, or null before the first
     * schedule. Replacing one always shuts the old one down first, and shutdown also cancels its
     * periodic task under the executor's default policy.
     */
    public static ScheduledThreadPoolExecutor goalCheckExecutor;
    /**
     * Runs DrinkTipTask every user-chosen number of minutes; see scheduleDrinkTip.
     */
    public static ScheduledThreadPoolExecutor drinkTipExecutor;
    /**
     * Runs WaterTipTask, which registers the step sensor, every stepCheckInterval minutes.
     */
    public static ScheduledThreadPoolExecutor waterTipExecutor;

    /**
     * Reads the long value stored under the key, or 0 if there is none.
     */
    private static long getStoredLong(String key) {
        BoxStore boxStore = DatabaseHolder.boxStore;
        Box<KVLongDao> box = boxStore != null ? boxStore.boxFor(KVLongDao.class) : null;
        List list = box != null ? DaoQueries.findEqual(box.query(), KVLongDao_.key, key) : null;
        // Yields 0 when the store is null or no row has the key; with duplicate rows only the
        // first is read. Callers treat 0 as "nothing scheduled yet".
        return list == null || list.isEmpty() ? 0L : ((KVLongDao) CollectionsKt.first(list)).getValue();
    }

    /**
     * Re-creates all local push schedules and timer tasks.
     */
    public static void rescheduleAll() {
        // Both remote switches must be on for the day-1/3/7 pushes; if either is off, the else
        // branch cancels them.
        if (RemoteConfigUtils.localPushSwitch && RemoteConfigUtils.pushActiveSwitch) {
            String timeKey = "push_start_time_open";
            long lastTime = getStoredLong(timeKey);
            // Scheduling is needed when nothing was stored (0) or when the stored time falls on an
            // earlier calendar day than now.
            boolean scheduled = lastTime <= 0;
            if (lastTime > 0) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date(lastTime));
                Calendar calendarNow = Calendar.getInstance();
                calendarNow.setTime(new Date(System.currentTimeMillis()));
                // Example: a time stored at 23:00 on day 100, with now at 08:00 on day 101 of the
                // same year, gives true. A time stored at 09:00 today gives false, so later calls
                // the same day skip enqueuing. A later year always counts as a new day.
                if (calendarNow.get(Calendar.YEAR) > calendar.get(Calendar.YEAR) ||
                        (calendarNow.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && calendarNow.get(Calendar.DAY_OF_YEAR) > calendar.get(Calendar.DAY_OF_YEAR))) {
                    scheduled = true;
                }
            }
            if (scheduled) {
                // put time
                ObjectBoxHelper.put(timeKey, System.currentTimeMillis());
                // pushShowTime is read as hour:minute; for example, "20:30" yields parts 20 and
                // 30. A value without a colon, or with non-numeric parts, throws here.
                List<String> pushInitialTime = StringsKt.split(RemoteConfigUtils.pushShowTime, new String[]{":"}, false, 0);
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(pushInitialTime.get(0)));
                calendar.set(Calendar.MINUTE, Integer.parseInt(pushInitialTime.get(1)));
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // This is the offset from now to today's configured time. It turns negative once
                // that time has passed, e.g. -30 minutes at 21:00 with 20:30 configured.
                long delay = calendar.getTimeInMillis() - System.currentTimeMillis();
                // Fires one day after today's configured time. From 18:00 with 20:30 configured,
                // delay is 2.5 hours, so the push comes 26.5 hours later, at 20:30 tomorrow. The
                // action string tells LocalPushWorkManager which notification to show.
                OneTimeWorkRequest request1 = new OneTimeWorkRequest.Builder(LocalPushWorkManager.class).setInitialDelay(delay + 24 * 60 * 60 * 1000, TimeUnit.MILLISECONDS).setInputData(new Data.Builder().putString("action", "action_notification_1").build()).build();
                // Stores the absolute due time of the first push, which matches the request's
                // delay.
                ObjectBoxHelper.put("push_show_time_open", System.currentTimeMillis() + delay + 24 * 60 * 60 * 1000);

                // Uses the same base time shifted by three days and by seven days.
                OneTimeWorkRequest request3 = new OneTimeWorkRequest.Builder(LocalPushWorkManager.class).setInitialDelay(delay + 3 * 24 * 60 * 60 * 1000, TimeUnit.MILLISECONDS).setInputData(new Data.Builder().putString("action", "action_notification_3").build()).build();
                OneTimeWorkRequest request7 = new OneTimeWorkRequest.Builder(LocalPushWorkManager.class).setInitialDelay(delay + 7 * 24 * 60 * 60 * 1000, TimeUnit.MILLISECONDS).setInputData(new Data.Builder().putString("action", "action_notification_7").build()).build();

                WorkManager workManager = WorkManager.getInstance();
                // REPLACE cancels any pending work with the same unique name, so re-running this
                // does not stack duplicate notifications.
                workManager.enqueueUniqueWork(LocalPushWorkManager.TAG_1, ExistingWorkPolicy.REPLACE, request1);
                workManager.enqueueUniqueWork(LocalPushWorkManager.TAG_3, ExistingWorkPolicy.REPLACE, request3);
                workManager.enqueueUniqueWork(LocalPushWorkManager.TAG_7, ExistingWorkPolicy.REPLACE, request7);
            }
        } else {
            // Acts only if pushes were scheduled before. Storing 0 afterwards makes the next
            // enabled run schedule at once, because 0 reads as nothing stored.
            if (getStoredLong("push_start_time_open") > 0) {
                WorkManager.getInstance().cancelUniqueWork(LocalPushWorkManager.TAG_1);
                WorkManager.getInstance().cancelUniqueWork(LocalPushWorkManager.TAG_3);
                WorkManager.getInstance().cancelUniqueWork(LocalPushWorkManager.TAG_7);
                ObjectBoxHelper.put("push_start_time_open", 0);
            }
        }

        // These run on every call, and each does its own once-per-day check.
        scheduleExercisePush();
        scheduleArticlePush();

        // The goal checker is restarted on every call, so it runs at once and then hourly (3600
        // seconds), timed from the latest reschedule.
        if (RemoteConfigUtils.localPushSwitch && RemoteConfigUtils.localPushGoal) {
            if (goalCheckExecutor != null) {
                goalCheckExecutor.shutdown();
            }
            goalCheckExecutor = new ScheduledThreadPoolExecutor(1);
            // Cancelled tasks are removed from the queue instead of waiting out their delay.
            goalCheckExecutor.setRemoveOnCancelPolicy(true);
            goalCheckExecutor.scheduleAtFixedRate(ExerciseGoalTask.INSTANCE, 0, 3600, TimeUnit.SECONDS);
        } else {
            if (goalCheckExecutor != null) {
                goalCheckExecutor.shutdown();
            }
        }

        // Drink tips start only if at least one daily water record exists; all records are loaded
        // just to test for emptiness. With no records, an existing drink-tip executor is left
        // running.
        BoxStore boxStore = DatabaseHolder.boxStore;
        Box<DailyWaterDao> waterBox = boxStore != null ? boxStore.boxFor(DailyWaterDao.class) : null;
        Collection<DailyWaterDao> waterRecords = waterBox != null ? waterBox.query().build().find() : null;
        if (waterRecords != null && !waterRecords.isEmpty()) {
            scheduleDrinkTip();
        }
        // The step-sensor task is touched only when GFitHelper reports no authorization and step
        // counting is enabled; otherwise its executor is left as it is.
        if (!GFitHelper.INSTANCE.isAuthorized() && PermissionHelper.isStepCountEnabled(NoxApplication.instance)) {
            long checkInterval = RemoteConfigUtils.stepCheckInterval;
            // A positive interval in minutes starts or restarts the task, with the first run
            // immediately; zero or less stops any running one.
            if (checkInterval > 0) {
                if (waterTipExecutor != null) {
                    waterTipExecutor.shutdown();
                }
                waterTipExecutor = new ScheduledThreadPoolExecutor(1);
                waterTipExecutor.setRemoveOnCancelPolicy(true);
                waterTipExecutor.scheduleAtFixedRate(WaterTipTask.INSTANCE, 0L, RemoteConfigUtils.stepCheckInterval, TimeUnit.MINUTES);
            } else {
                if (waterTipExecutor != null) {
                    waterTipExecutor.shutdown();
                }
            }
        }
    }

    /**
     * Restarts the drink-tip timer with the user's reminder interval, or stops it if remote pushes
     * or the user's reminder setting are off. rescheduleAll calls it only when water records
     * exist.
     */
    public static void scheduleDrinkTip() {
        if (RemoteConfigUtils.localPushSwitch && UserConfig.isRemindEnabled()) {
            // This is the number of minutes between tips; scheduleAtFixedRate rejects a value of 0
            // or less with IllegalArgumentException.
            long interval = UserConfig.getRemindPlan();
            if (drinkTipExecutor != null) {
                drinkTipExecutor.shutdown();
            }
            drinkTipExecutor = new ScheduledThreadPoolExecutor(1);
            drinkTipExecutor.setRemoveOnCancelPolicy(true);
            // The first tip fires immediately, then one follows every interval minutes, e.g. every
            // 60 minutes for an interval of 60.
            drinkTipExecutor.scheduleAtFixedRate(DrinkTipTask.INSTANCE, 0, interval, TimeUnit.MINUTES);
        } else {
            if (drinkTipExecutor != null) {
                drinkTipExecutor.shutdown();
            }
        }
    }

    /**
     * Enqueues a single exercise push for today's configured hour:minute, at most once per
     * calendar day. ExerciseGoalTask also calls it hourly, but calls after the first one of the
     * day only re-check the stored date.
     */
    @SuppressLint("RestrictedApi")
    public static void scheduleExercisePush() {
        if (RemoteConfigUtils.localPushSwitch) {
            String timeKey = "push_start_time_exercise";
            long lastTime = getStoredLong(timeKey);
            boolean scheduled = lastTime <= 0;
            if (lastTime > 0) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date(lastTime));
                Calendar calendarNow = Calendar.getInstance();
                calendarNow.setTime(new Date(System.currentTimeMillis()));
                if (calendarNow.get(Calendar.YEAR) > calendar.get(Calendar.YEAR) ||
                        (calendarNow.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && calendarNow.get(Calendar.DAY_OF_YEAR) > calendar.get(Calendar.DAY_OF_YEAR))) {
                    scheduled = true;
                }
            }
            if (scheduled) {
                // put time
                ObjectBoxHelper.put(timeKey, System.currentTimeMillis());
                // calc delay
                List<String> pushInitialTime = StringsKt.split(RemoteConfigUtils.pushShowTime, new String[]{":"}, false, 0);
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(pushInitialTime.get(0)));
                calendar.set(Calendar.MINUTE, Integer.parseInt(pushInitialTime.get(1)));
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // If today's time has already passed, the method returns without enqueuing. The
                // start time above is already stored, so no exercise push is scheduled until a
                // call on the next calendar day.
                long delay = calendar.getTimeInMillis() - System.currentTimeMillis();
                if (delay < 0) {
                    return;
                }
                // build
                OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(LocalPushWorkManager.class).setInitialDelay(delay, TimeUnit.MILLISECONDS).setInputData(new Data.Builder().putString("action", "action_exercise").build()).build();
                // put show time
                ObjectBoxHelper.put("push_show_time_exercise", System.currentTimeMillis() + delay);
                // enqueue
                WorkManager.getInstance().enqueueUniqueWork(LocalPushWorkManager.TAG_EXERCISE, ExistingWorkPolicy.REPLACE, request);
            }
        } else {
            // Does the same cancel-and-reset as the day-1/3/7 pushes, for the exercise work only.
            if (getStoredLong("push_start_time_exercise") > 0) {
                WorkManager.getInstance().cancelUniqueWork(LocalPushWorkManager.TAG_EXERCISE);
                ObjectBoxHelper.put("push_start_time_exercise", 0);
            }
        }
    }

    /**
     * Works like scheduleExercisePush, but for an article push at a fixed 16:00 local time instead
     * of the configured time.
     */
    @SuppressLint("RestrictedApi")
    public static void scheduleArticlePush() {
        if (RemoteConfigUtils.localPushSwitch) {
            String timeKey = "push_start_time_article";
            long lastTime = getStoredLong(timeKey);
            boolean scheduled = lastTime <= 0;
            if (lastTime > 0) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date(lastTime));
                Calendar calendarNow = Calendar.getInstance();
                calendarNow.setTime(new Date(System.currentTimeMillis()));
                if (calendarNow.get(Calendar.YEAR) > calendar.get(Calendar.YEAR) ||
                        (calendarNow.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && calendarNow.get(Calendar.DAY_OF_YEAR) > calendar.get(Calendar.DAY_OF_YEAR))) {
                    scheduled = true;
                }
            }
            if (scheduled) {
                // put time
                ObjectBoxHelper.put(timeKey, System.currentTimeMillis());
                // calc delay
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, 16); // 4pm
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                long delay = calendar.getTimeInMillis() - System.currentTimeMillis();
                // After 16:00, e.g. at 17:00, delay is -1 hour and nothing is enqueued that day.
                if (delay < 0) {
                    return;
                }
                // build
                OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(LocalPushWorkManager.class).setInitialDelay(delay, TimeUnit.MILLISECONDS).setInputData(new Data.Builder().putString("action", "action_article").build()).build();
                // put show time
                ObjectBoxHelper.put("push_show_time_article", System.currentTimeMillis() + delay);
                // enqueue
                WorkManager.getInstance().enqueueUniqueWork(LocalPushWorkManager.TAG_ARTICLE, ExistingWorkPolicy.REPLACE, request);
            }
        } else {
            // Clearing the key to 0 lets the next enabled call schedule immediately.
            if (getStoredLong("push_start_time_article") > 0) {
                WorkManager.getInstance().cancelUniqueWork(LocalPushWorkManager.TAG_ARTICLE);
                ObjectBoxHelper.put("push_start_time_article", 0);
            }
        }
    }
}
