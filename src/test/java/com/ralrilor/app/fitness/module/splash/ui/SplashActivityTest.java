package com.ralrilor.app.fitness.module.splash.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.server.TestServer;
import app.start.FromStart;
import app.store.query.UserRepository;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.NoxApplication;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.arms.utils.ArmsUtils;
import com.ralrilor.app.fitness.module.gfit.ui.GuideAuthActivity;
import com.ralrilor.app.fitness.module.home.model.dao.ArticleRecordDao;
import com.ralrilor.app.fitness.module.home.model.entity.Course;
import com.ralrilor.app.fitness.module.home.ui.MainActivity;
import com.ralrilor.app.fitness.module.mine.ui.LoginActivity;
import com.ralrilor.app.fitness.module.mine.ui.SyncInfoActivity;
import com.ralrilor.app.fitness.module.mine.ui.webview.WebViewActivity;
import com.ralrilor.app.fitness.module.water.ui.WaterHomeActivity;

/**
 * Job 1: the launcher routes by what is stored (no user, or a signed-in one without a gender:
 * login; a user who finished the onboarding: the Google Fit guide once, then the main screen),
 * and job 38: the extras of a tapped push, which open the launcher, open their screen besides
 * the routed one (Play Store, a web page, the water screen, the day's article, whose read is
 * recorded).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    /**
     * The launcher opened as a tapped push opens it, with the push's extras: it routes as ever
     * (the Fit guide, still not passed) and opens the push's screen as well, which it returns.
     */
    private static Intent launchWith(String key, String value, String key2, String value2) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).putExtra(key, value);
        if (key2 != null) launch.putExtra(key2, value2);
        FromStart.open(launch);
        List<Intent> started = new ArrayList<>();
        FromStart.waitFor("two screens", () -> {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) started.add(next);
            return started.size() >= 2;
        });
        Intent guide = started.stream().filter(i -> i.getComponent() != null && i.getComponent().getClassName().equals(GuideAuthActivity.class.getName())).findFirst().orElse(null);
        assertNotNull(started.toString(), guide);
        started.remove(guide);
        return started.get(0);
    }

    @Test
    public void withNoStoredUserTheLauncherOpensLogin() throws Exception {
        FromStart.reset();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launch);
        assertEquals(SplashActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name);
        FromStart.launch();
        Intent next = FromStart.next();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("fromPage", 0));
    }

    @Test
    public void afterTheOnboardingTheNextStartsShowTheFitGuideOnceThenMain() throws Exception {
        FromStart.visitorMain();
        FromStart.launch();
        FromStart.tap(FromStart.openNext(GuideAuthActivity.class), R.id.tv_skip);
        FromStart.openNext(MainActivity.class);
        FromStart.launch();
        FromStart.openNext(MainActivity.class);
    }

    /** A new account signed in at the first start has no gender yet: the next start sends it to login. */
    @Test
    public void aSignedInUserWithoutAGenderIsSentToLogin() throws Exception {
        FromStart.reset();
        FromStart.launch();
        FromStart.tap(FromStart.openNext(LoginActivity.class), R.id.google_bg);
        View provider = FromStart.open(FromStart.next()).getWindow().getDecorView();
        ((EditText) provider.findViewWithTag("email")).setText("nogender" + System.nanoTime() + "@example.com");
        provider.findViewWithTag("sign_in").performClick();
        FromStart.openNext(SyncInfoActivity.class);
        Application app = RuntimeEnvironment.getApplication();
        Intent[] main = new Intent[1];
        FromStart.waitFor("the main screen", () -> (main[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        assertTrue(UserRepository.getCurrentUser().isLogin());
        assertEquals("", UserRepository.getCurrentUser().getGender());

        FromStart.launch();
        assertEquals(LoginActivity.class.getName(), FromStart.next().getComponent().getClassName());
    }

    @Test
    public void pushExtrasOpenTheirScreens() throws Exception {
        FromStart.visitorMain();
        Application app = RuntimeEnvironment.getApplication();
        String page = "https://www.example.com/summer";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.android.browser";
        browser.activityInfo.name = "com.android.browser.BrowserActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);

        Intent play = launchWith("funCode", "100", null, null);
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertTrue(play.getDataString(), play.getDataString().contains("details?id=" + app.getPackageName()));

        Intent web = launchWith("funCode", "101", "funUrl", page);
        assertEquals(page, web.getDataString());
        assertEquals("com.android.browser", web.getPackage());

        assertEquals(WaterHomeActivity.class.getName(), launchWith("action", "action_drink_tip", null, null).getComponent().getClassName());

        Course today = (Course) ArmsUtils.obtainAppComponentFromContext(NoxApplication.getInstance()).getLocalRepository().getCourseLiveData().getValue();
        assertNotNull("Home publishes today's course", today);
        // the article push carries the plan's article page; the read is recorded for today's course
        String doc = TestServer.url("api.example") + "/doc/v1_16d6b83486a2c4bf.html";
        Intent article = launchWith("action", "action_article", "params", doc);
        assertEquals(WebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(doc, article.getStringExtra("url"));
        // the launcher stores the record on its IO thread after it has started the page
        FromStart.waitFor("the read is recorded", () -> DatabaseHolder.boxStore.boxFor(ArticleRecordDao.class).getAll().stream()
                .anyMatch(record -> today.getCourseCode().equals(record.getCourseCode())));
    }
}
