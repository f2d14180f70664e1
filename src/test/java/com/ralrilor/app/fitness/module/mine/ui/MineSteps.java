package com.ralrilor.app.fitness.module.mine.ui;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity;
import com.ralrilor.app.fitness.module.mine.ui.fragment.MineFragment;

import java.util.List;

import app.fitness.data.UserConfig;
import app.start.FromStart;

/** What the Mine area's job tests share: the Mine tab of a new visitor and its entries. */
public final class MineSteps {

    private MineSteps() {
    }

    /** A new visitor's way from the launcher to the Mine tab. */
    public static MineFragment mine() throws Exception {
        return FromStart.tab(FromStart.visitorMain(), 2, MineFragment.class);
    }

    /**
     * A new account's sign-in from the Mine tab's header: Google on the login screen, the
     * provider's account screen, the sync screen, and the Mine tab of the main screen it opens.
     */
    public static MineFragment signIn(MineFragment mine, String email) throws Exception {
        mine.requireView().findViewById(R.id.layout_head).performClick();
        Activity login = FromStart.open(FromStart.next());
        FromStart.tap(login, R.id.google_bg);
        Activity accounts = FromStart.open(FromStart.next());
        ((EditText) accounts.getWindow().getDecorView().findViewWithTag("email")).setText(email);
        accounts.getWindow().getDecorView().findViewWithTag("sign_in").performClick();
        FromStart.openNext(SyncInfoActivity.class);
        FragmentActivity main = (FragmentActivity) FromStart.open(FromStart.next());
        return FromStart.tab(main, 2, MineFragment.class);
    }

    /** Taps an entry of the Mine tab and opens the screen it starts, which must be of the given class. */
    public static <T extends Activity> T open(MineFragment mine, int entry, Class<T> type) throws Exception {
        mine.requireView().findViewById(entry).performClick();
        return FromStart.openNext(type);
    }

    /** A course the visitor finished at the given time, as the workout's end stores it. */
    public static TrainCourseEntity finishedCourse(String name, int seconds, float calories, long date) {
        TrainCourseEntity course = new TrainCourseEntity();
        course.setUserId(UserConfig.getUserInfo().getUserID());
        course.setCourseName(name);
        course.setDate(date);
        course.setTime(seconds);
        course.setCalories(calories);
        DatabaseHolder.boxStore.boxFor(TrainCourseEntity.class).put(course);
        return course;
    }

    /** The shown fragment of the given class, looked for through every fragment of the screen. */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        Fragment found = find(activity.getSupportFragmentManager().getFragments(), type);
        return found != null && found.isResumed() ? type.cast(found) : null;
    }

    private static Fragment find(List<Fragment> fragments, Class<?> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) return fragment;
            Fragment inner = find(fragment.getChildFragmentManager().getFragments(), type);
            if (inner != null) return inner;
        }
        return null;
    }
}
