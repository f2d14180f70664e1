package com.ralrilor.app.fitness.module.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.server.TestServer;
import app.start.FromStart;
import app.store.query.UserRepository;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

/**
 * Job 7: a signed-in user's requests carry the account's token; once it has run out (10402) the
 * app trades the account's refresh token for new ones (oauth/token), stores them and replays the request;
 * once the session is ended elsewhere (10404) the app logs the user out and opens login.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    /**
     * The first account's token is renewed; it logs out and a second account signs in in the same
     * process, whose token is then renewed with its own refresh token.
     */
    @Test
    public void anExpiredTokenIsRefreshedAndTheRequestReplayed() throws Exception {
        FragmentActivity main = FromStart.signedInMain();
        refreshedOnTheWeightScreen(main);

        FromStart.tap(AccountSteps.fromMine(main, R.id.layout_head, MyAccountActivity.class), R.id.tv_logout);
        // each main screen's Mine tab (the visitor's and the account's) opens login: the last is on top
        Intent login = FromStart.next();
        for (Intent top; (top = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) login = top;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        FromStart.tap(FromStart.open(login), R.id.google_bg);
        AccountSteps.signInAs("second" + System.nanoTime() + "@example.com");
        FromStart.openNext(SyncInfoActivity.class);
        Intent[] next = new Intent[1];
        FromStart.waitFor("the main screen", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        refreshedOnTheWeightScreen((FragmentActivity) FromStart.open(next[0]));
    }

    /** The current account's token runs out; the weight screen's download renews it and is replayed. */
    private static void refreshedOnTheWeightScreen(FragmentActivity main) throws Exception {
        UserInfo user = UserRepository.getCurrentUser();
        TestServer.get().expireTokens(user.getOpenID());
        int from = TestServer.get().log.size();

        // the weight screen downloads the account's weights
        AccountSteps.fromMine(main, R.id.cl_weight, WeightHistoryActivity.class);
        FromStart.waitFor("the replayed download", () -> {
            java.util.List<String> sent = AccountSteps.requestsSince(from);
            int refresh = sent.indexOf("POST login.example/oauth/token");
            return refresh >= 0 && sent.lastIndexOf("POST api.example/userdata/weightDataList") > refresh;
        });
        String fresh = UserRepository.getCurrentUser().getAccessToken();
        assertNotEquals(user.getAccessToken(), fresh);
        assertEquals("0", AccountSteps.post("api.example", "/user/info", AccountSteps.json(
                "openId", user.getOpenID(), "accessToken", fresh)).get("code").getAsString());
    }

    @Test
    public void aSessionEndedElsewhereLogsOutToLogin() throws Exception {
        FragmentActivity main = FromStart.signedInMain();
        UserInfo user = UserRepository.getCurrentUser();
        AccountSteps.post("login.example", "/api/logout", AccountSteps.json(
                "openid", user.getOpenID(), "access_token", user.getAccessToken()));

        AccountSteps.fromMine(main, R.id.cl_weight, WeightHistoryActivity.class);
        Intent login = FromStart.next();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(UserRepository.getCurrentUser().isLogin());
    }
}
