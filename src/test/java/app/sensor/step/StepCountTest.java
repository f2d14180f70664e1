package app.sensor.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.hardware.Sensor;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.arms.utils.DateUtils;
import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;
import com.ralrilor.app.fitness.module.step.model.dao.StepInfo;
import com.ralrilor.app.fitness.module.water.ui.WaterSteps;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.server.TestServer;
import app.splash.animation.CoroutineUtils;
import app.start.FromStart;

/**
 * Job 39, counting steps on the device, from the start: on a phone with a step counter where the
 * user has allowed activity recognition, Home registers the step sensor and shows the step count
 * instead of the authorize prompt. The counter's readings (1000 as the baseline, then 5000) are
 * stored as today's 4000 steps, and when the user comes back to the app Home shows the steps and
 * the calories they burn.
 */
@RunWith(RobolectricTestRunner.class)
public class StepCountTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void stepCounterReadingsReachHome() throws Exception {
        Sensor counter = WaterSteps.stepCounter();

        ActivityController<? extends Activity> controller = FromStart.visitorMainController();
        FragmentActivity main = (FragmentActivity) controller.get();
        HomeFragment home = FromStart.tab(main, 0, HomeFragment.class);
        assertEquals(View.INVISIBLE, home.requireView().findViewById(R.id.ll_authorize).getVisibility());
        assertEquals(View.VISIBLE, home.requireView().findViewById(R.id.tv_step_value).getVisibility());
        assertEquals("0", FromStart.text(home, R.id.tv_step_value));

        WaterSteps.steps(counter, 1000f);
        // The listener takes one reading per 3 s (wall clock).
        Thread.sleep(3100);
        WaterSteps.steps(counter, 5000f);
        List<StepInfo> stored = DatabaseHolder.boxStore.boxFor(StepInfo.class).getAll();
        assertEquals(1, stored.size());
        assertEquals(DateUtils.getTimeDay(System.currentTimeMillis()), stored.get(0).getDateTime());
        assertEquals(4000f, stored.get(0).getTodayCount(), 0f);

        // The user leaves the app and comes back.
        controller.pause().stop().restart().start().resume();
        assertEquals("4000", FromStart.text(home, R.id.tv_step_value));
        float calories = StepManager.INSTANCE.getCalories();
        assertTrue("4000 steps burn about 115 kcal", calories > 100f);
        String expected = CoroutineUtils.formatFloat(calories);
        FromStart.waitFor("calories on Home", () -> expected.equals(FromStart.text(home, R.id.tv_calories)));
    }

    /** A day's first reading counts from the latest stored day's counter, not the oldest one's. */
    @Test
    public void aNewDayCountsFromTheLastStoredReading() throws Exception {
        Sensor counter = WaterSteps.stepCounter();
        FromStart.visitorMain();
        StepManager.currentStepInfo = null;
        long now = System.currentTimeMillis();
        for (int daysAgo = 2; daysAgo >= 1; daysAgo--) {
            StepInfo day = new StepInfo();
            day.setDateTime(DateUtils.getTimeDay(now - daysAgo * 86_400_000L));
            day.setTimeMillis(now - daysAgo * 86_400_000L);
            day.setStepCount(daysAgo == 2 ? 500f : 9000f);
            DatabaseHolder.boxStore.boxFor(StepInfo.class).put(day);
        }
        WaterSteps.steps(counter, 9400f);
        assertEquals(400f, StepManager.INSTANCE.getTodayCount(), 0f);
    }
}
