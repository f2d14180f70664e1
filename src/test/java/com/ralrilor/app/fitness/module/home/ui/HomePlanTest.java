/*
 * Runs on a 2000dp-tall screen so the plan's first two rows are laid out and the home guide can
 * show. It opens a visitor's Home and finds three rows by predicate: today's course (isCheck), a
 * locked course, and a rest-day course (type 1). It taps each in turn and checks the result: a
 * CourseActivity intent carrying the course code, a ToastDialog with no started activity, and
 * navigation to offDayFragment. guides() counts guide overlays on the window before and after
 * these taps, so the guide shows only once.
 */
package com.ralrilor.app.fitness.module.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.db.ObjectBoxHelper;
import com.ralrilor.app.fitness.arms.widget.guideview.Guide;
import com.ralrilor.app.fitness.module.course.ui.activity.CourseActivity;
import com.ralrilor.app.fitness.module.home.model.entity.Course;
import com.ralrilor.app.fitness.module.home.ui.dialog.ToastDialog;
import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.server.TestServer;
import app.start.FromStart;

/**
 * Job 10: a new visitor's Home lists the plan's days from /train/recommend/v2. Day 1 is today's
 * course and opens CourseActivity, a day of a later week is locked and only says so, a rest day
 * opens the rest-day screen; the home guide shows once. The screen is tall enough for the guide,
 * which shows only when the plan's first two rows are laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomePlanTest {

    /**
     * Runs once before the class's test so the shared TestServer is in place before Home requests
     * the plan.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void todaysCourseOpensALockedDayDoesNotARestDayShowsRest() throws Exception {
        HomeFragment home = HomeSteps.home();
        assertEquals("Weight loss plan", FromStart.text(home, R.id.tv_lose_title));
        int today = HomeSteps.position(home, o -> o instanceof Course && ((Course) o).isCheck());
        Course course = (Course) home.courseAdapter.getData().get(today);
        // Today's course is day 1 and of type 0, the training type, as opposed to the rest type 1
        // used below.
        assertEquals(1, course.getCourseIndex());
        assertEquals(0, course.getCourseType());
        assertFalse(course.isLock());
        assertEquals("train", home.requireView().findViewById(R.id.tv_clock_in).getTag());
        // The stored flag marks the guide as shown; the overlay count is checked only after it is
        // set.
        FromStart.waitFor("the home guide", () -> ObjectBoxHelper.getBoolean("has_show_home_guide"));
        assertEquals("one guide overlay", 1, guides(home));

        HomeSteps.click(HomeSteps.row(home, today));
        // The tapped row's course code must travel as the "courseCode" extra.
        Intent started = FromStart.next();
        assertEquals(CourseActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(course.getCourseCode(), started.getStringExtra("courseCode"));

        int locked = HomeSteps.position(home, o -> o instanceof Course && ((Course) o).isLock());
        // A locked day lies past day 7, in a later week.
        assertTrue(((Course) home.courseAdapter.getData().get(locked)).getCourseIndex() > 7);
        HomeSteps.click(HomeSteps.row(home, locked));
        HomeSteps.dialog(home, ToastDialog.class);
        // No intent after the locked tap: it only shows the toast dialog.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        int rest = HomeSteps.position(home, o -> o instanceof Course && ((Course) o).getCourseType() == 1);
        // The controller is taken before the tap so its destination can be polled afterwards.
        NavController navigation = NavHostFragment.findNavController(home);
        HomeSteps.click(HomeSteps.row(home, rest));
        FromStart.waitFor("the rest day", () -> navigation.getCurrentDestination().getId() == R.id.offDayFragment);
        // Still one overlay after all the taps, so the guide was not added again.
        assertEquals("the guide is shown once", 1, guides(home));
    }

    /** The guide overlays on the main screen's window. */
    private static int guides(HomeFragment home) {
        // Guide overlays are added straight to the window's decor view, so its direct children are
        // scanned.
        ViewGroup decor = (ViewGroup) home.requireActivity().getWindow().getDecorView();
        int count = 0;
        for (int i = 0; i < decor.getChildCount(); i++) {
            // Only classes nested inside Guide count. For example, a decor holding the content
            // frame plus one overlay gives 1.
            if (decor.getChildAt(i).getClass().getEnclosingClass() == Guide.class) count++;
        }
        return count;
    }
}
