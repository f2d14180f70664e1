package com.ralrilor.app.fitness.module.home.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.arms.db.ObjectBoxHelper;
import com.ralrilor.app.fitness.module.course.ui.activity.CourseActivity;
import com.ralrilor.app.fitness.module.course.ui.activity.CourseSteps;
import com.ralrilor.app.fitness.module.exercise.ui.ExerciseActivity;
import com.ralrilor.app.fitness.module.exercise.ui.TrainingFinishActivity;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity;
import com.ralrilor.app.fitness.module.home.ui.dialog.TargetConsumeDialog;
import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;

import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.start.FromStart;

/**
 * The home tests' shared steps: a new visitor's Home tab with its plan loaded, taps spaced past the
 * app's double-tap guard, the dialogs Home opens and the rows of the plan list.
 */
public final class HomeSteps {

    private HomeSteps() {
    }

    /** From the launcher to the Home tab of a new visitor, once the plan's days are listed. */
    public static HomeFragment home() throws Exception {
        FragmentActivity main = FromStart.visitorMain();
        return loaded(FromStart.tab(main, 0, HomeFragment.class));
    }

    /** Waits until the plan's days are listed and the clock-in button is set from them. */
    public static HomeFragment loaded(HomeFragment home) throws InterruptedException {
        RecyclerView list = home.requireView().findViewById(R.id.rv_reduce);
        FromStart.waitFor("the plan", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2
                && home.requireView().findViewById(R.id.tv_clock_in).getTag() != null);
        return home;
    }

