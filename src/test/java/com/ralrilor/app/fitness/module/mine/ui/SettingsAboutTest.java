package com.ralrilor.app.fitness.module.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.mine.ui.webview.WebViewActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.server.TestServer;
import app.start.FromStart;

/**
 * Job 42: from the Mine tab, Settings' update row asks /app/check on the update host and shows the
 * newer release; Settings opens About, whose privacy and terms links open their pages in
 * WebViewActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAboutTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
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

    @Test
    public void settingsChecksForUpdatesAndAboutOpensTheLegalPages() throws Exception {
        rearmButterKnifeClicks();
        SettingActivity settings = MineSteps.open(MineSteps.mine(), R.id.cl_setting, SettingActivity.class);

        // Home's own check may have shown its dialog on the main screen already
        Dialog before = ShadowDialog.getLatestDialog();
        int checks = TestServer.get().log.size();
        settings.findViewById(R.id.cl_update).performClick();
        FromStart.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != before
                && new java.util.ArrayList<>(TestServer.get().log).stream().skip(checks).anyMatch(line -> line.endsWith("updates.example/app/check")));
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("1.1.0", ((TextView) update.findViewById(R.id.tv_version)).getText().toString());
        update.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        settings.findViewById(R.id.cl_about).performClick();
        AboutUsActivity about = FromStart.openNext(AboutUsActivity.class);
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        for (int link : new int[] {R.id.privacy_protocol, R.id.user_protocol}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            about.findViewById(link).performClick();
            WebViewActivity web = FromStart.openNext(WebViewActivity.class);
            String url = web.getIntent().getStringExtra("url");
            assertNotNull(url);
            WebView view = web.findViewById(R.id.webView);
            assertEquals(url, shadowOf(view).getLastLoadedUrl());
            web.findViewById(R.id.iv_back).performClick();
            assertTrue(web.isFinishing());
        }
    }
}
