package com.ralrilor.app.fitness.module.exercise.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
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
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.server.TestServer;

/**
 * Jobs 21 and 22: the workout of a course, started the way the course list's continue dialog
 * starts it (at its last action), loads the course from /course/detail and shows the action;
 * "next" on the last action records the training and opens the finish screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FinishWorkoutTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void nextOnTheLastActionRecordsTheTrainingAndOpensTheFinishScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The extras CourseListFragment.startExercise puts (course fat_burn_a has six actions).
        Intent intent = new Intent(app, ExerciseActivity.class);
        intent.putExtra("restart", false);
        intent.putExtra("position", 5);
        intent.putExtra("isFirstIn", false);
        intent.putExtra("courseCode", "fat_burn_a");
        intent.putExtra("trainCode", "v1_16d6b83486a2c4bf_junior_male");
        intent.putExtra("trainName", "Weight loss plan");
        intent.putExtra("grade", "junior");
        intent.putExtra("trainBackground", "");
        intent.putExtra("trainBanner1", "");
        intent.putExtra("recordId", "record-1");
        intent.putExtra("courseIndex", 1);
        intent.putExtra("categoryCode", "train_weight");
        intent.putExtra("fromPageCode", "home_page_enter");
        intent.putExtra("discoveryCode", "train_weight");
        ActivityController<ExerciseActivity> controller = Robolectric.buildActivity(ExerciseActivity.class, intent).setup();
        ExerciseActivity activity = controller.get();

        idleUntil(() -> activity.findViewById(R.id.tv_action_name) != null
                && ((TextView) activity.findViewById(R.id.tv_action_name)).length() > 0);
        TextView name = activity.findViewById(R.id.tv_action_name);
        assertNotNull("the training screen did not open", name);
        assertEquals("Cobra stretch", name.getText().toString());

        View next = activity.findViewById(R.id.iv_next);
        next.performClick();
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent finish = shadowOf(app).getNextStartedActivity();
        assertNotNull("no finish screen", finish);
        assertEquals(TrainingFinishActivity.class.getName(), finish.getComponent().getClassName());
        assertEquals("fat_burn_a", finish.getStringExtra("courseCode"));
        assertTrue(activity.isFinishing());

        idleUntil(() -> !records().isEmpty());
        List<TrainCourseEntity> records = records();
        assertFalse("the training was not recorded", records.isEmpty());
        assertEquals("v1_16d6b83486a2c4bf_junior_male", records.get(0).getTrainCode());
    }

    private static List<TrainCourseEntity> records() {
        List<TrainCourseEntity> all = DatabaseHolder.boxStore.boxFor(TrainCourseEntity.class).getAll();
        all.removeIf(e -> !"fat_burn_a".equals(e.getCourseCode()));
        return all;
    }
}
