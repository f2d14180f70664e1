package com.ralrilor.app.fitness.module.course.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.arms.db.ObjectBoxHelper;
import com.ralrilor.app.fitness.arms.utils.DateUtils;
import com.ralrilor.app.fitness.module.discovery.ui.DiscoveryNewFragment;
import com.ralrilor.app.fitness.module.exercise.ui.ExerciseActivity;
import com.ralrilor.app.fitness.module.exercise.ui.TrainingFinishActivity;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity;
import com.ralrilor.app.fitness.module.home.model.entity.Course;
import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;
import com.ralrilor.app.fitness.module.service.DownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;

import app.start.FromStart;

/** The course area's shared steps from the main screen: a plan day, its course, its workout. */
public final class CourseSteps {

    private CourseSteps() {
    }

    /** Runs the resource download the splash screen started, with the Intent it used. */
    public static void runDownloadTheSplashStarted() throws InterruptedException {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(DownloadService.class, started).create().startCommand(0, 1);
        java.io.File zip = new java.io.File(com.blankj.utilcode.util.PathUtils.getInternalAppFilesPath(), "Res/Res.zip");
        FromStart.waitFor("the resources", () -> ObjectBoxHelper.getLong("res_version") > 0L && !zip.exists());
    }

    /** The item at a position of a list, scrolled into view. */
    public static View item(RecyclerView list, int position) throws InterruptedException {
        FromStart.waitFor("a list of " + (position + 1), () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        FromStart.waitFor("item " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the day at a position of Home's plan list (1: Day 01, "Fat burn A") and opens its course. */
    public static CourseActivity homeDay(FragmentActivity main, int position) throws Exception {
        HomeFragment home = FromStart.tab(main, 0, HomeFragment.class);
        item(home.requireView().findViewById(R.id.rv_reduce), position).performClick();
        CourseActivity course = FromStart.openNext(CourseActivity.class);
        RecyclerView actions = course.findViewById(R.id.recyclerView);
        FromStart.waitFor("the course's actions", () -> actions.getAdapter() != null && actions.getAdapter().getItemCount() > 0);
        return course;
    }

    /** Once Day 01 is done today and left, Home's Day 01 opens its summary ("Fat burn A"). */
    public static CourseActivity daySummary(FragmentActivity main) throws Exception {
        // the workout stores its last action on an io thread; Home reads the records when it is shown again
        FromStart.waitFor("the day's finished record", () -> DatabaseHolder.boxStore.boxFor(TrainCourseEntity.class).getAll().stream()
                .anyMatch(record -> DateUtils.isToday(record.getDate()) && record.getActionList().size() >= record.getActionCount()));
        FromStart.tab(main, 1, DiscoveryNewFragment.class);
        HomeFragment home = FromStart.tab(main, 0, HomeFragment.class);
        RecyclerView days = home.requireView().findViewById(R.id.rv_reduce);
        FromStart.waitFor("Day 01 done today", () -> days.getAdapter() != null && days.getAdapter().getItemCount() > 1
                && ((Course) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) days.getAdapter()).getData().get(1)).getOnTheDay());
        item(days, 1).performClick();
        CourseActivity summary = FromStart.openNext(CourseActivity.class);
        FromStart.waitFor("the summary", () -> summary.findViewById(R.id.tv_courseName) != null && "Fat burn A".equals(text(summary, R.id.tv_courseName)));
        return summary;
    }

    /** The main screen goes to the background, as when the course opened from it covers it. */
    public static void cover(Activity main) {
        shadowOf(Looper.getMainLooper()).runPaused(() -> ReflectionHelpers.callInstanceMethod(Activity.class, main, "performPause"));
    }

    /** The main screen comes back to the front, as the system resumes it when the screens above it close. */
    public static void uncover(Activity main) {
        shadowOf(Looper.getMainLooper()).runPaused(() -> ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume",
                ClassParameter.from(boolean.class, true), ClassParameter.from(String.class, "resume()")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Tells the screen's window it is shown, as the window manager does once an activity is on
     * the screen: the host's window session never does, so its views' window visibility stays
     * GONE and no Chronometer (the workout's countdown and timer) would tick.
     */
    public static void onScreen(Activity activity) {
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility",
                ClassParameter.from(boolean.class, true));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of a view of an activity. */
    public static String text(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps Start on the course and opens the workout at its first action. */
    public static ExerciseActivity startWorkout(CourseActivity course) throws Exception {
        course.findViewById(R.id.start_text).performClick();
        ExerciseActivity workout = FromStart.openNext(ExerciseActivity.class);
        FromStart.waitFor("the first action", () -> workout.findViewById(R.id.tv_action_name) != null
                && ((TextView) workout.findViewById(R.id.tv_action_name)).length() > 0);
        return workout;
    }

    /** Taps Start on the course, which asks first (continue or restart), and returns its dialog. */
    public static Dialog startDialog(CourseActivity course) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        course.findViewById(R.id.start_text).performClick();
        FromStart.waitFor("the continue-or-restart dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_right) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Does every action of the workout, skipping each rest, and opens the finish screen. */
    public static TrainingFinishActivity finishWorkout(ExerciseActivity workout) throws Exception {
        int count = workout.getViewModel().getCourseListData().getValue().getActionList().size();
        for (int i = 1; i < count; i++) {
            String name = workout.getViewModel().getCourseListData().getValue().getActionList().get(i).getActionName();
            FromStart.tap(workout, R.id.iv_next);
            FromStart.waitFor("the rest before " + name, () -> workout.findViewById(R.id.tv_skip) != null);
            FromStart.tap(workout, R.id.tv_skip);
            FromStart.waitFor(name, () -> workout.findViewById(R.id.tv_action_name) != null
                    && name.equals(((TextView) workout.findViewById(R.id.tv_action_name)).getText().toString()));
        }
        FromStart.tap(workout, R.id.iv_next);
        return FromStart.openNext(TrainingFinishActivity.class);
    }
}
