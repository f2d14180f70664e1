/*
 * Exercises the plan settings opened from TrainCustomizedActivity: one test joins a plan from the
 * Discovery tab, sets a reminder through a dialog, makes the plan the home plan, then returns to
 * the Discovery tab to open the weight-loss plan and change its level. Dialogs are taken from
 * ShadowDialog.getLatestDialog and driven through tapIn, which clicks and then drains the main
 * looper so that work posted by the click runs before the next assertion. storedUser rereads the
 * user row from the box store on each call, so every check sees what was written.
 */
package com.ralrilor.app.fitness.module.discovery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.arms.widget.NumberPickerView;
import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.RemindListEntity;
import com.ralrilor.app.fitness.repository.entity.CustomTrainEntity;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import app.course.index.JoinItem;
import app.server.TestServer;
import app.start.CalendarStandIn;
import app.start.FromStart;

/**
 * Job 28, change a plan's settings: in the settings of the plan joined from the Discovery tab, a
 * reminder time (TrainRemindDialog) replaces the join's reminder and calendar events, and the plan
 * becomes the home plan; the weight-loss plan, now shown on the Discovery tab as joined, has its
 * level changed (the grade dialog, confirmed), which resets that plan.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainSettingFragmentTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    private static void tapIn(Dialog dialog, int id) {
        // performClick runs the listener at once; the idle that follows runs whatever it posted to
        // the main looper.
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static UserInfo storedUser() {
        String id = app.fitness.data.UserConfig.getUserInfo().getUserID();
        // Matches on the current user's id because the store can hold more than one UserInfo;
        // get() throws if the current user has no stored row.
        return DatabaseHolder.boxStore.boxFor(UserInfo.class).getAll().stream().filter(u -> id.equals(u.getUserID())).findFirst().get();
    }

    private static TrainCustomizedActivity settings(TrainCustomizedActivity plan) throws InterruptedException {
        FromStart.tap(plan, R.id.trainSetting);
        // The settings show inside the same activity, so it is returned as is; tv_remove_to_home
        // is waited for because it exists only once the settings are on screen.
        FromStart.waitFor("the settings", () -> plan.findViewById(R.id.tv_remove_to_home) != null);
        return plan;
    }

    @Test
    public void aPlanGetsAReminderAndBecomesTheHomePlanAndTheWeightPlanALevel() throws Exception {
        // Calendar permissions are granted before anything runs, so the reminder can write
        // calendar events here.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        CalendarStandIn calendar = CalendarStandIn.install();
        DiscoveryNewFragment discovery = DiscoverySteps.discovery();
        TrainCustomizedActivity plan = settings(DiscoverySteps.joinedPlan(discovery));

        // the reminder: 8:15 AM on the plan's next training days
        FromStart.tap(plan, R.id.layout_remind);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((NumberPickerView) sheet.findViewById(R.id.picker_hour)).setValue(8);
        ((NumberPickerView) sheet.findViewById(R.id.picker_minute)).setValue(15);
        ((NumberPickerView) sheet.findViewById(R.id.picker_half_day)).setValue(0);
        // Hour 8, minute 15 and half-day index 0 give 8:15 AM, checked below as HOUR_OF_DAY 8 on
        // every event.
        tapIn(sheet, R.id.tv_ok);
        // The next reminder time becomes visible only after the save is done, so it marks the
        // point where the rows can be read.
        FromStart.waitFor("the next reminder", () -> plan.findViewById(R.id.tv_remind_time).getVisibility() == View.VISIBLE);
        List<RemindListEntity> reminds = DatabaseHolder.boxStore.boxFor(RemindListEntity.class).getAll();
        // Still one reminder row: the new time replaces the join's reminder instead of adding a
        // second one.
        assertEquals(1, reminds.size());
        assertEquals("train_abdomen", reminds.get(0).getCategoryCode());
        assertEquals(8, reminds.get(0).getHour());
        assertEquals(15, reminds.get(0).getMinute());
        assertEquals(0, reminds.get(0).getDay());
        assertEquals(5, reminds.get(0).getWeekly().size());
        List<ContentValues> events = calendar.rows("events").stream()
                .filter(e -> "train_abdomen".equals(e.getAsString("description"))).collect(Collectors.toList());
        assertEquals(5, events.size());
        for (ContentValues event : events) {
            Calendar start = Calendar.getInstance();
            start.setTimeInMillis(event.getAsLong("dtstart"));
            assertEquals(8, start.get(Calendar.HOUR_OF_DAY));
            assertEquals(15, start.get(Calendar.MINUTE));
        }

        // the home plan, confirmed
        FromStart.tap(plan, R.id.tv_remove_to_home);
        // The home plan takes effect only after the confirmation dialog's ok, after which the
        // stored user carries the plan's category.
        tapIn(ShadowDialog.getLatestDialog(), R.id.tv_ok);
        assertEquals("train_abdomen", storedUser().getCategoryCode());
        // Once the plan is the home plan, its button to make it home is disabled.
        assertFalse(plan.findViewById(R.id.tv_remove_to_home).isEnabled());

        // back on the Discovery tab the weight-loss plan of the onboarding shows as joined
        plan.finish();
        FragmentActivity main = discovery.requireActivity();
        FromStart.tab(main, 0, HomeFragment.class);
        // Going to tab 0 and back to tab 1 yields the Discovery fragment again, so its recommended
        // list is built anew with the joined states.
        discovery = FromStart.tab(main, 1, DiscoveryNewFragment.class);
        // A final copy of the reassigned discovery is needed for use inside the lambda.
        DiscoveryNewFragment page = discovery;
        // The list refills after the switch, so the test waits until its first item is a JoinItem
        // before casting it.
        FromStart.waitFor("the joined weight-loss plan", () -> DiscoverySteps.items(page, R.id.layout_discovery_recommend).get(0) instanceof JoinItem);
        JoinItem weight = (JoinItem) DiscoverySteps.items(discovery, R.id.layout_discovery_recommend).get(0);
        assertEquals("train_weight", weight.bean.categoryCode);
        DiscoverySteps.tap(DiscoverySteps.card(discovery, R.id.layout_discovery_recommend, 0), R.id.iv_join_banner_1);
        TrainCustomizedActivity weightPlan = settings(DiscoverySteps.loaded(FromStart.openNext(TrainCustomizedActivity.class)));
        // The weight plan's record id is read before the level change so the reset below can be
        // shown to give a new one.
        String recordId = storedUser().getCustomTrain().stream().filter(t -> t.getCategoryCode().equals("train_weight")).findFirst().get().getRecordId();

        // its level: hard, confirmed
        assertEquals(View.VISIBLE, weightPlan.findViewById(R.id.layout_train_grade).getVisibility());
        // The onboarding left this plan at the easy level, which the grade label shows before the
        // change.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.level_easy), ((TextView) weightPlan.findViewById(R.id.tv_train_grade)).getText().toString());
        FromStart.tap(weightPlan, R.id.layout_train_grade);
        Dialog grades = ShadowDialog.getLatestDialog();
        // Picks senior and confirms in the grade dialog, then accepts the second dialog that warns
        // of the reset.
        tapIn(grades, R.id.tv_senior);
        tapIn(grades, R.id.tv_sure);
        tapIn(ShadowDialog.getLatestDialog(), R.id.tv_ok);
        assertEquals("senior", storedUser().getGrade());
        CustomTrainEntity reset = storedUser().getCustomTrain().stream().filter(t -> t.getCategoryCode().equals("train_weight")).findFirst().get();
        // The reset leaves the plan's trainId empty and gives it a new recordId, while the label
        // turns to level_high for the senior grade.
        assertEquals("", reset.getTrainId());
        assertNotEquals(recordId, reset.getRecordId());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.level_high), ((TextView) weightPlan.findViewById(R.id.tv_train_grade)).getText().toString());
    }
}
