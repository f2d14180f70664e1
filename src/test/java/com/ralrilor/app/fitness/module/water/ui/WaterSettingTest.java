/*
 * Drives the water settings under Robolectric: after WaterSteps.openWater and a first drink, the
 * settings icon adds WaterSettingFragment, whose rows each open a dialog. After every confirm the
 * test reads the single WaterInfo row through stored() and the matching label in the fragment's
 * view, and for the interval and the switch it also checks ReminderScheduler.drinkTipExecutor. The
 * steps share state and run in order: the unit change converts the goal set just before it, and
 * the last drink is measured against that converted goal.
 */
package com.ralrilor.app.fitness.module.water.ui;

import static com.ralrilor.app.fitness.module.water.ui.WaterSteps.click;
import static com.ralrilor.app.fitness.module.water.ui.WaterSteps.find;
import static com.ralrilor.app.fitness.module.water.ui.WaterSteps.idle;
import static com.ralrilor.app.fitness.module.water.ui.WaterSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.module.water.model.dao.WaterInfo;
import com.ralrilor.app.fitness.module.water.ui.dialog.DrinkGoalDialog;
import com.ralrilor.app.fitness.module.water.ui.dialog.RemindPlanDialog;
import com.ralrilor.app.fitness.module.water.ui.dialog.RemindRangeDialog;
import com.ralrilor.app.fitness.module.water.ui.dialog.VolumeUnitDialog;
import com.ralrilor.app.fitness.module.water.ui.dialog.WaterExcitationDialog;
import com.ralrilor.app.fitness.module.water.ui.fragment.WaterSettingFragment;

import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.push.schedule.ReminderScheduler;
import app.server.TestServer;
import com.ralrilor.app.fitness.arms.widget.NumberPickerView;

/**
 * Job 35, water settings and drink reminders, from the start: Home's water icon, a first drink,
 * then the settings icon. The goal is dragged from 2000 to 2500 ml, the reminder interval set to
 * 30 minutes (the drink-tip timer restarts), the window to 9:00-21:30, the unit to ounces (the
 * goal converted to 84.5 oz) and the reminders switched off (the timer stops). Back on the water
 * screen, a cup more is still short of the goal.
 */
