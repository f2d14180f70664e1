package com.ralrilor.app.fitness.module.mine.ui;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the system calendar provider (authority com.android.calendar), which Robolectric
 * does not have: the rows of each table (calendars, events, reminders) in memory, each given an
 * _id on insert; a query returns every row of the table (events with all their columns), a
 * delete removes the row of the id.
 */
public class CalendarStandIn extends ContentProvider {

    public static final Map<String, List<ContentValues>> TABLES = new LinkedHashMap<>();
    private static long nextId = 1;

    @Override
    public boolean onCreate() {
        TABLES.clear();
        return true;
    }

    public static List<ContentValues> rows(String table) {
        List<ContentValues> rows = TABLES.get(table);
        if (rows == null) {
            rows = new ArrayList<>();
            TABLES.put(table, rows);
        }
        return rows;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        long id = nextId++;
        row.put("_id", id);
        rows(uri.getPathSegments().get(0)).add(row);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<ContentValues> rows = rows(uri.getPathSegments().get(0));
        Set<String> columns = new LinkedHashSet<>();
        columns.add("_id");
        // Every row of a table has the provider's columns, set or not.
        if (uri.getPathSegments().get(0).equals("events")) {
            columns.addAll(java.util.Arrays.asList("calendar_id", "title", "dtstart", "dtend", "duration", "rrule", "eventTimezone", "hasAlarm"));
        }
        for (ContentValues row : rows) {
            columns.addAll(row.keySet());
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
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        long id = ContentUris.parseId(uri);
        List<ContentValues> rows = rows(uri.getPathSegments().get(0));
        for (ContentValues row : rows) {
            if (row.getAsLong("_id") == id) {
                rows.remove(row);
                return 1;
            }
        }
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
