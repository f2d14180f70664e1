package com.ralrilor.app.fitness.module.course.ui.activity;

import static com.ralrilor.app.fitness.module.course.ui.activity.CourseSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.course.ui.fragment.IntroDialogFragment;
import com.ralrilor.app.fitness.module.discovery.ui.DiscoveryNewFragment;
import com.ralrilor.app.fitness.module.exercise.ui.ExerciseActivity;
import com.ralrilor.app.fitness.module.exercise.ui.TrainingFinishActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.server.TestServer;
import app.start.FromStart;

/**
 * Jobs 18, 19, 20 and 23 from a new user's main screen: a course's actions and intro, an
 * action's demo, a training's course list, and the summary of a course done today with its retry.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseActivityTest {

    @BeforeClass
    public static void startServer() {
        // Runs before Robolectric creates the application, so the application reads the server
        // setting pointing at this server.
        TestServer.get();
    }

    private static String name(RecyclerView list, int position) throws InterruptedException {
        // Reads the tv_name text of the list row at the given position, as returned by
        // CourseSteps.item.
        return ((TextView) CourseSteps.item(list, position).findViewById(R.id.tv_name)).getText().toString();
    }

    /**
     * Job 18: Discovery's "Flat belly in 7 days" card opens Core basics with its actions and intro
     * sheet. Once a workout of Home's Day 01 is left on the interrupt screen after the first action,
     * Start on that course opened again asks whether to continue (at the second action) or restart
     * (at the first).
     */
    @Test
    public void aCourseShowsItsActionsItsIntroAndOffersToContinueAnUnfinishedRun() throws Exception {
        FragmentActivity main = FromStart.visitorMain();
        DiscoveryNewFragment discovery = FromStart.tab(main, 1, DiscoveryNewFragment.class);
        RecyclerView cards = discovery.requireView().findViewById(R.id.rv_discovery);
        // The fourth Discovery card, at position 3, carries the course; the click goes to its
        // layout_one view, not to the row itself.
        CourseSteps.item(cards, 3).findViewById(R.id.layout_one).performClick();
        CourseActivity core = FromStart.openNext(CourseActivity.class);
        RecyclerView actions = core.findViewById(R.id.recyclerView);
        // The wait ends only when the adapter holds exactly five rows, so the first and last names
        // checked below are Crunches and Cobra stretch.
        FromStart.waitFor("the actions", () -> actions.getAdapter() != null && actions.getAdapter().getItemCount() == 5);
        assertEquals("Core basics", text(core, R.id.tv_title));
        assertEquals("Crunches", name(actions, 0));
        assertEquals("Cobra stretch", name(actions, 4));

        FromStart.tap(core, R.id.tv_desc);
        // The intro sheet is looked up among the child fragments of the activity's first fragment.
        // If none is an IntroDialogFragment, the test fails with "no intro sheet".
        IntroDialogFragment intro = (IntroDialogFragment) core.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().stream().filter(f -> f instanceof IntroDialogFragment).findFirst()
                .orElseThrow(() -> new AssertionError("no intro sheet"));
        FromStart.waitFor("the intro sheet", () -> intro.getDialog() != null && intro.getDialog().isShowing());
        assertEquals("Core basics", ((TextView) intro.getDialog().findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Work the whole belly.", ((TextView) intro.getDialog().findViewById(R.id.tv_introduce)).getText().toString());
        intro.dismiss();
        // Tapping the toolbar title leaves the course screen; the last test checks this with
        // isFinishing.
        FromStart.tap(core, R.id.toolbar_title);

        CourseActivity course = CourseSteps.homeDay(main, 1);
        ExerciseActivity left = CourseSteps.startWorkout(course);
        // Going to the next action brings up the rest, marked by tv_skip. Tapping the toolbar then
        // opens the interrupt screen, and its exit finishes the workout after only the first
        // action.
        FromStart.tap(left, R.id.iv_next);
        FromStart.waitFor("the rest", () -> left.findViewById(R.id.tv_skip) != null);
        FromStart.tap(left, R.id.toolbar);
        FromStart.waitFor("the interrupt screen", () -> left.findViewById(R.id.tv_exit) != null);
        FromStart.tap(left, R.id.tv_exit);
        assertTrue(left.isFinishing());
        FromStart.tap(course, R.id.toolbar_title);

        // This reopens Day 01. Start now finds the unfinished run and asks first.
        CourseActivity again = CourseSteps.homeDay(main, 1);
        Dialog dialog = CourseSteps.startDialog(again);
        assertEquals("Continue where you left off?", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // The right button continues the run, so the workout opens at the second action, High
        // knees.
        dialog.findViewById(R.id.tv_right).performClick();
        ExerciseActivity resumed = FromStart.openNext(ExerciseActivity.class);
        FromStart.waitFor("the second action", () -> "High knees".equals(text(resumed, R.id.tv_action_name)));

        // The same course screen stays open, so Start asks again. This time the left button
        // restarts, and the Intent carries restart=true, which opens the workout at Jumping jacks.
        dialog = CourseSteps.startDialog(again);
        dialog.findViewById(R.id.tv_left).performClick();
        Intent restart = FromStart.next();
        assertTrue(restart.getBooleanExtra("restart", false));
        ExerciseActivity anew = (ExerciseActivity) FromStart.open(restart);
        FromStart.waitFor("the first action", () -> "Jumping jacks".equals(text(anew, R.id.tv_action_name)));
    }

    /** Job 19: an action of Home's Day 01 opens its demo; next and previous step through the course. */
    @Test
    public void anActionsDemoStepsToTheNextAndBack() throws Exception {
        CourseActivity course = CourseSteps.homeDay(FromStart.visitorMain(), 1);
        CourseSteps.item(course.findViewById(R.id.recyclerView), 0).performClick();
        // The demo is shown inside the same activity. tv_back holds the action's name, and Day 01
        // counts six actions, starting at 1.
        FromStart.waitFor("the demo", () -> course.findViewById(R.id.tv_back) != null && "Jumping jacks".equals(text(course, R.id.tv_back)));
        assertEquals("1", text(course, R.id.tv_current));
        assertEquals("6", text(course, R.id.tv_total));
        FromStart.tap(course, R.id.iv_next);
        assertEquals("High knees", text(course, R.id.tv_back));
        assertEquals("2", text(course, R.id.tv_current));
        FromStart.tap(course, R.id.iv_previous);
        assertEquals("Jumping jacks", text(course, R.id.tv_back));
        // At the first action the previous button is hidden with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, course.findViewById(R.id.iv_previous).getVisibility());
    }

    /** Job 20: Discovery's banner opens the training's course list; a course in it opens its actions. */
    @Test
    public void aTrainingListsItsCoursesAndOpensOne() throws Exception {
        FragmentActivity main = FromStart.visitorMain();
        DiscoveryNewFragment discovery = FromStart.tab(main, 1, DiscoveryNewFragment.class);
        CourseSteps.item(discovery.requireView().findViewById(R.id.rv_discovery), 0).findViewById(R.id.iv_banner).performClick();
        CourseActivity course = FromStart.openNext(CourseActivity.class);
        RecyclerView courses = course.findViewById(R.id.rv_course);
        // until the answer comes, the list shows its empty view at position 0
        FromStart.waitFor("Fat burn A, then B", () -> "Fat burn A".equals(title(courses, 0)) && "Fat burn B".equals(title(courses, 1)));
        // The server's log shows that the list came from the train detail request.
        assertTrue(TestServer.get().log.contains("POST api.example/train/detail/v2"));

        CourseSteps.item(courses, 0).performClick();
        // A course picked from the list opens its actions in this same activity. The wait needs
        // both the start button and the course's title.
        FromStart.waitFor("the course's actions", () -> course.findViewById(R.id.start_text) != null && "Fat burn A".equals(text(course, R.id.tv_title)));
        RecyclerView actions = course.findViewById(R.id.recyclerView);
        assertEquals("Jumping jacks", name(actions, 0));
    }

    /** Job 23: once Day 01 is done, Home opens its summary, whose retry starts the workout anew. */
    @Test
    public void aCourseDoneTodayShowsItsSummaryAndStartsAgain() throws Exception {
        FragmentActivity main = FromStart.visitorMain();
        CourseActivity course = CourseSteps.homeDay(main, 1);
        // CourseSteps runs the whole Day 01 workout to its finish screen, and Done returns to the
        // course, which the toolbar title then closes.
        TrainingFinishActivity finish = CourseSteps.finishWorkout(CourseSteps.startWorkout(course));
        FromStart.tap(finish, R.id.tv_done);
        FromStart.tap(course, R.id.toolbar_title);
        assertTrue(course.isFinishing());

        // With the day done, Home now opens the summary for the day rather than the action list.
        CourseActivity summary = CourseSteps.daySummary(main);
        assertEquals("Day 1", text(summary, R.id.tv_day));

        FromStart.tap(summary, R.id.tv_retry);
        Intent again = FromStart.next();
        assertEquals(ExerciseActivity.class.getName(), again.getComponent().getClassName());
        // Retry starts the workout with restart=true, just as the restart choice in the first test
        // does.
        assertTrue(again.getBooleanExtra("restart", false));
        ExerciseActivity workout = (ExerciseActivity) FromStart.open(again);
        FromStart.waitFor("the first action", () -> workout.findViewById(R.id.tv_action_name) != null
                && "Jumping jacks".equals(text(workout, R.id.tv_action_name)));
    }

    /** The title of the course at a position of the list, or null while another view stands there. */
    private static String title(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null when no holder is laid out at that
        // position. The empty view has no tv_title, so both cases give null.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        TextView title = holder == null ? null : holder.itemView.findViewById(R.id.tv_title);
        return title == null ? null : title.getText().toString();
    }
}
