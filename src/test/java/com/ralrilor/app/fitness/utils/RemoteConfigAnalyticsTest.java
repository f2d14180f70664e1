package com.ralrilor.app.fitness.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralrilor.app.fitness.arms.db.ObjectBoxHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.analytics.EventLogger;
import app.push.schedule.ReminderScheduler;
import app.server.TestServer;
import app.start.FromStart;

/**
 * Job 45: on the way from the launcher to the main screen the app logs through EventLogger's
 * analytics, and MainActivity fetches the remote config, applies its values over the built-in
 * ones and then reschedules the reminders (the daily exercise push and the hourly goal check).
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigAnalyticsTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void theMainScreenAppliesTheConfigAndReschedules() throws Exception {
        // the built-in values, as a new process has them (the class outlives one test here)
        RemoteConfigUtils.pushActiveSwitch = true;
        RemoteConfigUtils.pushShowTime = "";
        ReminderScheduler.goalCheckExecutor = null;

        FromStart.visitorMain();
        FromStart.waitFor("the reminders", () -> ReminderScheduler.goalCheckExecutor != null);

        assertNotNull(EventLogger.firebaseAnalytics);
        // the config's values: active pushes off, reminders at 19:00, steps checked hourly
        assertFalse(RemoteConfigUtils.pushActiveSwitch);
        assertEquals("19:00", RemoteConfigUtils.pushShowTime);
        assertEquals(60L, RemoteConfigUtils.stepCheckInterval);
        assertTrue(ObjectBoxHelper.INSTANCE.getLong("push_start_time_exercise") > 0);
        assertEquals(0L, ObjectBoxHelper.INSTANCE.getLong("push_start_time_open"));
    }
}
