package com.ralrilor.app.fitness.module.splash.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.server.TestServer;
import app.start.FromStart;
import app.store.query.UserRepository;
import com.ralrilor.app.fitness.module.home.ui.MainActivity;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

/**
 * Jobs 4 and 2: from the launcher with no stored user, skip on the login screen opens the custom
 * onboarding without signing in or sending any account data; male, fat loss and easy are stored
 * on the user, then the main screen opens.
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
    }
}
