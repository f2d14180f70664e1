package com.ralrilor.app.fitness.module.mark.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity;
import com.ralrilor.app.fitness.repository.entity.MarkEntity;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.fitness.data.UserConfig;
import app.server.TestServer;

/**
 * Job 31, the clock-in calendar. The Mine tab opens MarkHistoryActivity by class name (MainActivity,
 * which hosts that tab, does not build in this branch yet). The calendar opens on today; with a
 * course of 150 kcal done today (above the 100 kcal used when no target is set) today can be
 * marked, and the mark is stored for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class MarkHistoryActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void todayReachedCanBeMarked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String userId = UserConfig.getUserInfo().getUserID();
        TrainCourseEntity course = new TrainCourseEntity();
        course.setUserId(userId);
        course.setCourseName("Evening burn");
        course.setDate(System.currentTimeMillis() - 60_000L);
        course.setCalories(150f);
        DatabaseHolder.boxStore.boxFor(TrainCourseEntity.class).put(course);

        Intent intent = new Intent().setClassName(app, "com.ralrilor.app.fitness.module.mark.ui.MarkHistoryActivity");
        MarkHistoryActivity activity = Robolectric.buildActivity(MarkHistoryActivity.class, intent).setup().get();

        // Today's calories are summed on a background dispatcher and posted back.
        TextView status = activity.findViewById(R.id.tv_status);
        String mark = activity.getString(R.string.mark);
        for (int i = 0; i < 100 && !mark.contentEquals(status.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(mark, status.getText().toString());

        status.performClick();
        List<MarkEntity> marks = null;
        for (int i = 0; i < 100 && (marks == null || marks.isEmpty()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            marks = DatabaseHolder.boxStore.boxFor(MarkEntity.class).getAll();
        }
        assertEquals(1, marks.size());
        assertEquals(userId, marks.get(0).getUserId());
        assertEquals(150f, marks.get(0).getCal(), 0.01f);
    }
}