@RunWith(RobolectricTestRunner.class)
public class WaterSettingTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before the test; only the call matters, the returned server is not kept.
        TestServer.get();
    }

    @Test
    public void goalIntervalWindowUnitAndSwitchAreStoredAndScheduled() throws Exception {
        WaterHomeActivity water = WaterSteps.openWater();
        click(water.findViewById(R.id.tv_drink));
        // The plan dialog the first drink brings up is closed here, so the later lookup of
        // RemindPlanDialog from the settings row cannot return this one.
        click(find(water.getSupportFragmentManager(), RemindPlanDialog.class).requireDialog().findViewById(R.id.iv_close));
        click(water.findViewById(R.id.iv_setting));
        WaterSettingFragment settings = find(water.getSupportFragmentManager(), WaterSettingFragment.class);
        assertNotNull("the settings icon opens the water settings", settings);
        View root = settings.requireView();
        // The goal label shows the value and unit with a space, unlike the water screen's
        // "2000ml".
        assertEquals("2000 ml", text(root, R.id.tv_goal_value));

        // Goal: five ticks to the left on the ruler.
        click(root.findViewById(R.id.tv_drink_goal));
        DrinkGoalDialog goal = find(water.getSupportFragmentManager(), DrinkGoalDialog.class);
        View ruler = goal.requireDialog().findViewById(R.id.ruler_view);
        // One tick is 10 dp in pixels, e.g. 10 px at density 1 or 30 px at density 3, so at
        // density 1 the drag below goes from x 500 to 449.
        float tick = 10 * ruler.getResources().getDisplayMetrics().density;
        // Five ticks plus one pixel to the left takes the goal from 2000 to 2500, so on this ruler
        // one tick is 100 ml and a leftward drag raises the value.
        drag(ruler, 500f, 500f - 5 * tick - 1);
        click(goal.requireDialog().findViewById(R.id.tv_change));
        assertEquals(2500f, stored().getDrinkGoal(), 0f);
        assertEquals("2500 ml", text(root, R.id.tv_goal_value));

        // Interval: every 30 minutes.
        ScheduledThreadPoolExecutor before = ReminderScheduler.drinkTipExecutor;
        // The executor is read before the plan dialog opens so the one set by the change can be
        // compared by identity.
        click(root.findViewById(R.id.cl_remind_plan));
        RemindPlanDialog plan = find(water.getSupportFragmentManager(), RemindPlanDialog.class);
        RecyclerView plans = plan.requireDialog().findViewById(R.id.recyclerView);
        // Row 0 of the plan list is the 30-minute interval, as the stored value 30 shows.
        click(row(plans, 0));
        click(plan.requireDialog().findViewById(R.id.tv_change));
        assertEquals(30, stored().getRemindPlan());
        // Confirming an interval puts a new, running executor in drinkTipExecutor.
        assertNotSame("the drink-tip timer is restarted", before, ReminderScheduler.drinkTipExecutor);
        assertFalse(ReminderScheduler.drinkTipExecutor.isShutdown());
        // before is null when no drink-tip timer had been started; otherwise the replaced executor
        // must have been shut down.
        if (before != null) {
            assertTrue(before.isShutdown());
        }

        // Window: 9:00 to 21:30.
        click(root.findViewById(R.id.cl_remind_range));
        RemindRangeDialog range = find(water.getSupportFragmentManager(), RemindRangeDialog.class);
        ((NumberPickerView) range.requireDialog().findViewById(R.id.picker_hour1)).setValue(9);
        ((NumberPickerView) range.requireDialog().findViewById(R.id.picker_minute1)).setValue(0);
        ((NumberPickerView) range.requireDialog().findViewById(R.id.picker_hour2)).setValue(21);
        ((NumberPickerView) range.requireDialog().findViewById(R.id.picker_minute2)).setValue(30);
        // The pickers were set directly with setValue, so only the confirm tap goes through the
        // dialog's own code.
        click(range.requireDialog().findViewById(R.id.tv_change));
        // Times are stored as hour:minute without zero padding: 9:00 becomes "9:0", while 21:30
        // keeps both minute digits.
        assertEquals("9:0", stored().getRemindPlanStart());
        assertEquals("21:30", stored().getRemindPlanEnd());

        // Unit: ounces.
        click(root.findViewById(R.id.cl_volume_unit));
        VolumeUnitDialog unit = find(water.getSupportFragmentManager(), VolumeUnitDialog.class);
        // Row 1 of the unit list is ounces; its cl_item child is what gets tapped, and the stored
        // unit becomes 1.
        click(row(unit.requireDialog().findViewById(R.id.recyclerView), 1).findViewById(R.id.cl_item));
        click(unit.requireDialog().findViewById(R.id.tv_change));
        assertEquals(1, stored().getDrinkUnit());
        // The goal is converted when the unit changes: 2500 ml divided by about 29.57 ml per US fl
        // oz is about 84.54, checked within 0.05 and shown with one decimal.
        assertEquals(84.5f, stored().getDrinkGoal(), 0.05f);
        assertEquals("fl oz", text(root, R.id.tv_unit_value));
        assertEquals("84.5 fl oz", text(root, R.id.tv_goal_value));

        // Off: the timer stops.
        click(root.findViewById(R.id.switch_open));
        assertFalse(stored().getRemindEnable());
        // Switching reminders off leaves an executor in the field, but one that is shut down.
        assertTrue(ReminderScheduler.drinkTipExecutor.isShutdown());

        // Back on the water screen, a cup more: 400 ml is still short of the 84.5 oz goal.
        water.getOnBackPressedDispatcher().onBackPressed();
        // The back press pops the settings fragment; running the looper lets that pop finish
        // before the drink button is tapped.
        idle(100);
        click(water.findViewById(R.id.tv_drink));
        WaterExcitationDialog cheer = find(water.getSupportFragmentManager(), WaterExcitationDialog.class);
        // A few hundred ml stays far below 84.5 oz, so the text is praise_tip rather than
        // drinking_goal_success.
        assertEquals(water.getString(R.string.praise_tip), ((TextView) cheer.requireDialog().findViewById(R.id.tv_desc)).getText().toString());
    }

    private static String text(View root, int id) {
        // Labels are read from the fragment's root view, since they belong to WaterSettingFragment
        // and not to the activity's own layout.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static WaterInfo stored() {
        List<WaterInfo> stored = DatabaseHolder.boxStore.boxFor(WaterInfo.class).getAll();
        // Settings are updated in place, so exactly one WaterInfo row must exist after every step;
        // a second row fails here.
        assertEquals(1, stored.size());
        return stored.get(0);
    }

    /** A finger put down at one x, moved to the other and lifted. */
    private static void drag(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        // Down, move and up share the down time and a y of 10 px, so the ruler sees only the
        // horizontal distance fromX minus toX; the event times step by 50 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 10f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, toX, 10f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 10f, 0));
    }
}
