package com.ralrilor.app.fitness.module.discovery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.widget.TextView;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.arms.widget.NumberPickerView;
import com.ralrilor.app.fitness.module.discovery.ui.fragment.TrainCustomRemindFragment;
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.RemindListEntity;
import com.ralrilor.app.fitness.repository.entity.CustomTrainEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.fitness.data.UserConfig;
import app.server.TestServer;
import app.start.CalendarStandIn;
import app.start.FromStart;

/**
 * Job 26, join a new plan: from a recommended plan's card of the Discovery tab, the intro's Join,
 * a reminder time saved, the success screen; the plan is stored as the user's custom train, its
 * reminder as a RemindListEntity and calendar events, and the joined plan's screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainNotCustomActivityTest {

    /**
     * Getting the shared TestServer before any test brings the server up before the first screen
     * sends its requests; the tests later read only its log and records.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void joiningARecommendedPlanStoresItWithItsReminderAndOpensIt() throws Exception {
        CalendarStandIn calendar = CalendarStandIn.install();
        DiscoveryNewFragment discovery = DiscoverySteps.discovery();
        // Card 0 of the recommended list is the plan checked below as train_abdomen;
        // iv_not_join_img_1 is the tap target on a card for a plan not yet joined.
        DiscoverySteps.tap(DiscoverySteps.card(discovery, R.id.layout_discovery_recommend, 0), R.id.iv_not_join_img_1);
        TrainNotCustomActivity join = FromStart.openNext(TrainNotCustomActivity.class);
        assertEquals("Flat belly in 7 days", ((TextView) join.findViewById(R.id.tv_train_name)).getText().toString());

        // not a weight-loss plan: Join leads straight to the reminder time, 7:30 PM
        FromStart.tap(join, R.id.tv_join);
        // The reminder view appears only after Join, so the test waits for the hour picker to
        // exist before setting any picker.
        FromStart.waitFor("the reminder screen", () -> join.findViewById(R.id.picker_hour) != null);
        ((NumberPickerView) join.findViewById(R.id.picker_hour)).setValue(7);
        ((NumberPickerView) join.findViewById(R.id.picker_minute)).setValue(30);
        ((NumberPickerView) join.findViewById(R.id.picker_half_day)).setValue(1);
        // Hour 7 with half-day index 1 is 7:30 PM: the reminder entity keeps hour 7, while the
        // calendar event below starts at HOUR_OF_DAY 19.
        FromStart.tap(join, R.id.tv_save);

        Intent opened = FromStart.next();
        // Saving ends the join by opening the joined plan's screen, and the trainId it carries is
        // the same id stored on the CustomTrainEntity below.
        assertEquals(TrainCustomizedActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("v1_5b1f0c3a9e7d4a21_junior_male", opened.getStringExtra("trainId"));

        // next to the plan of the onboarding, the joined one
        CustomTrainEntity joined = null;
        // The store already holds the plan chosen at onboarding, so the loop picks the joined plan
        // by category instead of taking the only row; if several match, the last one wins.
        for (CustomTrainEntity train : DatabaseHolder.boxStore.boxFor(CustomTrainEntity.class).getAll()) {
            if (train.getCategoryCode().equals("train_abdomen")) joined = train;
        }
        assertNotNull("the plan was not stored", joined);
        assertEquals("v1_5b1f0c3a9e7d4a21_junior_male", joined.getTrainId());
        assertEquals("Flat belly in 7 days", joined.getTrainName());
        assertFalse(joined.getRecordId().isEmpty());

        // One reminder row in all: the join adds the only reminder, keyed by category and by the
        // current user's id.
        List<RemindListEntity> reminds = DatabaseHolder.boxStore.boxFor(RemindListEntity.class).getAll();
        assertEquals(1, reminds.size());
        RemindListEntity remind = reminds.get(0);
        assertEquals("train_abdomen", remind.getCategoryCode());
        assertEquals(UserConfig.getUserInfo().getUserID(), remind.getUserId());
        assertEquals(7, remind.getHour());
        assertEquals(30, remind.getMinute());
        // the plan's training days of its first week: days 1, 2, 4, 5, 6 (3 and 7 are rest days)
        assertEquals(5, remind.getWeekly().size());

        // The calendar gets one event per training day in the reminder's weekly set, so 5 here,
        // the same as getWeekly().size().
        List<ContentValues> events = calendar.rows("events");
        assertEquals(5, events.size());
        assertEquals("train_abdomen", events.get(0).getAsString("description"));
        // dtstart holds epoch milliseconds; reading it through a default-zone Calendar checks that
        // 7:30 PM became 19:30 local time.
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.setTimeInMillis(events.get(0).getAsLong("dtstart"));
        assertEquals(19, start.get(java.util.Calendar.HOUR_OF_DAY));
        assertEquals(30, start.get(java.util.Calendar.MINUTE));
    }

    /**
     * A signed-in user's plan is also sent to the server (/user/train/batchAdd/v2), which answers
     * with the joined training, and the stored plan is then marked synced; a visitor's stays on the
     * device.
     */
    @Test
    public void aSignedInUsersPlanIsSentToTheServerAndMarkedSynced() throws Exception {
        CalendarStandIn.install();
        // The signed-in main screen gives a user whose openid keys the server's records; it is
        // read before the join so the later lookup uses that user.
        DiscoveryNewFragment discovery = DiscoverySteps.discovery(FromStart.signedInMain());
        String openid = app.store.query.UserRepository.getCurrentUser().getOpenID();
        DiscoverySteps.joinedPlan(discovery);

        // The log line pairs method and path, so a request to another path or with another method
        // would not match.
        assertTrue(TestServer.get().log.contains("POST api.example/user/train/batchAdd/v2"));
        // The synced flag is set only after the server answers, so the test polls for it instead
        // of asserting at once.
        FromStart.waitFor("the plan marked synced", () -> DatabaseHolder.boxStore.boxFor(CustomTrainEntity.class).getAll().stream()
                .anyMatch(t -> t.getCategoryCode().equals("train_abdomen") && t.isSyn()));
        assertTrue(TestServer.get().records(openid, "joined").stream()
                .anyMatch(j -> j.get("trainId").getAsString().equals("v1_5b1f0c3a9e7d4a21_junior_male")));
    }

    /** The reminder is optional: Skip joins the plan with no reminder and no calendar events. */
    @Test
    public void skippingTheReminderJoinsThePlanWithoutOne() throws Exception {
        // Exceptions that reach this thread's uncaught handler are collected instead of ending the
        // run, so a crash on the skip path shows up in the final check.
        List<Throwable> crashes = new java.util.ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            CalendarStandIn calendar = CalendarStandIn.install();
            DiscoveryNewFragment discovery = DiscoverySteps.discovery();
            // Card 1 is a different plan from the first test's, found below by train_buttock.
            DiscoverySteps.tap(DiscoverySteps.card(discovery, R.id.layout_discovery_recommend, 1), R.id.iv_not_join_img_1);
            TrainNotCustomActivity join = FromStart.openNext(TrainNotCustomActivity.class);
            FromStart.tap(join, R.id.tv_join);
            // tv_skip comes with the reminder screen; waiting for it keeps the tap from running
            // before the view exists.
            FromStart.waitFor("the reminder screen", () -> join.findViewById(R.id.tv_skip) != null);
            FromStart.tap(join, R.id.tv_skip);

            Intent opened = FromStart.next();
            assertEquals(TrainCustomizedActivity.class.getName(), opened.getComponent().getClassName());
            assertTrue(DatabaseHolder.boxStore.boxFor(CustomTrainEntity.class).getAll().stream().anyMatch(t -> t.getCategoryCode().equals("train_buttock")));
            assertEquals(0, DatabaseHolder.boxStore.boxFor(RemindListEntity.class).getAll().size());
            assertEquals(0, calendar.rows("events").size());
        } finally {
            // Restoring the earlier handler in finally keeps the collecting handler out of later
            // tests even when an assertion fails.
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        // Comparing the list's text with "[]" prints any collected crash in the failure message.
        assertEquals("[]", crashes.toString());
    }

    /**
     * A weight-loss plan asks for the level before the reminder: a user who chose shaping (the
     * abdomen) at the onboarding joins it at the normal level.
     */
    @Test
    public void aWeightLossPlanIsJoinedAtTheLevelPicked() throws Exception {
        CalendarStandIn.install();
        // reset clears the state left by earlier tests, so the launch starts at the login and
        // onboarding screens instead of the main screen.
        FromStart.reset();
        FromStart.launch();
        android.app.Activity login = FromStart.open(FromStart.next());
        FromStart.tap(login, R.id.tv_skip);
        android.app.Activity custom = FromStart.open(FromStart.next());
        FromStart.tap(custom, R.id.iv_male);
        FromStart.tap(custom, R.id.tv_shaping);
        FromStart.tap(custom, R.id.tv_abdomen);
        // Moves the main looper 1.1 s ahead so that work delayed after the last onboarding tap
        // runs before the next screen is opened.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        DiscoveryNewFragment discovery = DiscoverySteps.discovery((androidx.fragment.app.FragmentActivity) FromStart.open(FromStart.next()));
        // The weight plan's position in the recommended list is not fixed, so the loop walks the
        // items until its categoryCode is train_weight; with no such card, get throws.
        int card = 0;
        while (!"train_weight".equals(((app.course.index.NotJoinItem) DiscoverySteps.items(discovery, R.id.layout_discovery_recommend).get(card)).bean.categoryCode)) card++;
        DiscoverySteps.tap(DiscoverySteps.card(discovery, R.id.layout_discovery_recommend, card), R.id.iv_not_join_img_1);
        TrainNotCustomActivity join = FromStart.openNext(TrainNotCustomActivity.class);
        FromStart.tap(join, R.id.tv_join);
        // Only a weight-loss plan shows the level screen before the reminder.
        FromStart.waitFor("the level screen", () -> join.findViewById(R.id.tv_level_normal) != null);
        FromStart.tap(join, R.id.tv_level_normal);
        FromStart.waitFor("the reminder screen", () -> join.findViewById(R.id.tv_save) != null);
        FromStart.tap(join, R.id.tv_save);

        Intent opened = FromStart.next();
        assertEquals(TrainCustomizedActivity.class.getName(), opened.getComponent().getClassName());
        // The normal level yields the middle variant of the plan's id, and the grade middle is
        // stored on the user.
        assertEquals("v1_16d6b83486a2c4bf_middle_male", opened.getStringExtra("trainId"));
        CustomTrainEntity joined = DatabaseHolder.boxStore.boxFor(CustomTrainEntity.class).getAll().stream()
                .filter(t -> t.getCategoryCode().equals("train_weight")).findFirst().get();
        assertEquals("v1_16d6b83486a2c4bf_middle_male", joined.getTrainId());
        assertEquals("middle", UserConfig.getUserInfo().getGrade());
    }
}
