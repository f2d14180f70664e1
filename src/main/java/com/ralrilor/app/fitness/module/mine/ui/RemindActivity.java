/*
 * Hosts the reminder screen and manages a local calendar for the app in the device calendar
 * provider. addCalendar reuses the calendar that findCalendarId finds by display name. When there
 * is none, it inserts one as a sync adapter for a local account and looks it up again.
 * hasCalendarPermission reports whether calendar read and write access are granted, and initData
 * records in source which page opened the screen.
 */
package com.ralrilor.app.fitness.module.mine.ui;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;

import app.splash.animation.CoroutineUtils;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.base.BaseActivity;

import java.io.Closeable;
import java.util.TimeZone;

public final class RemindActivity extends BaseActivity {

    /**
     * The four names are fixed in the constructor; the display name is the only key used to find
     * the calendar again.
     */
    public final String calendarName;
    public final String accountName;
    public final String accountType;
    public final String displayName;
    public String source;

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_remind;
    }

    @Override
    public void initData(Bundle bundle) {
        // A missing extra becomes an empty string, so source is never null.
        String stringExtra = getIntent().getStringExtra("fromPage");
        this.source = stringExtra != null?stringExtra:"";
    }

    // Returns the id of the app's calendar, inserting a local calendar as sync adapter when none exists yet.
    public final int addCalendar(Context context) {
        int calendarId;
        // A negative id means no calendar with the display name exists, and only then is a new one
        // inserted.
        if((calendarId = this.findCalendarId(context)) < 0) {
            TimeZone timeZone = TimeZone.getDefault();
            ContentValues values;
            (values = new ContentValues()).put("name", this.calendarName);
            values.put("account_name", this.accountName);
            values.put("account_type", this.accountType);
            values.put("calendar_displayName", this.displayName);
            values.put("visible", Integer.valueOf(1));
            values.put("calendar_color", Integer.valueOf(this.getResources().getColor(R.color.FF5D4B)));
            values.put("calendar_access_level", Integer.valueOf(700));
            values.put("sync_events", Integer.valueOf(1));
            values.put("calendar_timezone", timeZone.getID());
            values.put("ownerAccount", this.accountName);
            values.put("canOrganizerRespond", Integer.valueOf(0));
            // Calendars may only be inserted by a sync adapter, so the URI carries
            // caller_is_syncadapter plus the account name and type, which match the values above.
            Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon().appendQueryParameter("caller_is_syncadapter", "true").appendQueryParameter("account_name", this.accountName).appendQueryParameter("account_type", this.accountType).build();
            Uri insertedUri = null;

            // Any provider failure, such as a denied permission, is swallowed here and leaves
            // insertedUri null, which yields -1.
            try {
                insertedUri = context.getContentResolver().insert(uri, values);
            } catch (Exception e) {
            }

            long insertedId;
            if((insertedId = insertedUri == null?-1L:ContentUris.parseId(insertedUri)) >= 0L) {
                // Instead of using the parsed row id, the calendar is searched for again by
                // display name, so the result is whatever findCalendarId then sees.
                calendarId = this.findCalendarId(context);
            } else {
                calendarId = -1;
            }
        }

        return calendarId;
    }

    // Looks up the calendar whose display name matches the app's one; -1 if there is none.
    @SuppressLint({"MissingPermission"})
    public final int findCalendarId(Context context) {
        ContentResolver resolver = context.getContentResolver();

        // No projection, selection or sort order is given: every calendar row and column is read
        // and then filtered in Java.
        Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI, (String[])null, (String)null, (String[])null, (String)null);
        Closeable closeable = (Closeable)cursor;
        if(cursor == null) {
            CoroutineUtils.closeResource(closeable, null);
            return -1;
        } else {
            int result = -1;
            try {
                int columnIndex = cursor.getColumnIndex("calendar_displayName");

                while(cursor.moveToNext()) {
                    // The first calendar whose display name equals the app's one wins; later
                    // duplicates are ignored.
                    if(Intrinsics.areEqual(this.displayName, cursor.getString(columnIndex))) {
                        result = cursor.getInt(cursor.getColumnIndex("_id"));
                        break;
                    }
                }
            } catch (Throwable t) {
                // On failure the cursor is closed, with the throwable passed along, before the
                // throwable is rethrown.
                CoroutineUtils.closeResource(closeable, t);
                throw t;
            }
            CoroutineUtils.closeResource(closeable, null);
            return result;
        }
    }

    public final boolean hasCalendarPermission() {
        // Below API 23 permissions are granted at install time, so true is returned; otherwise
        // both write and read calendar permissions must be granted.
        return Build.VERSION.SDK_INT < 23 || this.checkSelfPermission("android.permission.WRITE_CALENDAR") == 0 && this.checkSelfPermission("android.permission.READ_CALENDAR") == 0;
    }

    public RemindActivity() {
        this.calendarName = "NoxFit";
        this.accountName = "NoxFit";
        this.accountType = "LOCAL";
        this.displayName = "NoxFit";
        this.source = "";
    }
}
