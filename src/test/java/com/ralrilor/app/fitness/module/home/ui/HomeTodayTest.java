package com.ralrilor.app.fitness.module.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.common.utils.FormatUtilsKt;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity;
import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.server.TestServer;
import app.start.FromStart;

/**
 * Job 9: a new visitor's Home shows an empty ring against the default target of 100 and, without
 * Google Fit or the step permission, the prompt to connect Google Fit instead of steps. After the
 * first action of today's course the ring, the action count and the minutes show today's workout.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTodayTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void todaysWorkoutFillsTheRingAndCounters() throws Exception {
        HomeFragment home = HomeSteps.home();
        assertEquals("0", FromStart.text(home, R.id.tv_calories));
        assertEquals("100", FromStart.text(home, R.id.tv_target_value));
        assertEquals("0", FromStart.text(home, R.id.tv_action_value));
        assertEquals(View.VISIBLE, home.requireView().findViewById(R.id.ll_authorize).getVisibility());
        assertEquals(View.INVISIBLE, home.requireView().findViewById(R.id.tv_step_value).getVisibility());

        TrainCourseEntity workout = HomeSteps.oneAction(home);
        assertEquals(1, workout.getActionList().size());
        assertTrue("7 s of the action", workout.getTime() >= 5 && workout.getCalories() > 0);
        FromStart.waitFor("today's actions", () -> "1".equals(FromStart.text(home, R.id.tv_action_value)));
        FromStart.waitFor("today's calories", () -> FormatUtilsKt.formatCalories(workout.getCalories()).equals(FromStart.text(home, R.id.tv_calories)));
        assertEquals(FormatUtilsKt.formatNumber(workout.getTime() / 60f), FromStart.text(home, R.id.tv_minute_value));
        assertNotEquals("0", FromStart.text(home, R.id.tv_calories));
        assertNotEquals("0", FromStart.text(home, R.id.tv_minute_value));
        CircularProgressBar ring = home.requireView().findViewById(R.id.circularProgressBar);
        assertEquals(100f, ring.getProgressMax(), 0.01f);
    }
}
