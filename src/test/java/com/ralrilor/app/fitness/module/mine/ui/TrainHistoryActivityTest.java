/*
 * Drives the Mine tab and the training history screens under Robolectric and checks the results
 * both in their views and in the test server's request log. The UI fills asynchronously, so each
 * step polls a condition with FromStart.waitFor instead of reading the view straight away. Before
 * a tap whose request matters, a test records the log's size, so only requests made after that
 * point count. The page helper finds a history page by its dataType argument among fragments
 * nested inside the activity's fragments.
 */
package com.ralrilor.app.fitness.module.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.module.gfit.PlayServicesOnDevice;
import com.ralrilor.app.fitness.module.gfit.entity.GoogleFitEntity;
import com.ralrilor.app.fitness.module.history.ui.DataDetailsFragment;
import com.ralrilor.app.fitness.module.history.ui.DataItemFragment;
import com.ralrilor.app.fitness.module.history.ui.TrainHistoryDetailFragment;
import com.ralrilor.app.fitness.module.mine.ui.fragment.MineFragment;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.server.TestServer;
import app.start.FromStart;

/**
 * Job 30, training history: a course the visitor finished today shows on the day page of the
 * history screen (Mine's history entry) and in the day list of the training data (Mine's exercise
 * entry), whose record opens the course's details; sharing it asks /share/course for a link and
 * shows the share sheet. A course another phone of the account stored on the server is
 * downloaded (/userdata/dataList) when the account signs in here, and shows on the day, week and
 * month pages of the history. With Google Fit connected from the Mine tab, the day page adds the
 * day's Fit calories and steps.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainHistoryActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void todaysCourseShowsInTheHistoryAndItsDetailsCanBeShared() throws Exception {
        MineFragment mine = MineSteps.mine();
        // The course ended a minute ago, so it falls on today; its 600 seconds are what the
        // details page shows as "10.0 min".
        MineSteps.finishedCourse("Morning burn", 600, 80f, System.currentTimeMillis() - 60_000L);

        TrainHistoryActivity history = MineSteps.open(mine, R.id.layout_train_history, TrainHistoryActivity.class);
        // The day page loads its course after the activity is created, so its name is polled
        // rather than read once.
        FromStart.waitFor("the day page's course", () -> {
            TextView name = history.findViewById(R.id.tv_detail_train_name);
            return name != null && "Morning burn".contentEquals(name.getText());
        });

        // The exercise entry shows its fragments inside the Mine tab's own activity, so they are
        // looked up there and not in a new activity.
        FragmentActivity main = mine.requireActivity();
        mine.requireView().findViewById(R.id.cl_activity).performClick();
        FromStart.waitFor("the day list's record", () -> {
            DataItemFragment day = MineSteps.shown(main, DataItemFragment.class);
            // The fragment is null until it has been added, and its list stays empty until the
            // records arrive.
            RecyclerView list = day == null ? null : day.requireView().findViewById(R.id.dataList_recyclerView);
            return list != null && list.getChildCount() > 0;
        });
        // The list is looked up again because the one found inside the lambda cannot leave it.
        RecyclerView list = MineSteps.shown(main, DataItemFragment.class).requireView().findViewById(R.id.dataList_recyclerView);
        list.getChildAt(0).performClick();
        FromStart.waitFor("the course's details", () -> {
            DataDetailsFragment details = MineSteps.shown(main, DataDetailsFragment.class);
            return details != null && "Morning burn".equals(FromStart.text(details, R.id.tv_courseName));
        });
        DataDetailsFragment details = MineSteps.shown(main, DataDetailsFragment.class);
        assertEquals("10.0 min", FromStart.text(details, R.id.tv_time));

        // Counting the log first lets skip(before) ignore a /share/course request sent by any
        // earlier step or test.
        int before = TestServer.get().log.size();
        details.requireView().findViewById(R.id.iv_share).performClick();
        FromStart.waitFor("the share sheet", () -> ShadowDialog.getLatestDialog() != null);
        // The log is copied before streaming, so the stream reads a fixed snapshot while the
        // server may still append to it.
        FromStart.waitFor("the share link request", () -> new java.util.ArrayList<>(TestServer.get().log).stream().skip(before)
                .anyMatch(line -> line.contains("/share/course")));
    }

    @Test
    public void anotherPhonesCourseIsDownloadedIntoTheHistory() throws Exception {
        // nanoTime makes the address new on every run, so the account starts with no stored data.
        String email = "history" + System.nanoTime() + "@example.com";
        FromStart.reset();
        JsonObject phone = MineSteps.otherPhone(email);
        // The other phone stores a completed 420-second, 55.5-kcal course dated a minute ago; the
        // app later shows it under its display name and not under its code.
        AccountSteps.post("api.example", "/userdata/saveData", AccountSteps.json("openId", phone.get("openId"), "accessToken", phone.get("accessToken"),
                "dataList", List.of(AccountSteps.json("courseCode", "fat_burn_a_junior_male", "trainCode", "v1_16d6b83486a2c4bf_junior_male",
                        "courseIndex", 1, "date", System.currentTimeMillis() - 60_000L, "time", 420, "calories", 55.5f,
                        "actionCount", 1, "recordId", "other-phone-1", "isCompleted", true, "actionList", List.of(AccountSteps.json(
                                "actionCode", "jumping_jacks", "calories", 55.5f, "valueType", 0, "value", 30, "time", 420))))));

        MineFragment visitor = MineSteps.mine();
        // The log size is taken before sign-in, so the dataList request checked next must come
        // from this sign-in.
        int before = TestServer.get().log.size();
        MineFragment mine = MineSteps.signIn(visitor, email);
        assertTrue(AccountSteps.requestsSince(before).contains("POST api.example/userdata/dataList"));
        TrainHistoryActivity history = MineSteps.open(mine, R.id.layout_train_history, TrainHistoryActivity.class);
        // Types 0, 1 and 2 are the day, week and month pages; a course from a minute ago belongs
        // to all three.
        for (int type = 0; type < 3; type++) {
            TrainHistoryDetailFragment page = page(history, type);
            FromStart.waitFor("the downloaded course on page " + type, () -> "Fat burn A".equals(FromStart.text(page, R.id.tv_detail_train_name)));
            // startsWith allows the page to add digits or a unit after 55.5.
            assertTrue(FromStart.text(page, R.id.tv_detail_kcal).startsWith("55.5"));
        }
    }

    @Test
    @Config(shadows = PlayServicesOnDevice.class)
    public void fitsCaloriesShowInTheHistoryOnceFitIsConnected() throws Exception {
        String email = "walker" + System.nanoTime() + "@example.com";
        MineSteps.walkInFit(email);
        FragmentActivity main = FromStart.visitorMain();
        // Index 2 is the Mine tab.
        MineFragment mine = FromStart.tab(main, 2, MineFragment.class);
        // The finally block signs out of Fit even when a wait fails, so a later test does not
        // start with Fit still connected.
        try {
            MineSteps.connectFit(main, mine, email);
            // The history is opened only once a Fit day with calories for this address is stored,
            // so the day page has Fit data to read.
            FromStart.waitFor("today's Fit day", () -> DatabaseHolder.boxStore.boxFor(GoogleFitEntity.class).getAll().stream()
                    .anyMatch(day -> email.equals(day.getEmail()) && day.getCal() > 0));
            TrainHistoryActivity history = MineSteps.open(mine, R.id.layout_train_history, TrainHistoryActivity.class);
            TrainHistoryDetailFragment day = page(history, 0);
            FromStart.waitFor("Fit's calories on the day page", () -> FromStart.text(day, R.id.tv_detail_kcal).startsWith("180"));
            assertTrue(FromStart.text(day, R.id.tv_step_count).contains("4200"));
        } finally {
            MineSteps.signOutOfFit();
        }
    }

    /** The history's page of the type (0 day, 1 week, 2 month). */
    private static TrainHistoryDetailFragment page(TrainHistoryActivity history, int type) throws InterruptedException {
        // A one-element array lets the polling lambda hand the page it found back to this method.
        TrainHistoryDetailFragment[] page = new TrainHistoryDetailFragment[1];
        FromStart.waitFor("page " + type, () -> {
            // The pages are child fragments of the activity's fragments, so the search goes two
            // levels deep.
            for (Fragment host : history.getSupportFragmentManager().getFragments()) {
                for (Fragment inner : host.getChildFragmentManager().getFragments()) {
                    // Only a page with a view counts, so its text can be read; if several pages
                    // match, the last one found wins.
                    if (inner instanceof TrainHistoryDetailFragment && inner.requireArguments().getInt("dataType") == type
                            && inner.getView() != null) page[0] = (TrainHistoryDetailFragment) inner;
                }
            }
            return page[0] != null;
        });
        return page[0];
    }
}
