package com.ralrilor.app.fitness.module.water.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.module.water.model.dao.DailyWaterDao;
import com.ralrilor.app.fitness.module.water.ui.dialog.RemindPlanDialog;
import com.ralrilor.app.fitness.module.water.ui.dialog.WaterExcitationDialog;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.server.TestServer;

/**
 * Job 34, tracking water, from the screen Home and the drink push open (an Intent for
 * WaterHomeActivity): each tap on Drink adds the selected cup (200 ml while none was picked) to
 * today's record. The very first drink offers the reminder plan; later ones cheer.
 */
@RunWith(RobolectricTestRunner.class)
public class WaterHomeActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    /** UserConfig caches the water settings in a static field, which outlives each test's store. */
    @Before
    public void forgetCachedSettings() {
        app.fitness.data.UserConfig.waterInfo = null;
    }

    @Test
    public void drinkingAddsTheCupToTodayAndOffersTheReminderPlanOnce() {
        Application app = RuntimeEnvironment.getApplication();
        WaterHomeActivity activity = Robolectric.buildActivity(WaterHomeActivity.class,
                new Intent(app, WaterHomeActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.tv_drink).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        List<DailyWaterDao> records = DatabaseHolder.boxStore.boxFor(DailyWaterDao.class).getAll();
        assertEquals(1, records.size());
        assertEquals(200, records.get(0).getWaterVolume());
        assertNotNull("the first drink offers the reminder plan", find(activity.getSupportFragmentManager(), RemindPlanDialog.class));
        assertNull(find(activity.getSupportFragmentManager(), WaterExcitationDialog.class));
        ((RemindPlanDialog) find(activity.getSupportFragmentManager(), RemindPlanDialog.class)).dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.tv_drink).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        records = DatabaseHolder.boxStore.boxFor(DailyWaterDao.class).getAll();
        assertEquals("still one record for today", 1, records.size());
        assertEquals(400, records.get(0).getWaterVolume());
        assertNotNull("later drinks cheer", find(activity.getSupportFragmentManager(), WaterExcitationDialog.class));
    }

    /** The fragment of that type anywhere below the manager, or null. */
    static Fragment find(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
            Fragment found = find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
