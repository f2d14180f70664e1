package com.ralrilor.app.fitness.module.mine.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.gfit.PlayServicesOnDevice;
import com.ralrilor.app.fitness.module.history.ui.DataListFragment;
import com.ralrilor.app.fitness.module.mine.ui.MineSteps;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.server.TestServer;
import app.start.FromStart;

/**
 * Job 33, the Mine tab: a visitor who trained ten minutes today sees them in the header; the
 * header sends the visitor to log in (fromPage 3, so a login from here is counted for this tab);
 * the entries open their screens; the Google Fit entry, on a device without Play services, says
 * that they are missing; the exercise entry opens the training data's lists. With Google Fit
 * connected, Fit's move minutes are added to the training's. (The signed-in header's account
 * screen: MyAccountTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void theTabShowsTodaysMinutesAndItsEntriesOpenTheirScreens() throws Exception {
        FragmentActivity main = FromStart.visitorMain();
        MineSteps.finishedCourse("Morning burn", 600, 80f, System.currentTimeMillis() - 60_000L);

        MineFragment mine = FromStart.tab(main, 2, MineFragment.class);
        FromStart.waitFor("today's minutes", () -> "10".equals(FromStart.text(mine, R.id.tv_exercise_time)));
        assertEquals(main.getString(R.string.mine_login_hint), FromStart.text(mine, R.id.tv_login_hint));

        mine.requireView().findViewById(R.id.layout_head).performClick();
        Intent login = FromStart.next();
        assertEquals("com.ralrilor.app.fitness.module.mine.ui.LoginActivity", login.getComponent().getClassName());
        assertEquals(3, login.getIntExtra("fromPage", 0));

        int[] entries = {R.id.cl_weight, R.id.cl_mark, R.id.layout_train_history, R.id.cl_evaluation, R.id.cl_remind, R.id.cl_setting};
        String[] screens = {
                "com.ralrilor.app.fitness.module.mine.ui.WeightHistoryActivity",
                "com.ralrilor.app.fitness.module.mark.ui.MarkHistoryActivity",
                "com.ralrilor.app.fitness.module.mine.ui.TrainHistoryActivity",
                "com.ralrilor.app.fitness.module.course.ui.activity.EvaluationActivity",
                "com.ralrilor.app.fitness.module.mine.ui.RemindActivity",
                "com.ralrilor.app.fitness.module.mine.ui.SettingActivity"};
        for (int i = 0; i < entries.length; i++) {
            mine.requireView().findViewById(entries[i]).performClick();
            Intent next = FromStart.next();
            assertEquals(screens[i], next.getComponent().getClassName());
            FromStart.open(next);
        }

        // Google Fit: without Play services (the host has none) the entry says so
        mine.requireView().findViewById(R.id.cl_gfit).performClick();
        String noPlayServices = main.getString(R.string.gms_not_available);
        FromStart.waitFor("the Play services notice", () -> shows(main.getWindow().getDecorView(), noPlayServices));

        mine.requireView().findViewById(R.id.cl_activity).performClick();
        FromStart.waitFor("the training data's lists", () -> MineSteps.shown(main, DataListFragment.class) != null);
    }

    /** With Google Fit connected from the tab, the header adds Fit's move minutes of the day to the training's. */
    @Test
    @Config(shadows = PlayServicesOnDevice.class)
    public void fitsMoveMinutesShowOnceFitIsConnected() throws Exception {
        String email = "mover" + System.nanoTime() + "@example.com";
        MineSteps.walkInFit(email);
        FragmentActivity main = FromStart.visitorMain();
        MineSteps.finishedCourse("Morning burn", 600, 80f, System.currentTimeMillis() - 60_000L);
        MineFragment mine = FromStart.tab(main, 2, MineFragment.class);
        try {
            MineSteps.connectFit(main, mine, email);
            FromStart.waitFor("Fit's 40 minutes and the training's 10", () -> "50".equals(FromStart.text(mine, R.id.tv_exercise_time)));
        } finally {
            MineSteps.signOutOfFit();
        }
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
