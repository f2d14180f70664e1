package app.push;

import static com.ralrilor.app.fitness.module.water.ui.WaterSteps.click;
import static com.ralrilor.app.fitness.module.water.ui.WaterSteps.find;
import static com.ralrilor.app.fitness.module.water.ui.WaterSteps.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.os.Looper;
import android.os.SystemClock;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.db.ObjectBoxHelper;
import com.ralrilor.app.fitness.arms.utils.ArmsUtils;
import com.ralrilor.app.fitness.module.gfit.ui.GuideAuthActivity;
import com.ralrilor.app.fitness.module.home.ui.MainActivity;
import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;
import com.ralrilor.app.fitness.module.push.LocalPushWorkManager;
import com.ralrilor.app.fitness.module.water.model.dao.WaterInfo;
import com.ralrilor.app.fitness.module.water.ui.WaterHomeActivity;
import com.ralrilor.app.fitness.module.water.ui.WaterSteps;
import com.ralrilor.app.fitness.module.water.ui.dialog.RemindPlanDialog;

import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Collections;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.fitness.data.UserConfig;
import app.splash.animation.CoroutineUtils;
import app.store.query.WaterInfoRepository;
import app.push.schedule.ReminderScheduler;
import app.server.TestServer;
import app.start.FromStart;

