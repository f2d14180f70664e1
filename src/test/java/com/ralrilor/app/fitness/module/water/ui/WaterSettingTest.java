package com.ralrilor.app.fitness.module.water.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.module.water.model.dao.WaterInfo;
import com.ralrilor.app.fitness.module.water.ui.dialog.VolumeUnitDialog;
import com.ralrilor.app.fitness.module.water.ui.fragment.WaterSettingFragment;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.fitness.data.UserConfig;
import app.server.TestServer;

/**
 * Job 35, water settings, reached from the water home screen's settings icon: switching the unit
 * to ounces stores it with the goal converted (2000 ml is 67.6 oz) and relabels the screen, and the
 * reminder switch stores its state.
 */
@RunWith(RobolectricTestRunner.class)
public class WaterSettingTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    /** UserConfig caches the water settings in a static field, which outlives each test's store. */
    @Before
    public void forgetCachedSettings() {
        UserConfig.waterInfo = null;
    }

    @Test
    public void unitAndReminderSwitchAreStored() {
        Application app = RuntimeEnvironment.getApplication();
        WaterHomeActivity activity = Robolectric.buildActivity(WaterHomeActivity.class,
                new Intent(app, WaterHomeActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.iv_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WaterSettingFragment settings = (WaterSettingFragment) WaterHomeActivityTest.find(activity.getSupportFragmentManager(), WaterSettingFragment.class);
        assertNotNull("the settings icon opens the water settings", settings);
        View root = settings.requireView();
        assertEquals("2000 ml", ((TextView) root.findViewById(R.id.tv_goal_value)).getText().toString());

        root.findViewById(R.id.cl_volume_unit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VolumeUnitDialog dialog = (VolumeUnitDialog) WaterHomeActivityTest.find(activity.getSupportFragmentManager(), VolumeUnitDialog.class);
        assertNotNull(dialog);
        RecyclerView rows = dialog.requireDialog().findViewById(R.id.recyclerView);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cl_item).performClick();
        dialog.requireDialog().findViewById(R.id.tv_change).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        List<WaterInfo> stored = DatabaseHolder.boxStore.boxFor(WaterInfo.class).getAll();
        assertEquals(1, stored.size());
        assertEquals(1, stored.get(0).getDrinkUnit());
        assertEquals(67.6f, stored.get(0).getDrinkGoal(), 0.05f);
        assertEquals("fl oz", ((TextView) root.findViewById(R.id.tv_unit_value)).getText().toString());

        root.findViewById(R.id.switch_open).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(DatabaseHolder.boxStore.boxFor(WaterInfo.class).getAll().get(0).getRemindEnable());
        assertFalse(UserConfig.isRemindEnabled());
    }
}
