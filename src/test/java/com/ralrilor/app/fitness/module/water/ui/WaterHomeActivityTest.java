/*
 * Drives one water-tracking session under Robolectric, starting from WaterSteps.openWater, and
 * after each tap checks both the views of WaterHomeActivity and what the ObjectBox store holds
 * through DatabaseHolder.boxStore. Dialogs are looked up with WaterSteps.find and their buttons
 * pressed with WaterSteps.click, which runs the main looper 600 ms afterwards so the next tap
 * counts. The steps depend on their order: the daily total, the dialog that appears and the cup
 * list count each build on what the step before left in the store.
 */
package com.ralrilor.app.fitness.module.water.ui;

import static com.ralrilor.app.fitness.module.water.ui.WaterSteps.click;
import static com.ralrilor.app.fitness.module.water.ui.WaterSteps.find;
import static com.ralrilor.app.fitness.module.water.ui.WaterSteps.idle;
import static com.ralrilor.app.fitness.module.water.ui.WaterSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.module.water.model.dao.CapSwitchDao;
import com.ralrilor.app.fitness.module.water.model.dao.DailyWaterDao;
import com.ralrilor.app.fitness.module.water.ui.dialog.CapDeleteDialog;
import com.ralrilor.app.fitness.module.water.ui.dialog.CapSwitchDialog;
import com.ralrilor.app.fitness.module.water.ui.dialog.CapVolumeDialog;
import com.ralrilor.app.fitness.module.water.ui.dialog.RemindPlanDialog;
import com.ralrilor.app.fitness.module.water.ui.dialog.WaterExcitationDialog;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.server.TestServer;

/**
 * Job 34, tracking water, from the start: Home's water icon opens the water screen. Each Drink
 * adds the selected cup to today's record and the total on screen; the first drink offers the
 * reminder plan, later ones cheer. A cup of 900 ml is added, picked and drunk, the goal-reached
 * dialog and icon follow at 2000 ml, and the added cup is deleted again.
 */
