package com.ralrilor.app.fitness.module.home.ui.dialog;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity;
import com.ralrilor.app.fitness.module.home.model.entity.Course;
import com.ralrilor.app.fitness.module.home.ui.HomeSteps;
import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;
import com.ralrilor.app.fitness.repository.entity.MarkEntity;

import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import nl.dionsegijn.konfetti.KonfettiView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.server.TestServer;
import app.start.FromStart;

/**
 * Job 12, the daily clock-in: below the target Home's button suggests today's course and opens
 * it; with a custom target of 1 kcal, the course done reaches it, the button turns into "Mark",
 * and the clock-in dialog marks the day (a MarkEntity with the calories and the target) with
 * confetti. On a rest day of the plan the button shows the rest day instead.
 */
@RunWith(RobolectricTestRunner.class)
public class ClockInDialogTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void reachingTheTargetMarksTheDay() throws Exception {
        HomeFragment home = HomeSteps.home();
        TextView clockIn = home.requireView().findViewById(R.id.tv_clock_in);
        assertEquals("train", clockIn.getTag());
        assertEquals(home.getString(R.string.home_item_day, "1"), clockIn.getText().toString());

        HomeSteps.customTarget(home, "1");
        HomeSteps.backToMain(home, HomeSteps.wholeCourse(home));
        TrainCourseEntity workout = DatabaseHolder.boxStore.boxFor(TrainCourseEntity.class).getAll().get(0);
        FromStart.waitFor("the mark button", () -> "clock".equals(clockIn.getTag()));
        assertEquals(home.getString(R.string.mark), clockIn.getText().toString());
        HomeSteps.click(clockIn);
        View content = HomeSteps.content(HomeSteps.dialog(home, ClockInDialog.class));
        assertEquals(home.getString(R.string.target_finish), ((TextView) content.findViewById(R.id.tv_target)).getText().toString());
        FromStart.waitFor("the confetti", () -> ((KonfettiView) content.findViewById(R.id.konfettiView)).isActive());

        List<MarkEntity> marks = DatabaseHolder.boxStore.boxFor(MarkEntity.class).getAll();
        assertEquals(1, marks.size());
        assertEquals(workout.getCalories(), marks.get(0).getCal(), 0.5f);
        assertEquals(1f, marks.get(0).getTarget(), 0.01f);
        HomeSteps.click(content.findViewById(R.id.iv_close));
        FromStart.waitFor("the marked button", () -> home.getString(R.string.target_finish).equals(clockIn.getText().toString()));
    }

    /**
     * Day 2 is done today and Day 3 of the plan is a rest day: after midnight Home checks the
     * rest day and its clock-in button opens the rest-day dialog instead of a course.
     */
    @Test
    public void theDayAfterTheDayBeforeARestDayTheButtonShowsTheRestDay() throws Exception {
        HomeFragment home = HomeSteps.home();
        int day2 = HomeSteps.position(home, o -> o instanceof Course && ((Course) o).getCourseIndex() == 2);
        TrainCourseEntity workout = HomeSteps.oneAction(home, HomeSteps.row(home, day2));
        assertEquals(((Course) home.courseAdapter.getData().get(day2)).getCourseCode(), workout.getCourseCode());

        // The app leaves, and comes back once the local day has turned. The app reads the wall
        // clock (System.currentTimeMillis) and the default time zone; the clock can't be moved a
        // day on, so the zone is set so that local midnight falls a second from now.
        HomeSteps.pause(home.requireActivity());
        TimeZone zone = TimeZone.getDefault();
        try {
            long day = 86400000L;
            int offset = (int) Math.floorMod(-(System.currentTimeMillis() + 1000), day);
            TimeZone.setDefault(new SimpleTimeZone(offset > day / 2 ? (int) (offset - day) : offset, "23:59:59"));
            Thread.sleep(1500);
            HomeSteps.resume(home.requireActivity());
            TextView clockIn = home.requireView().findViewById(R.id.tv_clock_in);
            FromStart.waitFor("the rest day", () -> "offday".equals(clockIn.getTag()));
            assertEquals(3, home.getCheckedCourse().getCourseIndex());
            assertEquals(1, home.getCheckedCourse().getCourseType());
            assertEquals(home.getString(R.string.home_item_rest_day), clockIn.getText().toString());

            HomeSteps.click(clockIn);
            OffDayDialog offDay = HomeSteps.dialog(home, OffDayDialog.class);
            HomeSteps.click(HomeSteps.content(offDay).findViewById(R.id.tv_close));
            FromStart.waitFor("the rest-day dialog to close", () -> !HomeSteps.showing(home, OffDayDialog.class));
            assertEquals(0, DatabaseHolder.boxStore.boxFor(MarkEntity.class).getAll().size());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
