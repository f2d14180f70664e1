package com.ralrilor.app.fitness.module.course.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.exercise.ui.ExerciseActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.server.TestServer;

/**
 * Jobs 18 and 19: a plan day opened from Home shows the course from /course/detail; start opens the
 * workout at the first action; tapping an action opens its demo, and "next" steps to the following
 * action.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The extras HomeFragment puts when a plan day's course is tapped. */
    private static Intent homeCourseIntent(Application app) {
        Intent intent = new Intent(app, CourseActivity.class);
        intent.putExtra("courseCode", "fat_burn_a");
        intent.putExtra("courseName", "Fat burn A");
        intent.putExtra("OnTheDay", false);
        intent.putExtra("isCheck", false);
        intent.putExtra("courseIndex", 1);
        intent.putExtra("trainCode", "v1_16d6b83486a2c4bf_junior_male");
        intent.putExtra("trainName", "Weight loss plan");
        intent.putExtra("trainBackground", "");
        intent.putExtra("trainBanner1", "");
        intent.putExtra("grade", "junior");
        intent.putExtra("recordId", "record-1");
        intent.putExtra("categoryCode", "train_weight");
        intent.putExtra("fromPageCode", "home_page_enter");
        return intent;
    }

    private static CourseActivity openLoadedCourse(Application app) throws InterruptedException {
        CourseActivity activity = Robolectric.buildActivity(CourseActivity.class, homeCourseIntent(app)).setup().get();
        idleUntil(() -> {
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 6;
        });
        return activity;
    }

    @Test
    public void theCourseLoadsAndStartOpensTheWorkoutAtItsFirstAction() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CourseActivity activity = openLoadedCourse(app);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("Fat burn A", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        activity.findViewById(R.id.start_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("start opened nothing", next);
        assertEquals(ExerciseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("fat_burn_a", next.getStringExtra("courseCode"));
        assertEquals(0, next.getIntExtra("position", -1));
    }

    @Test
    public void anActionOpensItsDemoAndNextShowsTheFollowingAction() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CourseActivity activity = openLoadedCourse(app);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        idleUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        idleUntil(() -> activity.findViewById(R.id.tv_back) != null
                && ((TextView) activity.findViewById(R.id.tv_back)).length() > 0);
        assertEquals("Jumping jacks", ((TextView) activity.findViewById(R.id.tv_back)).getText().toString());

        activity.findViewById(R.id.iv_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("High knees", ((TextView) activity.findViewById(R.id.tv_back)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_current)).getText().toString());
    }
}
