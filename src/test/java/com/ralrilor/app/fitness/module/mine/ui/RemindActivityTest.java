package com.ralrilor.app.fitness.module.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.RemindListEntity;
import com.ralrilor.app.fitness.module.mine.ui.fragment.RemindEditFragment;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.server.TestServer;

/**
 * Job 36, workout reminders, opened as the Mine tab opens them: from the reminder list, Add opens the editor at the current time;
 * saving without calendar access asks first, and "No thanks" still stores the reminder (one-off,
 * switched on) and goes back to the list.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void addingAReminderWithoutCalendarAccessStoresIt() {
        Application app = RuntimeEnvironment.getApplication();
        // As the Mine tab opens it.
        RemindActivity activity = Robolectric.buildActivity(RemindActivity.class,
                new Intent().setClassName(app, "com.ralrilor.app.fitness.module.mine.ui.RemindActivity")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.iv_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("Add opens the editor", find(activity.getSupportFragmentManager(), RemindEditFragment.class));

        activity.findViewById(R.id.tv_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull("saving without calendar access asks for it", ask);
        ask.findViewById(R.id.tv_no_thanks).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        List<RemindListEntity> stored = DatabaseHolder.boxStore.boxFor(RemindListEntity.class).getAll();
        assertEquals(1, stored.size());
        RemindListEntity remind = stored.get(0);
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.HOUR_OF_DAY) % 12, remind.getHour());
        assertEquals(now.get(Calendar.HOUR_OF_DAY) < 12 ? 0 : 1, remind.getDay());
        assertTrue(remind.getRemind());
        assertTrue("a one-off reminder gets its next time", remind.getStartTime() > 0);
        assertEquals(null, find(activity.getSupportFragmentManager(), RemindEditFragment.class));
    }

    static Fragment find(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
            Fragment found = find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
