package com.ralrilor.app.fitness.module.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.server.TestServer;
import app.start.FromStart;
import app.store.query.UserRepository;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

/**
 * Job 3: from the launcher, the login screen's Google button signs a new account in through the
 * provider stand-in, login/third and /user/info; the account is stored as the logged-in current
 * user with the server's openid and bound provider, and a new account goes on to the sync screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleLoginTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void googleSignInStoresTheLoggedInAccountAndOpensSync() throws Exception {
        FromStart.reset();
        FromStart.launch();
        Activity login = FromStart.openNext(LoginActivity.class);
        FromStart.tap(login, R.id.google_bg);
        AccountSteps.signInAs("first" + System.nanoTime() + "@example.com");

        Intent sync = FromStart.next();
        assertEquals(SyncInfoActivity.class.getName(), sync.getComponent().getClassName());
        assertEquals(1, sync.getIntExtra("from", 0));
        UserInfo user = UserRepository.getCurrentUser();
        assertNotNull(user);
        assertTrue(user.isLogin());
        assertTrue(user.isBindGoogle());
        assertFalse(user.isBindFacebook());
        assertFalse(user.getAccessToken().isEmpty());
        // the server knows the account under the openid and token the app stored
        assertEquals(user.getUserID(), AccountSteps.post("api.example", "/user/info", AccountSteps.json(
                "openId", user.getOpenID(), "accessToken", user.getAccessToken())).getAsJsonObject("data").get("uid").getAsString());
    }
}
