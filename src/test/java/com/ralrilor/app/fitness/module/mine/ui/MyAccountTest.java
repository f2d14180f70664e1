package com.ralrilor.app.fitness.module.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.server.TestServer;
import app.start.FromStart;
import app.store.query.UserRepository;
import com.google.gson.JsonObject;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

/**
 * Job 6: a signed-in user opens the account screen from the Mine tab's header, can't unbind
 * Google while it is the only provider bound, binds Facebook
 * through the provider stand-in, unbinds Google (allowed now that Facebook is bound) and logs out:
 * the server ends the token, the stored user is logged out without tokens and the login screen
 * opens; the next start keeps the user logged out.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    private static JsonObject serverProfile(String openId, String accessToken) throws Exception {
        return AccountSteps.post("api.example", "/user/info", AccountSteps.json("openId", openId, "accessToken", accessToken));
    }

    @Test
    public void bindFacebookUnbindGoogleAndLogOut() throws Exception {
        FragmentActivity main = FromStart.signedInMain();
        MyAccountActivity account = AccountSteps.fromMine(main, R.id.layout_head, MyAccountActivity.class);
        UserInfo user = UserRepository.getCurrentUser();
        String openId = user.getOpenID();
        String token = user.getAccessToken();

        // the only provider bound can't be unbound: the switch goes back on and nothing is sent
        int from = TestServer.get().log.size();
        FromStart.tap(account, R.id.switch_google);
        assertTrue(((CompoundButton) account.findViewById(R.id.switch_google)).isChecked());
        assertTrue(UserRepository.getCurrentUser().isBindGoogle());
        assertFalse(AccountSteps.requestsSince(from).toString(), AccountSteps.requestsSince(from).stream().anyMatch(r -> r.contains("/api/third/")));

        FromStart.tap(account, R.id.switch_facebook);
        AccountSteps.signInAs("friend" + System.nanoTime() + "@example.com");
        FromStart.waitFor("facebook bound", () -> UserRepository.getCurrentUser().isBindFacebook());
        assertEquals("[\"google\",\"facebook\"]", serverProfile(openId, token).getAsJsonObject("data").get("bindProviders").toString());

        FromStart.tap(account, R.id.switch_google);
        FromStart.waitFor("google unbound", () -> !UserRepository.getCurrentUser().isBindGoogle());
        assertEquals("[\"facebook\"]", serverProfile(openId, token).getAsJsonObject("data").get("bindProviders").toString());
        assertTrue(((CompoundButton) account.findViewById(R.id.switch_facebook)).isChecked());

        FromStart.tap(account, R.id.tv_logout);
        FromStart.openNext(LoginActivity.class);
        FromStart.waitFor("the logout request", () -> TestServer.get().log.contains("POST login.example/api/logout"));
        assertTrue(account.isFinishing());
        user = UserRepository.getCurrentUser();
        assertFalse(user.isLogin());
        assertEquals("", user.getAccessToken());
        assertEquals("", user.getOpenID());
        FromStart.waitFor("the token ended", () -> {
            try {
                return "10404".equals(serverProfile(openId, token).get("code").getAsString());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // started again, the app keeps the user logged out
        FromStart.reset();
        FromStart.launch();
        FromStart.next();
        assertFalse(UserRepository.getCurrentUser().isLogin());
    }
}
