package com.ralrilor.app.fitness.module.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.server.TestServer;
import app.start.FromStart;
import app.store.query.UserRepository;
import com.google.gson.JsonObject;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.module.gfit.ui.GuideAuthActivity;
import com.ralrilor.app.fitness.module.home.ui.MainActivity;
import com.ralrilor.app.fitness.module.splash.ui.CustomActivity;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

/**
 * Job 3: from the launcher, the login screen's Google button signs a new account in through the
 * provider stand-in, login/third and /user/info; the account is stored as the logged-in current
 * user with the server's openid and bound provider, and a new account goes on to the sync screen;
 * a returning account (its profile saved from another phone) goes on from the launcher's login
 * (fromPage 1) to the main screen, or to the onboarding while its profile has no gender.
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

    /** The other phone saves the profile fields given, then this phone signs the account in from the launcher. */
    private static void returningAccountSignsIn(Object... profile) throws Exception {
        String email = "back" + System.nanoTime() + "@example.com";
        FromStart.reset();
        JsonObject other = AccountSteps.otherPhoneSignsIn(email);
        JsonObject update = AccountSteps.json(profile);
        update.addProperty("openId", other.get("openid").getAsString());
        update.addProperty("accessToken", other.get("accessToken").getAsString());
        AccountSteps.post("api.example", "/user/update", update);

        FromStart.launch();
        FromStart.tap(FromStart.openNext(LoginActivity.class), R.id.google_bg);
        AccountSteps.signInAs(email);
    }

    @Test
    public void aReturningAccountWithAProfileGoesStraightToMain() throws Exception {
        returningAccountSignsIn("gender", "female", "grade", "junior", "categoryCode", "train_weight");
        FromStart.openNext(MainActivity.class);
        UserInfo user = UserRepository.getCurrentUser();
        assertTrue(user.isLogin());
        assertEquals("female", user.getGender());
    }

    /** The onboarding's picks complete the signed-in account, so the next start goes on past login. */
    @Test
    public void aReturningAccountWithoutAGenderGoesToTheOnboarding() throws Exception {
        returningAccountSignsIn("weight", 70.5);
        CustomActivity custom = FromStart.openNext(CustomActivity.class);
        UserInfo user = UserRepository.getCurrentUser();
        assertTrue(user.isLogin());
        assertEquals("", user.getGender());

        FromStart.tap(custom, R.id.iv_female);
        FromStart.tap(custom, R.id.tv_fat);
        FromStart.tap(custom, R.id.tv_level_normal);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        FromStart.openNext(MainActivity.class);
        assertEquals(1, DatabaseHolder.boxStore.boxFor(UserInfo.class).count());
        user = UserRepository.getCurrentUser();
        assertTrue(user.isLogin());
        assertEquals("female", user.getGender());
        assertEquals("middle", user.getGrade());
        assertEquals("train_weight", user.getCategoryCode());
        FromStart.launch();
        FromStart.openNext(GuideAuthActivity.class);
    }
}
