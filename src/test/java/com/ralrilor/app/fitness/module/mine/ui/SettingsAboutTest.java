package com.ralrilor.app.fitness.module.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.mine.ui.webview.WebViewActivity;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.server.TestServer;

/**
 * Job 42: Settings opens About, whose privacy link opens the page in WebViewActivity; and the
 * update row asks /app/check on the update host and shows the newer release. (The path starts at
 * SettingActivity, launched as its caller does, while SplashActivity and the Mine tab are not in
 * this branch's build.)
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAboutTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ButterKnife's click debouncer is static and is re-armed by a post to the main looper; a
     * click that threw in an earlier test leaves it off, so it is re-armed before each screen.
     */
    private static void rearmButterKnifeClicks() throws Exception {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    private static Activity settings() throws Exception {
        rearmButterKnifeClicks();
        Application app = RuntimeEnvironment.getApplication();
        Activity settings = Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
        idle();
        return settings;
    }

    @Test
    public void aboutOpensThePrivacyPageInTheWebView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        settings().findViewById(R.id.cl_about).performClick();
        idle();
        Intent about = shadowOf(app).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());

        Activity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        idle();
        assertEquals("1.0.0", ((TextView) aboutUs.findViewById(R.id.tv_version)).getText().toString());
        aboutUs.findViewById(R.id.privacy_protocol).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        assertNotNull(url);

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        idle();
        WebView view = web.findViewById(R.id.webView);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        web.findViewById(R.id.iv_back).performClick();
        assertEquals(true, web.isFinishing());
    }

    @Test
    public void theUpdateRowShowsTheNewerRelease() throws Exception {
        Activity settings = settings();
        settings.findViewById(R.id.cl_update).performClick();
        Dialog dialog = null;
        for (int i = 0; i < 200 && dialog == null; i++) {
            Thread.sleep(25);
            idle();
            dialog = ShadowDialog.getLatestDialog();
        }
        assertNotNull("no update dialog", dialog);
        assertEquals("1.1.0", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
    }
}