@RunWith(RobolectricTestRunner.class)
public class WaterHomeActivityTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before the class's tests; the returned server is not kept, only the call
        // matters.
        TestServer.get();
    }

    @Test
    public void drinkSwitchAddAndDeleteCupsUpToTheGoal() throws Exception {
        // openWater arrives as a new user, so the screen starts from a total of 0 against the 2000
        // ml goal.
        WaterHomeActivity water = WaterSteps.openWater();
        assertEquals("0", text(water, R.id.tv_current_volume));
        assertEquals("2000ml", text(water, R.id.tv_target_volume));

        click(water.findViewById(R.id.tv_drink));
        // The cup selected at first is 200 ml, so one drink makes today's single record 200.
        assertEquals(200, today());
        assertEquals("200", text(water, R.id.tv_current_volume));
        RemindPlanDialog plan = find(water.getSupportFragmentManager(), RemindPlanDialog.class);
        // Only the first drink of the day brings up the reminder plan; it is closed before the cup
        // switch icon is used.
        assertNotNull("the first drink offers the reminder plan", plan);
        click(plan.requireDialog().findViewById(R.id.iv_close));

        // Add a 900 ml cup through the add tile, pick it and confirm.
        click(water.findViewById(R.id.iv_switch));
        CapSwitchDialog cups = find(water.getSupportFragmentManager(), CapSwitchDialog.class);
        RecyclerView list = cups.requireDialog().findViewById(R.id.recyclerView);
        // Positions 0 to 4 are the built-in cups and 5 is the add tile, so tapping row 5 opens
        // CapVolumeDialog.
        assertEquals("five cups and the add tile", 6, list.getAdapter().getItemCount());
        click(row(list, 5));
        CapVolumeDialog volume = find(water.getSupportFragmentManager(), CapVolumeDialog.class);
        ((EditText) volume.requireDialog().findViewById(R.id.et_count)).setText("900");
        click(volume.requireDialog().findViewById(R.id.tv_save));
        // Saving 900 puts the new cup ahead of the add tile: the count goes from 6 to 7 and the
        // new cup takes position 5, which is why row 5 is tapped again to select it.
        assertEquals(7, list.getAdapter().getItemCount());
        click(row(list, 5));
        // tv_change confirms the choice; the screen's cup label then reads 900, the amount the
        // next drink adds.
        click(cups.requireDialog().findViewById(R.id.tv_change));
        assertEquals("900", text(water, R.id.tv_cap_Volume));

        click(water.findViewById(R.id.tv_drink));
        // 200 + 900 = 1100, still under 2000, so the dialog shows praise_tip and the goal icon
        // iv_state stays invisible.
        assertEquals(1100, today());
        WaterExcitationDialog cheer = find(water.getSupportFragmentManager(), WaterExcitationDialog.class);
        assertEquals(water.getString(R.string.praise_tip), ((TextView) cheer.requireDialog().findViewById(R.id.tv_desc)).getText().toString());
        assertEquals(View.INVISIBLE, water.findViewById(R.id.iv_state).getVisibility());
        click(cheer.requireDialog().findViewById(R.id.tv_ok));

        click(water.findViewById(R.id.tv_drink));
        // 1100 + 900 = 2000 reaches the goal exactly, and this drink switches the text to
        // drinking_goal_success and shows iv_state.
        assertEquals(2000, today());
        assertEquals("2000", text(water, R.id.tv_current_volume));
        // The dialog is looked up again after the previous one was closed with tv_ok.
        cheer = find(water.getSupportFragmentManager(), WaterExcitationDialog.class);
        assertEquals(water.getString(R.string.drinking_goal_success), ((TextView) cheer.requireDialog().findViewById(R.id.tv_desc)).getText().toString());
        assertEquals("the goal icon shows", View.VISIBLE, water.findViewById(R.id.iv_state).getVisibility());
        click(cheer.requireDialog().findViewById(R.id.tv_ok));

        // A long press on the added cup deletes it.
        click(water.findViewById(R.id.iv_switch));
        cups = find(water.getSupportFragmentManager(), CapSwitchDialog.class);
        // The list is taken from the dialog this second tap opened, not from the first one.
        list = cups.requireDialog().findViewById(R.id.recyclerView);
        row(list, 5).performLongClick();
        // A long press does not go through WaterSteps.click, so the looper is run here to let
        // CapDeleteDialog be added before find looks for it.
        idle(600);
        CapDeleteDialog delete = find(water.getSupportFragmentManager(), CapDeleteDialog.class);
        click(delete.requireDialog().findViewById(R.id.tv_delete));
        // Deleting the 900 ml cup leaves the five cups and the add tile again.
        assertEquals(6, list.getAdapter().getItemCount());
        // Every stored cup is checked, so any 900 ml entry left in the box fails the test.
        for (CapSwitchDao cup : DatabaseHolder.boxStore.boxFor(CapSwitchDao.class).getAll()) {
            assertEquals(true, cup.getCapValue() != 900);
        }
        // After tv_delete the dialog is gone, so find gives null.
        assertNull(find(water.getSupportFragmentManager(), CapDeleteDialog.class));
    }

    private static String text(WaterHomeActivity water, int id) {
        // A view of another type than TextView would throw ClassCastException here.
        return ((TextView) water.findViewById(id)).getText().toString();
    }

    /** Today's stored total: one record for the day. */
    private static int today() {
        List<DailyWaterDao> records = DatabaseHolder.boxStore.boxFor(DailyWaterDao.class).getAll();
        // Exactly one DailyWaterDao row must exist, so a drink that wrote a second record instead
        // of adding to the day's fails here; the value returned is that row's total in ml.
        assertEquals(1, records.size());
        return records.get(0).getWaterVolume();
    }
}
