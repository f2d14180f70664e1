package com.ralrilor.app.fitness.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import app.analytics.EventLogger;
import app.server.TestServer;

/**
 * Job 45: the fetch the screens start (CustomActivity, MainActivity) replaces the push flags with
 * the config's values and reports success; EventLogger logs through the app's analytics.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigAnalyticsTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void aFetchAppliesTheConfigAndEventsReachAnalytics() {
        // the built-in value before any fetch
        RemoteConfigUtils.pushActiveSwitch = true;
        AtomicReference<Boolean> result = new AtomicReference<>();
        RemoteConfigUtils.fetch(result::set);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Boolean.TRUE, result.get());
        // the config's values: active pushes off, reminders at 19:00, steps checked hourly
        assertFalse(RemoteConfigUtils.pushActiveSwitch);
        assertEquals("19:00", RemoteConfigUtils.pushShowTime);
        assertEquals(60L, RemoteConfigUtils.stepCheckInterval);

        assertNotNull(EventLogger.firebaseAnalytics);
        EventLogger.logEvent(LogEventConstant.rc_fetch_fail);
    }
}
