/*
 * Drives the reminders flow end to end under Robolectric, from the visitor main screen through
 * adding, editing and deleting one reminder. Calendar writes land in CalendarStandIn, which is
 * registered under the "com.android.calendar" authority, and the stored reminder is read back from
 * ObjectBox through stored(). The order of steps matters. The provider is registered before the
 * main screen starts, and the RemindService start intent is captured from the started-service
 * record before any other step reads that record. The reminder is added within the same minute as
 * `now`, because the saved time and the service tick are checked against it.
 */
package com.ralrilor.app.fitness.module.mine.ui;

import static com.ralrilor.app.fitness.module.water.ui.WaterSteps.click;
import static com.ralrilor.app.fitness.module.water.ui.WaterSteps.find;
import static com.ralrilor.app.fitness.module.water.ui.WaterSteps.idle;
import static com.ralrilor.app.fitness.module.water.ui.WaterSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.RemindListEntity;
import com.ralrilor.app.fitness.module.mine.ui.fragment.MineFragment;
import com.ralrilor.app.fitness.module.mine.ui.fragment.RemindEditFragment;
import com.ralrilor.app.fitness.module.service.RemindService;

import java.util.Calendar;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.server.TestServer;
import app.start.CalendarStandIn;
import app.start.FromStart;
import com.ralrilor.app.fitness.module.water.ui.WaterSteps;

