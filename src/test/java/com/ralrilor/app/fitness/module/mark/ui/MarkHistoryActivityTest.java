/*
 * Drives the mark calendar end to end. It signs a new account in from the Mine tab, then stores
 * two 150 kcal courses: one a minute ago and one at noon yesterday. It then opens the mark screen,
 * clicks the status button for today, taps yesterday's cell and clicks the button again. Finally
 * it checks the stored MarkEntity rows and what the server received once the main screen resumes.
 * tapDay works out where yesterday's cell lies and sends the touch there; find supplies it the
 * MonthView.
 */
package com.ralrilor.app.fitness.module.mark.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.haibin.calendarview.MonthView;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.module.mine.ui.MineSteps;
import com.ralrilor.app.fitness.module.mine.ui.fragment.MineFragment;
import com.ralrilor.app.fitness.repository.entity.MarkEntity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.fitness.data.UserConfig;
import app.server.TestServer;
import app.start.FromStart;

/**
 * Job 31, the clock-in calendar: with 150 kcal of courses today and yesterday (above the 100 kcal
 * target a new user has), the calendar opens on today, which can be marked; yesterday, tapped
 * in the month, can be patch-marked. Both marks are stored for the user, who has signed in from
 * the Mine tab, and once the user is back on the main screen they are uploaded
 * (/userdata/saveClockInData).
 */
@RunWith(RobolectricTestRunner.class)
public class MarkHistoryActivityTest {

    @BeforeClass
    public static void startServer() {
        // Reaches the shared server before any test, so it is up before the app sends anything.
        TestServer.get();
    }

    @Test
    public void todayCanBeMarkedAndYesterdayPatchMarkedAndBothAreUploaded() throws Exception {
        // A nanoTime address gives each run a fresh account on the shared server.
        ActivityController<? extends Activity> main = MineSteps.signedInMain(MineSteps.mine(), "marker" + System.nanoTime() + "@example.com");
        MineFragment mine = FromStart.tab((FragmentActivity) main.get(), 2, MineFragment.class);
        // 900 seconds and 150 kcal, ended 60 s before now so the record falls within today.
        MineSteps.finishedCourse("Evening burn", 900, 150f, System.currentTimeMillis() - 60_000L);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Noon keeps yesterday's course clear of day edges; tapDay also measures from noon, so the
        // day gap divides evenly.
        yesterday.set(Calendar.HOUR_OF_DAY, 12);
        MineSteps.finishedCourse("Noon burn", 900, 150f, yesterday.getTimeInMillis());

        MarkHistoryActivity activity = MineSteps.open(mine, R.id.cl_mark, MarkHistoryActivity.class);
        TextView status = activity.findViewById(R.id.tv_status);
        String mark = activity.getString(R.string.mark);
        // getText is a CharSequence, hence contentEquals rather than equals.
        FromStart.waitFor("today's mark button", () -> mark.contentEquals(status.getText()));
        status.performClick();
        FromStart.waitFor("today's mark", () -> marks().size() == 1);
        assertEquals(150f, marks().get(0).getCal(), 0.01f);

        tapDay(activity, yesterday);
        String patch = activity.getString(R.string.patch_mark);
        FromStart.waitFor("yesterday's patch-mark button", () -> patch.contentEquals(status.getText()));
        status.performClick();
        FromStart.waitFor("yesterday's mark", () -> marks().size() == 2);
        // Every mark must carry the signed-in account's id, not a visitor's.
        String userId = UserConfig.getUserInfo().getUserID();
        for (MarkEntity entity : marks()) {
            assertEquals(userId, entity.getUserId());
            assertEquals(150f, entity.getCal(), 0.01f);
        }

        activity.finish();
        // Pausing and resuming the main screen brings it back to the foreground, which sends the
        // stored marks.
        main.pause().resume();
        String openId = UserConfig.getUserInfo().getOpenID();
        FromStart.waitFor("both marks on the server", () -> TestServer.get().records(openId, "mark").size() == 2);
        // Locale.US keeps the digits of the compared dates ASCII.
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Set<String> dates = new HashSet<>();
        for (JsonObject record : TestServer.get().records(openId, "mark")) {
            dates.add(record.get("markDate").getAsString());
            assertEquals(150f, record.get("cal").getAsFloat(), 0.01f);
        }
        // Set equality: the server's dates must be exactly today and yesterday.
        assertEquals(Set.of(day.format(new Date()), day.format(yesterday.getTime())), dates);
        // A syncId above zero shows the row was matched with the server's answer.
        FromStart.waitFor("the marks synced", () -> marks().stream().allMatch(entity -> entity.getSyncId() > 0));
    }

    private static List<MarkEntity> marks() {
        // Reads every row of the app's ObjectBox store, unfiltered by user.
        return DatabaseHolder.boxStore.boxFor(MarkEntity.class).getAll();
    }

    /** Taps the day's cell of the month shown (six rows of seven days from the Sunday before the 1st). */
    private static void tapDay(MarkHistoryActivity activity, Calendar day) {
        MonthView month = find(activity.findViewById(R.id.calendarView));
        assertNotNull("no month view", month);
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(System.currentTimeMillis());
        first.set(Calendar.DAY_OF_MONTH, 1);
        first.set(Calendar.HOUR_OF_DAY, 12);
        // Calendar.SUNDAY is 1: if the 1st is a Wednesday (4), this adds -3 to reach the Sunday
        // before; a Sunday 1st adds 0.
        first.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - first.get(Calendar.DAY_OF_WEEK));
        // Rounding absorbs an hour lost or gained to daylight saving. Example: with the 1st a
        // Wednesday and yesterday the 10th, index is 9 + 3 = 12.
        int index = Math.round((day.getTimeInMillis() - first.getTimeInMillis()) / 86_400_000f);
        // Cell centre: index 12 gives column 5, so x = 5.5 × width / 7.
        float x = (index % 7 + 0.5f) * month.getWidth() / 7f;
        // Index 12 gives row 1, so y = 1.5 × height / 6.
        float y = (index / 7 + 0.5f) * month.getHeight() / 6f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms later at one point make a tap.
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // past the 500 ms in which the app ignores a second tap on the status button
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static MonthView find(View view) {
        // Depth first in child order: the first MonthView found wins, and null when there is none.
        if (view instanceof MonthView) return (MonthView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MonthView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
