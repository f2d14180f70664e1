package com.ralrilor.app.fitness.module.mine.ui;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.history.ui.DataDetailsFragment;
import com.ralrilor.app.fitness.module.history.ui.DataItemFragment;
import com.ralrilor.app.fitness.module.mine.ui.fragment.MineFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.server.TestServer;
import app.start.FromStart;

/**
 * Job 30, training history: a course the visitor finished today shows on the day page of the
 * history screen (Mine's history entry) and in the day list of the training data (Mine's exercise
 * entry), whose record opens the course's details; sharing it asks /share/course for a link and
 * shows the share sheet.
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
        MineSteps.finishedCourse("Morning burn", 600, 80f, System.currentTimeMillis() - 60_000L);

        TrainHistoryActivity history = MineSteps.open(mine, R.id.layout_train_history, TrainHistoryActivity.class);
        FromStart.waitFor("the day page's course", () -> {
            TextView name = history.findViewById(R.id.tv_detail_train_name);
            return name != null && "Morning burn".contentEquals(name.getText());
        });

        FragmentActivity main = mine.requireActivity();
        mine.requireView().findViewById(R.id.cl_activity).performClick();
        FromStart.waitFor("the day list's record", () -> {
            DataItemFragment day = MineSteps.shown(main, DataItemFragment.class);
            RecyclerView list = day == null ? null : day.requireView().findViewById(R.id.dataList_recyclerView);
            return list != null && list.getChildCount() > 0;
        });
        RecyclerView list = MineSteps.shown(main, DataItemFragment.class).requireView().findViewById(R.id.dataList_recyclerView);
        list.getChildAt(0).performClick();
        FromStart.waitFor("the course's details", () -> {
            DataDetailsFragment details = MineSteps.shown(main, DataDetailsFragment.class);
            return details != null && "Morning burn".equals(FromStart.text(details, R.id.tv_courseName));
        });
        DataDetailsFragment details = MineSteps.shown(main, DataDetailsFragment.class);
        assertEquals("10.0 min", FromStart.text(details, R.id.tv_time));

        int before = TestServer.get().log.size();
        details.requireView().findViewById(R.id.iv_share).performClick();
        FromStart.waitFor("the share sheet", () -> ShadowDialog.getLatestDialog() != null);
        FromStart.waitFor("the share link request", () -> TestServer.get().log.subList(before, TestServer.get().log.size()).stream()
                .anyMatch(line -> line.contains("/share/course")));
    }
}
