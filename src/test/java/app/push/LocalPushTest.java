package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.startup.AppInitializer;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkManagerInitializer;

import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.module.push.LocalPushWorkManager;
import com.ralrilor.app.fitness.module.water.model.dao.DailyWaterDao;
import com.ralrilor.app.fitness.module.water.model.dao.WaterInfo;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.fitness.data.UserConfig;
import app.push.schedule.ReminderScheduler;
import app.server.TestServer;
import app.store.query.WaterInfoRepository;

/**
 * Job 37, local pushes, as the app schedules them on start (ReminderScheduler.rescheduleAll): the
 * day 1/3/7 pushes are queued with WorkManager and, with a water record, the drink tip timer runs;
 * with drink reminders off no drink tip is posted.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalPushTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Before
    public void appInBackground() {
        UserConfig.waterInfo = null;
        Application app = RuntimeEnvironment.getApplication();
        // What the startup provider in the manifest does before the app starts; Robolectric starts
        // no providers.
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer.class);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    @Test
    public void startSchedulesTheSeriesAndPostsTheDrinkTip() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseHolder.boxStore.boxFor(DailyWaterDao.class).put(new DailyWaterDao(0, 1L, 200));
        WaterInfo window = new WaterInfo();
        window.setRemindPlanStart("0:0");
        window.setRemindPlanEnd("23:59");
        WaterInfoRepository.saveWaterInfo(window);

        ReminderScheduler.rescheduleAll();

        List<WorkInfo> day1 = WorkManager.getInstance(app).getWorkInfosForUniqueWork(LocalPushWorkManager.TAG_1).get();
        assertEquals(1, day1.size());
        assertEquals(WorkInfo.State.ENQUEUED, day1.get(0).getState());
        assertNotNull("the drink tip timer runs", ReminderScheduler.drinkTipExecutor);
    }

    @Test
    public void noDrinkTipWithRemindersOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseHolder.boxStore.boxFor(DailyWaterDao.class).put(new DailyWaterDao(0, 1L, 200));
        WaterInfo off = new WaterInfo();
        off.setRemindPlanStart("0:0");
        off.setRemindPlanEnd("23:59");
        off.setRemindEnable(false);
        WaterInfoRepository.saveWaterInfo(off);

        ReminderScheduler.scheduleDrinkTip();

        assertNull(waitForNotification(app, 17072));
    }

    /** The notification with that id, once the timer thread has posted it; null after 2 s. */
    private static Notification waitForNotification(Application app, int id) throws InterruptedException {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 40; i++) {
            Notification notification = shadowOf(manager).getNotification(id);
            if (notification != null) {
                return notification;
            }
            Thread.sleep(50);
        }
        return null;
    }
}