    /** A tap a second after the last one: the app drops taps that follow each other closely. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown dialog of that type among the fragments of the manager Home uses. */
    public static <T extends DialogFragment> T dialog(Fragment home, Class<T> type) throws InterruptedException {
        Object[] found = new Object[1];
        FromStart.waitFor(type.getSimpleName(), () -> {
            for (Fragment fragment : home.getParentFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null) {
                    found[0] = fragment;
                    return true;
                }
            }
            return false;
        });
        return type.cast(found[0]);
    }

    /** Whether a dialog of that type is among Home's fragments. */
    public static boolean showing(Fragment home, Class<?> type) {
        return home.getParentFragmentManager().getFragments().stream().anyMatch(type::isInstance);
    }

    /** The content of a MaterialDialog-based dialog. */
    public static View content(DialogFragment dialog) {
        return DialogCustomViewExtKt.getCustomView((MaterialDialog) dialog.getDialog());
    }

    /** The position of the first plan row that matches. */
    public static int position(HomeFragment home, Predicate<Object> row) {
        List<Object> rows = home.courseAdapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            if (row.test(rows.get(i))) return i;
        }
        throw new AssertionError("no such row");
    }

    /** The view of a plan row, scrolled into sight. */
    public static View row(HomeFragment home, int position) throws InterruptedException {
        RecyclerView list = home.requireView().findViewById(R.id.rv_reduce);
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        FromStart.waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Today's course from Home's clock-in button (the course resources downloaded first, as the
     * splash screen started it): its page, Start, 7 s of the first action and next, which stores
     * the workout; then the workout and the course page are left and the main screen comes back
     * to the front, as the system resumes it when the screens above it close.
     */
    public static TrainCourseEntity oneAction(HomeFragment home) throws Exception {
        return oneAction(home, home.requireView().findViewById(R.id.tv_clock_in));
    }

    /** oneAction's way from another view of Home that opens a course (a day of the plan). */
    public static TrainCourseEntity oneAction(HomeFragment home, View opener) throws Exception {
        int stored = DatabaseHolder.boxStore.boxFor(TrainCourseEntity.class).getAll().size();
        ExerciseActivity workout = workout(home, opener);
        click(workout.findViewById(R.id.iv_next));
        FromStart.waitFor("the stored workout", () -> DatabaseHolder.boxStore.boxFor(TrainCourseEntity.class).getAll().size() > stored);
        backToMain(home, workout);
        return DatabaseHolder.boxStore.boxFor(TrainCourseEntity.class).getAll().get(stored);
    }

    /**
     * Today's course from Home's clock-in button done to the end: 7 s of its first action, then
     * every action with each rest skipped. The finish screen is returned, open above the course
     * page and the paused main screen.
     */
    public static TrainingFinishActivity wholeCourse(HomeFragment home) throws Exception {
        return CourseSteps.finishWorkout(workout(home, home.requireView().findViewById(R.id.tv_clock_in)));
    }

    /** The course page last opened from Home. */
    private static CourseActivity course;

    /** The course the view opens, Start, and its first action done for 7 s. */
    private static ExerciseActivity workout(HomeFragment home, View opener) throws Exception {
        Activity main = home.requireActivity();
        if (ObjectBoxHelper.getLong("res_version") == 0L) CourseSteps.runDownloadTheSplashStarted();
        Object tag = opener.getTag();
        click(opener);
        FromStart.waitFor("a course page from the view tagged " + tag,
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        CourseActivity course = FromStart.openNext(CourseActivity.class);
        HomeSteps.course = course;
        pause(main);
        FromStart.waitFor("the course", () -> course.findViewById(R.id.start_text) != null
                && course.findViewById(R.id.start_text).getVisibility() == View.VISIBLE);
        // Start ignores taps until the course's actions are listed; the user waits for them.
        RecyclerView actions = course.findViewById(R.id.recyclerView);
        FromStart.waitFor("the course's actions", () -> actions.getAdapter() != null && actions.getAdapter().getItemCount() > 0);
        click(course.findViewById(R.id.start_text));
        ExerciseActivity workout = FromStart.openNext(ExerciseActivity.class);
        FromStart.waitFor("the first action", () -> workout.findViewById(R.id.iv_next) != null);
        // The voice and the countdown start the action's timer; the user keeps at it for 7 s. The
        // record's time is measured on the wall clock (System.currentTimeMillis, which the app's
        // classes read unshadowed, so idling the looper does not move it): the wait is real.
        FromStart.waitFor("the timer to run", () -> "start".equals(workout.findViewById(R.id.iv_action_state).getTag()));
        for (long end = System.currentTimeMillis() + 7000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        return workout;
    }

    /** The screen above the course page and the course page are left: the main screen is back. */
    public static void backToMain(HomeFragment home, Activity above) {
        above.finish();
        course.finish();
        resume(home.requireActivity());
    }

    /** The main screen back to the front, as the system resumes it when the screens above it close. */
    public static void resume(Activity main) {
        shadowOf(Looper.getMainLooper()).runPaused(() -> ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume",
                ClassParameter.from(boolean.class, true), ClassParameter.from(String.class, "resume()")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen sent to the background, as when the user leaves the app or opens a screen above it. */
    public static void pause(Activity main) {
        shadowOf(Looper.getMainLooper()).runPaused(() -> ReflectionHelpers.callInstanceMethod(Activity.class, main, "performPause"));
    }

    /**
     * A new user's way in with Google: the launcher routes to login, Google's account screen takes
     * the address, the new account's data is synced and the main screen opens.
     */
    public static FragmentActivity newGoogleAccountMain(String email) throws Exception {
        FromStart.reset();
        FromStart.launch();
        Activity login = FromStart.open(FromStart.next());
        login.findViewById(R.id.google_bg).performClick();
        Activity accounts = FromStart.open(FromStart.next());
        ((EditText) accounts.getWindow().getDecorView().findViewWithTag("email")).setText(email);
        accounts.getWindow().getDecorView().findViewWithTag("sign_in").performClick();
        FromStart.open(FromStart.next());
        Intent[] main = new Intent[1];
        FromStart.waitFor("the main screen", () -> (main[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return (FragmentActivity) FromStart.open(main[0]);
    }

    /** Home's "Edit target", the custom row, the value typed in and confirmed. */
    public static void customTarget(HomeFragment home, String value) throws InterruptedException {
        click(home.requireView().findViewById(R.id.tv_target_edit));
        View content = content(dialog(home, TargetConsumeDialog.class));
        RecyclerView choices = content.findViewById(R.id.recyclerView);
        FromStart.waitFor("the choices", () -> choices.findViewHolderForAdapterPosition(3) != null);
        click(choices.findViewHolderForAdapterPosition(3).itemView);
        ((EditText) choices.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.et_target)).setText(value);
        click(content.findViewById(R.id.tv_change));
        FromStart.waitFor("the target dialog to close", () -> !showing(home, TargetConsumeDialog.class));
    }
}