/**
 * Job 36, workout reminders, from the start: the Mine tab's reminders entry opens the list; Add
 * opens the editor at the current time, and saving asks for calendar access, which is granted. The
 * reminder is stored, its event and alarm are written to the calendar, and the reminder service
 * the main screen started posts the notification at that minute. Edited to repeat on today's
 * weekday, its event becomes a weekly one; deleted, it and its event are gone.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindActivityTest {

    /**
     * Starts the shared test server once for the class so the app's requests during the flow have
     * something to answer them.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void addEditAndDeleteAReminderWithCalendarAccess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(CalendarStandIn.class, "com.android.calendar");
        FragmentActivity main = FromStart.visitorMain();
        // Started services come out one at a time in start order, and other services may come
        // before RemindService. Entries are drained until one whose component class matches; null
        // means the record ran out.
        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && !RemindService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        assertNotNull("the main screen starts the reminder service", started);
        MineFragment mine = FromStart.tab(main, 2, MineFragment.class);
        mine.requireView().findViewById(R.id.cl_remind).performClick();
        RemindActivity remind = FromStart.openNext(RemindActivity.class);
        idle(600);
        // The list screen must show its hint view once it has settled, before any reminder exists.
        assertEquals(View.VISIBLE, remind.findViewById(R.id.tv_hint).getVisibility());

        // The editor starts at the current time; the steps below stay within this minute.
        if (Calendar.getInstance().get(Calendar.SECOND) >= 45) {
            // Example: at second 50 this sleeps (61 - 50) = 11 s and lands at second 1 of the next
            // minute, leaving nearly a full minute for add, save and the service tick.
            Thread.sleep((61 - Calendar.getInstance().get(Calendar.SECOND)) * 1000L);
        }
        // Taken after the wait, so its hour and minute match what the editor opens with.
        Calendar now = Calendar.getInstance();
        click(remind.findViewById(R.id.iv_add));
        assertNotNull("Add opens the editor", find(remind.getSupportFragmentManager(), RemindEditFragment.class));
        click(remind.findViewById(R.id.tv_finish));
        // Saving first shows an explanation dialog; agreeing there is what makes the screen
        // request the permissions.
        Dialog ask = ShadowDialog.getLatestDialog();
        click(ask.findViewById(R.id.tv_agree));
        ShadowActivity.PermissionsRequest request = shadowOf(remind).getLastRequestedPermission();
        assertNotNull("agreeing asks the system for calendar access", request);
        // Robolectric does not answer permission requests by itself. The permissions are granted
        // on the shadow application, and the callback is called by hand with the request's own
        // code and two grants.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        remind.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle(600);

        RemindListEntity saved = stored();
        // The hour is stored on a 12-hour clock, with getDay as the half-day flag. At 15:07 this
        // expects hour 3, minute 7 and day 1; at 09:07 it expects hour 9 and day 0; at 12:30 it
        // expects hour 0 and day 1.
        assertEquals(now.get(Calendar.HOUR_OF_DAY) % 12, saved.getHour());
        assertEquals(now.get(Calendar.MINUTE), saved.getMinute());
        assertEquals(now.get(Calendar.HOUR_OF_DAY) < 12 ? 0 : 1, saved.getDay());
        // No repeat days were picked, which is why the event checked below carries no rrule.
        assertTrue(saved.getWeekly().isEmpty());
        assertNull("back on the list", find(remind.getSupportFragmentManager(), RemindEditFragment.class));
        RecyclerView list = remind.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, CalendarStandIn.rows("calendars").size());
        assertEquals(1, CalendarStandIn.rows("events").size());
        assertNull("a one-off event", CalendarStandIn.rows("events").get(0).getAsString("rrule"));
        assertEquals(1, CalendarStandIn.rows("reminders").size());

        // The service's next minute tick, run now: this minute's one-off reminder is posted.
        ServiceController<RemindService> service = Robolectric.buildService(RemindService.class, started).create();
        ((Runnable) service.get().executor.getQueue().peek()).run();
        // The service is rebuilt from the captured intent and its queued tick is run directly.
        // Idling lets anything that tick posted to the main looper run before the notification is
        // looked up.
        idle(100);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull("the reminder is posted", shadowOf(notifications).getNotification(17011));
        // Destroyed here so the service's executor is no longer running while the edit steps
        // follow.
        service.destroy();

        // Edit: repeat it on today's weekday; the one-off event gives way to a weekly one.
        click(row(list, 0));
        assertNotNull("a row opens the editor", find(remind.getSupportFragmentManager(), RemindEditFragment.class));
        click(remind.findViewById(R.id.ll_repeat));
        Dialog days = ShadowDialog.getLatestDialog();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so today ranges from 0 to 6 with
        // Sunday as 0. For example, Wednesday (4) gives 3. The same index picks the picker row,
        // the R.array.weekly label and the BYDAY code below.
        int today = now.get(Calendar.DAY_OF_WEEK) - 1;
        click(row(days.findViewById(R.id.rv_week_select), today));
        click(days.findViewById(R.id.tv_ok));
        assertEquals(remind.getResources().getStringArray(R.array.weekly)[today], ((TextView) remind.findViewById(R.id.tv_repeat_day)).getText().toString());
        click(remind.findViewById(R.id.tv_finish));
        saved = stored();
        assertEquals(1, saved.getWeekly().size());
        assertEquals(today, saved.getWeekly().get(0).getWeek());
        List<ContentValues> events = CalendarStandIn.rows("events");
        // The count stays at one, so the weekly event replaced the one-off event rather than being
        // added beside it.
        assertEquals(1, events.size());
        // For a Wednesday (index 3) the expected rule is "FREQ=WEEKLY;WKST=MO;BYDAY=WE".
        String day = new String[] {"SU", "MO", "TU", "WE", "TH", "FR", "SA"}[today];
        assertEquals("FREQ=WEEKLY;WKST=MO;BYDAY=" + day, events.get(0).getAsString("rrule"));

        // Open it again and delete it.
        click(row(list, 0));
        // Opening an existing reminder shows the delete button in the editor.
        assertEquals(View.VISIBLE, remind.findViewById(R.id.iv_delete).getVisibility());
        click(remind.findViewById(R.id.iv_delete));
        assertTrue(DatabaseHolder.boxStore.boxFor(RemindListEntity.class).getAll().isEmpty());
        assertEquals("its calendar event is deleted", 0, CalendarStandIn.rows("events").size());
    }

    /**
     * Reads every RemindListEntity row and fails unless there is exactly one. Each call therefore
     * also proves that a save did not write a duplicate.
     */
    private static RemindListEntity stored() {
        List<RemindListEntity> stored = DatabaseHolder.boxStore.boxFor(RemindListEntity.class).getAll();
        assertEquals(1, stored.size());
        return stored.get(0);
    }
}
