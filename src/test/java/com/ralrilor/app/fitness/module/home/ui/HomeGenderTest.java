package com.ralrilor.app.fitness.module.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.server.TestServer;
import app.start.FromStart;
import app.store.query.UserRepository;

/**
 * Job 15: a new Google account has no gender; its Home asks the server for the plan, the server
 * answers that the gender is missing (20001), and the gender dialog shows. Female is stored on the
 * user and the plan is loaded for it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeGenderTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void aMissingGenderIsAskedForAndStored() throws Exception {
        FragmentActivity main = HomeSteps.newGoogleAccountMain("gender@example.com");
        HomeFragment home = FromStart.tab(main, 0, HomeFragment.class);
        assertEquals("", UserRepository.getCurrentUser().getGender());
        FromStart.waitFor("the gender dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.layout_female) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestServer.get().log.clear();

        HomeSteps.click(dialog.findViewById(R.id.layout_female));
        HomeSteps.click(dialog.findViewById(R.id.tv_ok));
        assertFalse(dialog.isShowing());
        assertEquals("female", UserRepository.getCurrentUser().getGender());
        FromStart.waitFor("the plan for her", () -> home.homeListEntity != null && home.homeListEntity.getTrainId().endsWith("_female"));
        assertTrue(TestServer.get().log.contains("POST api.example/train/recommend/v2"));
    }
}