/**
 * Job 37, local pushes, from the start. The phone's clock shows late morning. The remote config
 * turns the day 1/3/7 series on; the main screen fetches it and schedules the pushes. The user
 * drinks a cup, sets ounces and leaves the app, and the phone reboots: the reboot receiver reschedules the
 * timers and the drink tip is posted. Then WorkManager runs the scheduled work on its days: the
 * article at 16:00, the goal-undone push at the push time (19:00), the day 1, 3 and 7 pushes. A
 * walk that reaches the calorie goal brings the goal-done push instead, then the course-undone
 * one. A local push switch turned off in the remote config cancels them all: nothing is posted.
 * (WorkManager runs on Robolectric's clock, so the looper's time brings its work due.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "androidx.work")
public class LocalPushTest {

    private TimeZone zone;
    /** The phone's time less the looper's, taken when the main screen schedules its work. */
    private long offset;
    /** The last notification a test saw posted. */
    private Notification last;

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    /** A zone where it is now 11 o'clock, so the day's 16:00 and 19:00 pushes are still ahead. */
    @Before
    public void lateMorning() {
        zone = TimeZone.getDefault();
        int hours = 11 - ZonedDateTime.now(ZoneOffset.UTC).getHour();
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", hours)));
    }

    /**
     * The app's process is its package's, as the system names it when the manifest names none
     * (Robolectric leaves it unset, and WorkManager runs work only in the app's default process).
     */
    @Before
    public void processName() {
        RuntimeEnvironment.getApplication().getApplicationInfo().processName = RuntimeEnvironment.getApplication().getPackageName();
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        TestServer.get().remoteConfig.clear();
    }

    @Test
    public void theStartSchedulesThePushesAndEachIsPostedOnItsDay() throws Exception {
        TestServer.get().remoteConfig.put("pushActiveSwitch", "true");
        ActivityController<? extends Activity> main = FromStart.visitorMainController();
        offset = System.currentTimeMillis() - SystemClock.uptimeMillis();
        HomeFragment home = FromStart.tab((androidx.fragment.app.FragmentActivity) main.get(), 0, HomeFragment.class);
        FromStart.waitFor("today's course", () -> ObjectBoxHelper.getLong("today_course_minute") > 0);
        for (String work : new String[] {LocalPushWorkManager.TAG_1, LocalPushWorkManager.TAG_3, LocalPushWorkManager.TAG_7,
                LocalPushWorkManager.TAG_EXERCISE, LocalPushWorkManager.TAG_ARTICLE}) {
            assertEquals(work, WorkInfo.State.ENQUEUED, state(work));
        }

        home.requireView().findViewById(R.id.iv_water).performClick();
        ActivityController<WaterHomeActivity> water = Robolectric.buildActivity(WaterHomeActivity.class, FromStart.next()).setup();
        idle(100);
        click(water.get().findViewById(R.id.tv_drink));
        click(find(water.get().getSupportFragmentManager(), RemindPlanDialog.class).requireDialog().findViewById(R.id.iv_close));
        leave(water, main);
        // The goal in ounces (2000 ml): the 200 ml drunk is short of it.
        WaterInfo ounces = UserConfig.getWaterInfo();
        ounces.setDrinkUnit(1);
        ounces.setDrinkGoal(CoroutineUtils.mlToOz(2000f));
        WaterInfoRepository.saveWaterInfo(ounces);

        // The phone restarts.
        ReminderScheduler.drinkTipExecutor.shutdownNow();
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        Notification tip = posted(17072, "action_drink_tip");
        assertEquals(app.getString(R.string.drink_remind_noti), tip.extras.getString(Notification.EXTRA_TITLE));

        runUntil(ObjectBoxHelper.getLong("push_show_time_article"));
        Notification article = posted(17071, "action_article");
        assertEquals(ArmsUtils.obtainAppComponentFromContext(app).getLocalRepository().getCourseLiveData().getValue().getDocTitle(),
                article.extras.getString(Notification.EXTRA_TEXT));
        runUntil(ObjectBoxHelper.getLong("push_show_time_exercise"));
        posted(17071, "action_exercise_goal_undone");
        long day1 = ObjectBoxHelper.getLong("push_show_time_open");
        runUntil(day1);
        assertEquals(app.getString(R.string.push_days_1), posted(17071, "action_notification_1").extras.getString(Notification.EXTRA_TITLE));
        runUntil(day1 + Duration.ofDays(2).toMillis());
        assertEquals(app.getString(R.string.push_days_3), posted(17071, "action_notification_3").extras.getString(Notification.EXTRA_TITLE));
        runUntil(day1 + Duration.ofDays(6).toMillis());
        assertEquals(app.getString(R.string.push_days_7), posted(17071, "action_notification_7").extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void aLocalPushSwitchTurnedOffInTheRemoteConfigCancelsThem() throws Exception {
        TestServer.get().remoteConfig.put("pushActiveSwitch", "true");
        ActivityController<? extends Activity> first = FromStart.visitorMainController();
        FromStart.waitFor("today's course", () -> ObjectBoxHelper.getLong("today_course_minute") > 0);
        assertEquals(WorkInfo.State.ENQUEUED, state(LocalPushWorkManager.TAG_1));
        first.pause().stop();

        // The switch is turned off; the user opens the app again, passing the Fit guide.
        TestServer.get().remoteConfig.put("localPushSwitch", "false");
        FromStart.launch();
        FromStart.tap(FromStart.openNext(GuideAuthActivity.class), R.id.tv_skip);
        Intent next = FromStart.next();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        idle(500);
        for (String work : new String[] {LocalPushWorkManager.TAG_1, LocalPushWorkManager.TAG_3, LocalPushWorkManager.TAG_7,
                LocalPushWorkManager.TAG_EXERCISE, LocalPushWorkManager.TAG_ARTICLE}) {
            assertEquals(work, WorkInfo.State.CANCELLED, state(work));
        }
        leave(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(8));
        Thread.sleep(500);
        idle(100);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(Collections.emptyList(), shadowOf(manager).getAllNotifications());
    }

    /**
     * A walk that reaches the calorie goal (4000 steps on the phone's step counter, about 115 kcal
     * of the 100 a new user aims at): once the user has left, the reboot's goal check posts the
     * goal-done push, and at the push time the course-undone push (today's course is not done).
     */
    @Test
    public void aWalkThatReachesTheGoalBringsTheGoalDoneThenTheCourseUndonePush() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Sensor counter = WaterSteps.stepCounter();
        ActivityController<? extends Activity> main = FromStart.visitorMainController();
        offset = System.currentTimeMillis() - SystemClock.uptimeMillis();
        FromStart.tab((androidx.fragment.app.FragmentActivity) main.get(), 0, HomeFragment.class);
        FromStart.waitFor("today's course", () -> ObjectBoxHelper.getLong("today_course_minute") > 0);

        WaterSteps.steps(counter, 1000f);
        Thread.sleep(3100);
        WaterSteps.steps(counter, 5000f);
        leave(main);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        assertEquals(app.getString(R.string.push_goal_done), posted(17071, "action_exercise_goal_done").extras.getString(Notification.EXTRA_TITLE));

        // the article's push comes first (its PendingIntent is the one the next push updates)
        runUntil(ObjectBoxHelper.getLong("push_show_time_article"));
        posted(17071, "action_article");
        runUntil(ObjectBoxHelper.getLong("push_show_time_exercise"));
        assertEquals(app.getString(R.string.push_course_undone), posted(17071, "action_exercise_course_undone").extras.getString(Notification.EXTRA_TITLE));
    }

    /** The state of the unique work of that name (null when there is none). */
    private static WorkInfo.State state(String work) throws Exception {
        java.util.List<WorkInfo> infos = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork(work).get();
        return infos.isEmpty() ? null : infos.get(0).getState();
    }

    /** The user leaves the app: its screens stop, and its process is no longer in the foreground. */
    private static void leave(ActivityController<?>... screens) {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop();
        }
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    /** Lets the phone's time run on to ten minutes past that moment (WorkManager's clock is the looper's). */
    private void runUntil(long moment) {
        assertTrue("the push is planned", moment > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(moment - offset - SystemClock.uptimeMillis() + 600_000));
    }

    /**
     * The next notification posted under that id, whose tap opens the launcher with that action
     * (30 s at most). All pushes share one PendingIntent whose extras each new push replaces, so
     * only a new notification counts.
     */
    private Notification posted(int id, String action) throws InterruptedException {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification[] found = new Notification[1];
        FromStart.waitFor(action, () -> {
            found[0] = shadowOf(manager).getNotification(id);
            return found[0] != null && found[0] != last && action.equals(shadowOf(found[0].contentIntent).getSavedIntent().getStringExtra("action"));
        });
        last = found[0];
        return found[0];
    }
}
