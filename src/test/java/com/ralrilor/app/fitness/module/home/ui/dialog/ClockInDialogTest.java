package com.ralrilor.app.fitness.module.home.ui.dialog;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.module.course.ui.activity.CourseActivity;
import com.ralrilor.app.fitness.module.home.model.entity.Course;
import com.ralrilor.app.fitness.module.home.ui.HomeSteps;
import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;
import com.ralrilor.app.fitness.repository.entity.MarkEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.server.TestServer;
import app.start.FromStart;

/**
 * Job 12, the daily clock-in, below the target: a new visitor's Home has burnt nothing of the
 * 100 kcal target, so the clock-in button suggests today's course (labelled with its day) instead
 * of marking the day, and opens that course; no mark is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class ClockInDialogTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void belowTheTargetTheButtonSuggestsTodaysCourse() throws Exception {
        HomeFragment home = HomeSteps.home();
        TextView clockIn = home.requireView().findViewById(R.id.tv_clock_in);
        Course today = home.getCheckedCourse();
        assertEquals("train", clockIn.getTag());
        assertEquals(home.getString(R.string.home_item_day, String.valueOf(today.getCourseIndex())), clockIn.getText().toString());

        HomeSteps.click(clockIn);
        Intent started = FromStart.next();
        assertEquals(CourseActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(today.getCourseCode(), started.getStringExtra("courseCode"));
        assertEquals(0, DatabaseHolder.boxStore.boxFor(MarkEntity.class).getAll().size());
    }
}
