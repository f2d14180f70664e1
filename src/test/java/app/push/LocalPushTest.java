package app.push;

import static com.ralrilor.app.fitness.module.water.ui.WaterSteps.click;
import static com.ralrilor.app.fitness.module.water.ui.WaterSteps.find;
import static com.ralrilor.app.fitness.module.water.ui.WaterSteps.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.work.WorkManager;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.db.ObjectBoxHelper;
import com.ralrilor.app.fitness.arms.widget.NumberPickerView;
import com.ralrilor.app.fitness.module.push.LocalPushWorkManager;
import com.ralrilor.app.fitness.module.water.ui.WaterHomeActivity;
import com.ralrilor.app.fitness.module.water.ui.WaterSteps;
import com.ralrilor.app.fitness.module.water.ui.dialog.RemindPlanDialog;
import com.ralrilor.app.fitness.module.water.ui.dialog.RemindRangeDialog;
import com.ralrilor.app.fitness.module.water.ui.fragment.WaterSettingFragment;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.push.schedule.ReminderScheduler;
import app.server.TestServer;

/**
 * Job 37, local pushes, from the start: the main screen fetches the remote config and schedules
 * the local pushes (the hourly goal check runs, the day's exercise push is planned; the day 1/3/7
 * series stays off under pushActiveSwitch, off in the in-app defaults). The user drinks a cup and
 * widens the reminder window to the whole day, leaves the app, and the phone reboots: the reboot
 * receiver reschedules everything and the drink tip is posted.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalPushTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void startSchedulesAndARebootPostsTheDrinkTip() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WaterHomeActivity water = WaterSteps.openWater();
        assertNotNull("the start runs the hourly goal check", ReminderScheduler.goalCheckExecutor);
        assertFalse(ReminderScheduler.goalCheckExecutor.isShutdown());
        assertTrue("the start plans the day's exercise push", ObjectBoxHelper.getLong("push_start_time_exercise") > 0);
        assertTrue("no day 1/3/7 series with pushActiveSwitch off",
                WorkManager.getInstance(app).getWorkInfosForUniqueWork(LocalPushWorkManager.TAG_1).get().isEmpty());

        click(water.findViewById(R.id.tv_drink));
        click(find(water.getSupportFragmentManager(), RemindPlanDialog.class).requireDialog().findViewById(R.id.iv_close));
        click(water.findViewById(R.id.iv_setting));
        WaterSettingFragment settings = find(water.getSupportFragmentManager(), WaterSettingFragment.class);
        click(settings.requireView().findViewById(R.id.cl_remind_range));
        RemindRangeDialog range = find(water.getSupportFragmentManager(), RemindRangeDialog.class);
        ((NumberPickerView) range.requireDialog().findViewById(R.id.picker_hour1)).setValue(0);
        ((NumberPickerView) range.requireDialog().findViewById(R.id.picker_minute1)).setValue(0);
        ((NumberPickerView) range.requireDialog().findViewById(R.id.picker_hour2)).setValue(23);
        ((NumberPickerView) range.requireDialog().findViewById(R.id.picker_minute2)).setValue(59);
        click(range.requireDialog().findViewById(R.id.tv_change));

        // The user leaves the app; then the phone restarts.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        ReminderScheduler.drinkTipExecutor.shutdownNow();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        idle(100);

        Notification tip = waitForNotification(app, 17072);
        assertNotNull("the drink tip is posted", tip);
        assertEquals(app.getString(R.string.drink_remind_noti), tip.extras.getString(Notification.EXTRA_TITLE));
    }

    /** The notification with that id, once the timer thread has posted it; null after 3 s. */
    private static Notification waitForNotification(Application app, int id) throws InterruptedException {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 60; i++) {
            idle(10);
            Notification notification = shadowOf(manager).getNotification(id);
            if (notification != null) {
                return notification;
            }
            Thread.sleep(50);
        }
        return null;
    }
}
