package com.ralrilor.app.fitness.module.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.fitness.data.UserConfig;
import app.server.TestServer;

/**
 * Job 30, training history. The Mine tab opens TrainHistoryActivity by class name (MainActivity,
 * which hosts that tab, does not build in this branch yet). A course the user finished today shows
 * on the day page: its name in the detail under the chart.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainHistoryActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void aCourseFinishedTodayShowsOnTheDayPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TrainCourseEntity course = new TrainCourseEntity();
        course.setUserId(UserConfig.getUserInfo().getUserID());
        course.setCourseName("Morning burn");
        course.setDate(System.currentTimeMillis() - 60_000L);
        course.setTime(600);
        course.setCalories(80f);
        DatabaseHolder.boxStore.boxFor(TrainCourseEntity.class).put(course);

        Intent intent = new Intent().setClassName(app, "com.ralrilor.app.fitness.module.mine.ui.TrainHistoryActivity");
        TrainHistoryActivity activity = Robolectric.buildActivity(TrainHistoryActivity.class, intent).setup().get();

        // The chart data is built on a background dispatcher and posted back.
        String shown = "";
        for (int i = 0; i < 100 && !"Morning burn".equals(shown); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            TextView name = activity.findViewById(R.id.tv_detail_train_name);
            shown = name == null ? "" : String.valueOf(name.getText());
        }
        assertEquals("Morning burn", shown);
    }
}
