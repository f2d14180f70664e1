package com.ralrilor.app.fitness.module.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.AppUtils;
import com.nox.fitness.weight.loss.workout.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.server.TestServer;
import app.start.FromStart;

/**
 * Job 17: opening Home asks the update host whether a newer version exists (/app/check); this
 * build is older than the release served (1.1.0, not forced), so the update dialog shows it, and
 * closing it leaves the app open. When the release served must be installed by this version
 * (forced), the dialog cannot be cancelled and closing it closes the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeUpdateTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialog() throws Exception {
        FragmentActivity main = FromStart.visitorMain();
        FromStart.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_version) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(TestServer.get().log.contains("POST updates.example/app/check"));
        assertTrue(dialog.isShowing());
        assertEquals("1.1.0", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("Smoother workouts and a new abs plan.", ((TextView) dialog.findViewById(R.id.tv_update_desc)).getText().toString());

        HomeSteps.click(dialog.findViewById(R.id.iv_close));
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void closingAForcedUpdateClosesTheMainScreen() throws Exception {
        TestServer.get().forceBelow(AppUtils.getAppVersionCode());
        try {
            FragmentActivity main = FromStart.visitorMain();
            FromStart.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.tv_version) != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertFalse(shadowOf(dialog).isCancelable());

            HomeSteps.click(dialog.findViewById(R.id.iv_close));
            assertFalse(dialog.isShowing());
            assertTrue(main.isFinishing());
        } finally {
            TestServer.get().forceBelow(0);
        }
    }
}
