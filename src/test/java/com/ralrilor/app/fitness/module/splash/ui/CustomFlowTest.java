package com.ralrilor.app.fitness.module.splash.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.server.TestServer;
import app.start.FromStart;
import app.store.query.UserRepository;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.home.ui.MainActivity;
import com.ralrilor.app.fitness.module.mine.ui.LoginActivity;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

/**
 * Jobs 4 and 2: from the launcher with no stored user, skip on the login screen opens the custom
 * onboarding without signing in or sending any account data; male, fat loss and easy are stored
 * on the user, then the main screen opens (and skip closes a main screen left open); female,
 * shaping and buttocks/legs likewise.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomFlowTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void skipThenMaleFatLossEasyIsStoredAndMainOpens() throws Exception {
        int from = TestServer.get().log.size();
        FragmentActivity main = FromStart.visitorMain();
        assertTrue(main instanceof MainActivity);

        UserInfo user = UserRepository.getCurrentUser();
        assertNotNull(user);
        assertFalse(user.isLogin());
        assertEquals("male", user.getGender());
        assertEquals("junior", user.getGrade());
        assertEquals("train_weight", user.getCategoryCode());
        synchronized (TestServer.get().log) {
            for (String request : TestServer.get().log.subList(from, TestServer.get().log.size())) {
                assertFalse(request, request.contains("login.example") || request.contains("/user"));
            }
        }

        // a user without a gender is sent to login at the next start; its skip closes the open main screen
        user.setGender("");
        UserRepository.saveUserInfo(user);
        FromStart.launch();
        FromStart.tap(FromStart.openNext(LoginActivity.class), R.id.tv_skip);
        FromStart.openNext(CustomActivity.class);
        assertTrue("the main screen closes", main.isFinishing());
    }

    /** The other branch of job 2: shaping asks for the body part instead of the level. */
    @Test
    public void femaleShapingButtocksAndLegsIsStoredAndMainOpens() throws Exception {
        FromStart.reset();
        FromStart.launch();
        FromStart.tap(FromStart.openNext(LoginActivity.class), R.id.tv_skip);
        CustomActivity custom = FromStart.openNext(CustomActivity.class);
        FromStart.tap(custom, R.id.iv_female);
        FromStart.tap(custom, R.id.tv_shaping);
        FromStart.tap(custom, R.id.tv_legOrChest);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        FromStart.openNext(MainActivity.class);

        UserInfo user = UserRepository.getCurrentUser();
        assertEquals("female", user.getGender());
        assertEquals("train_buttock", user.getCategoryCode());
    }
}
