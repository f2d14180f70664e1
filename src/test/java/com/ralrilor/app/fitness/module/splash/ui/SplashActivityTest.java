package com.ralrilor.app.fitness.module.splash.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.server.TestServer;

/**
 * The start: the launcher SplashActivity, with no stored user, routes to LoginActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void withNoStoredUserTheLauncherOpensLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        String launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name;
        assertEquals("com.ralrilor.app.fitness.module.splash.ui.SplashActivity", launcher);

        Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), launch).setup();
        // The splash routes from a background coroutine after a one-second pause.
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("SplashActivity started nothing", next);
        assertEquals("com.ralrilor.app.fitness.module.mine.ui.LoginActivity", next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("fromPage", 0));
    }
}
