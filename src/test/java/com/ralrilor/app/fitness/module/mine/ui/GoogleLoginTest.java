package com.ralrilor.app.fitness.module.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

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
 * Job 3: from the launcher, the login screen's Google button signs in (the provider's account
 * screen, then login/third and /user/info on the stand-in server); the account is stored as the
 * logged-in current user and a new account goes on to the sync screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleLoginTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    private static Intent next(Application app) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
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

    /** Launcher, login screen, Google, the account typed in: returns what the login opened. */
    private static Intent signIn(Application app) throws Exception {
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent login = next(app);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        Activity loginActivity = open(login);
        loginActivity.findViewById(R.id.google_bg).performClick();
        Intent provider = next(app);
        Activity accounts = open(provider);
        EditText email = accounts.getWindow().getDecorView().findViewWithTag("email");
        email.setText("runner@example.com");
        accounts.getWindow().getDecorView().findViewWithTag("sign_in").performClick();
        return next(app);
    }

    /** Job 6: logging out on the account screen clears the session and the stored tokens. */
    @Test
    public void logoutOnTheAccountScreenClearsTheSession() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn(app);
        Activity account = open(new Intent(app, MyAccountActivity.class));
        account.findViewById(R.id.tv_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(account.isFinishing());
        UserInfo user = UserRepository.getCurrentUser();
        assertNotNull(user);
        assertFalse(user.isLogin());
        assertEquals("", user.getAccessToken());
        assertEquals("", user.getOpenID());
    }

    /**
     * Jobs 7 and 8: the next start of the app, logged in and online, trades the refresh token for
     * new tokens (oauth/token on the login host) and uploads the profile (/user/update).
     */
    @Test
    public void theNextStartRefreshesTheTokenAndUploadsTheProfile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn(app);
        TestServer.get().log.clear();

        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        for (int i = 0; i < 200 && !TestServer.get().log.toString().contains("/user/update"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String log = TestServer.get().log.toString();
        assertTrue(log, log.contains("/oauth/token"));
        assertTrue(log, log.contains("/user/update"));
    }
}
