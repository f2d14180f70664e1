package com.ralrilor.app.fitness.module.splash.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.server.TestServer;
import app.store.query.UserRepository;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

/**
 * Jobs 4 and 2: from the launcher with no stored user, skip on the login screen opens the custom
 * onboarding; male, fat loss and easy are stored on the user, then the main screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomFlowTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    private static Intent next(Application app) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("nothing was started", next);
        return next;
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** A tap on an onboarding choice runs a 250 ms press animation before it moves on. */
    private static void tap(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void skipThenMaleFatLossEasyIsStoredAndMainOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch);
        Intent login = next(app);
        assertEquals("com.ralrilor.app.fitness.module.mine.ui.LoginActivity", login.getComponent().getClassName());

        Activity loginActivity = open(login);
        loginActivity.findViewById(R.id.tv_skip).performClick();
        Intent custom = next(app);
        assertEquals(CustomActivity.class.getName(), custom.getComponent().getClassName());

        Activity customActivity = open(custom);
        tap(customActivity, R.id.iv_male);
        tap(customActivity, R.id.tv_fat);
        tap(customActivity, R.id.tv_level_easy);
        // the success screen turns for a second before it opens the main screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent main = next(app);
        assertEquals("com.ralrilor.app.fitness.module.home.ui.MainActivity", main.getComponent().getClassName());

        UserInfo user = UserRepository.getCurrentUser();
        assertNotNull(user);
        assertEquals("male", user.getGender());
        assertEquals("junior", user.getGrade());
        assertEquals("train_weight", user.getCategoryCode());
    }
}
