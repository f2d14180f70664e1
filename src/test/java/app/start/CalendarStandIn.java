package app.start;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.robolectric.Robolectric;

/**
 * Stand-in for the system calendar provider (authority com.android.calendar), which Robolectric
 * does not have: the rows of each table (calendars, events, reminders) in memory, each given an
 * _id on insert. A query keeps the rows that match a selection of the form "column = ?" (all rows
 * without one) and returns the projection's columns (without one, every column the rows have,
 * events with all their provider columns); a delete removes the row of the id.
 */
public class CalendarStandIn extends ContentProvider {

    public static final Map<String, List<ContentValues>> TABLES = new LinkedHashMap<>();
    private static long nextId = 1;

    /** Registers a new, empty calendar provider with the test's content resolver. */
    public static CalendarStandIn install() {
        return Robolectric.setupContentProvider(CalendarStandIn.class, "com.android.calendar");
    }

    /** The rows of a table (calendars, events, reminders). */
    public static List<ContentValues> rows(String table) {
        return TABLES.computeIfAbsent(table, t -> new ArrayList<>());
    }

    @Override
    public boolean onCreate() {
        TABLES.clear();
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        long id = nextId++;
        row.put("_id", id);
        rows(uri.getPathSegments().get(0)).add(row);
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String table = uri.getPathSegments().get(0);
        List<ContentValues> rows = new ArrayList<>();
        for (ContentValues row : rows(table)) {
            if (selection == null || String.valueOf(row.get(selection.split("=")[0].trim())).equals(args[0])) rows.add(row);
        }
        Set<String> columns = new LinkedHashSet<>();
        if (projection != null) {
            columns.addAll(Arrays.asList(projection));
        } else {
            columns.add("_id");
            // Every row of a table has the provider's columns, set or not.
            if (table.equals("events")) {
                columns.addAll(Arrays.asList("calendar_id", "title", "dtstart", "dtend", "duration", "rrule", "eventTimezone", "hasAlarm"));
            }
            for (ContentValues row : rows) {
                columns.addAll(row.keySet());
            }
        }
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
        for (ContentValues row : rows) {
            Object[] values = new Object[columns.size()];
            int i = 0;
            for (String column : columns) {
                values[i++] = row.get(column);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        long id = ContentUris.parseId(uri);
        return rows(uri.getPathSegments().get(0)).removeIf(row -> row.getAsLong("_id") == id) ? 1 : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
