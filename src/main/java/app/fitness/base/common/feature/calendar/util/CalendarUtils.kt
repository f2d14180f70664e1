package app.fitness.base.common.feature.calendar.util

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.CalendarContract
import androidx.core.content.ContextCompat
import com.nox.fitness.weight.loss.workout.R
import java.util.TimeZone

/**
 * Training reminders written as events of the app's own local calendar. Each event carries the
 * category code in its description, so the reminders of one category can be found again.
 */

private const val ACCOUNT_TYPE = CalendarContract.ACCOUNT_TYPE_LOCAL

/** Read and write calendar permissions are both granted (always true before API 23). */
fun hasCalendarPermission(context: Context?): Boolean {
    if (context == null) return false
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
    return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
}

/** The reminder title for a training category. */
fun getCalendarEventTitle(context: Context, categoryCode: String?): String =
    if (categoryCode == "train_weight") context.getString(R.string.calendar_title_lose_weight)
    else context.getString(R.string.calendar_title_train)

fun getCategoryTitle(context: Context, categoryCode: String?): String = getCalendarEventTitle(context, categoryCode)

/**
 * Id of the app's calendar, created as a local calendar on first use; -1 when the calendar
 * provider refuses (no permission) or is missing.
 */
fun getCalendarId(context: Context): Int {
    val found = findCalendarId(context)
    if (found >= 0) return found
    val name = context.getString(R.string.app_name)
    val values = ContentValues().apply {
        put(CalendarContract.Calendars.NAME, name)
        put(CalendarContract.Calendars.ACCOUNT_NAME, name)
        put(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
        put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, name)
        put(CalendarContract.Calendars.VISIBLE, 1)
        put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
        put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().id)
        put(CalendarContract.Calendars.OWNER_ACCOUNT, name)
        put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)
    }
    // The provider accepts new calendars only from a sync adapter of the same account
    val uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
        .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
        .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, name)
        .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
        .build()
    val inserted = try {
        context.contentResolver.insert(uri, values)
    } catch (e: Exception) {
        null
    } ?: return -1
    return ContentUris.parseId(inserted).toInt()
}

private fun findCalendarId(context: Context): Int {
    val name = context.getString(R.string.app_name)
    return try {
        context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            arrayOf(CalendarContract.Calendars._ID),
            "${CalendarContract.Calendars.CALENDAR_DISPLAY_NAME} = ?",
            arrayOf(name),
            null
        )?.use { if (it.moveToFirst()) it.getInt(0) else -1 } ?: -1
    } catch (e: Exception) {
        -1
    }
}

/**
 * Clears earlier reminders: every event of the app's calendar for which permissionListener
 * (event id, title, description, start, end) returns true is deleted. Without calendar
 * permission nothing is touched.
 */
fun requestCalendarPermission(
    context: Context,
    permissionListener: (Long, String?, String?, Long, Long) -> Boolean
) {
    if (!hasCalendarPermission(context)) return
    val calendarId = findCalendarId(context)
    if (calendarId < 0) return
    try {
        val resolver = context.contentResolver
        val matching = mutableListOf<Long>()
        resolver.query(
            CalendarContract.Events.CONTENT_URI,
            arrayOf(
                CalendarContract.Events._ID, CalendarContract.Events.TITLE, CalendarContract.Events.DESCRIPTION,
                CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND
            ),
            "${CalendarContract.Events.CALENDAR_ID} = ?",
            arrayOf(calendarId.toString()),
            null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getLong(0)
                if (permissionListener(id, cursor.getString(1), cursor.getString(2), cursor.getLong(3), cursor.getLong(4))) {
                    matching.add(id)
                }
            }
        }
        matching.forEach { resolver.delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, it), null, null) }
    } catch (e: SecurityException) {
    }
}

/**
 * Writes one one-minute event with an alert at its start for each time of eventTime. Calls
 * successCallBack when all were written, denyCallBack when the provider refused (permission).
 */
fun insertCalendarEvents(
    context: Context,
    calendarId: Int,
    eventTime: List<Long>,
    categoryCode: String?,
    title: String,
    successCallBack: () -> Unit,
    denyCallBack: () -> Unit
) {
    val resolver = context.contentResolver
    try {
        for (start in eventTime) {
            val event = ContentValues().apply {
                put(CalendarContract.Events.CALENDAR_ID, calendarId)
                put(CalendarContract.Events.TITLE, title)
                put(CalendarContract.Events.DESCRIPTION, categoryCode ?: "")
                put(CalendarContract.Events.DTSTART, start)
                put(CalendarContract.Events.DTEND, start + 60 * 1000L)
                put(CalendarContract.Events.HAS_ALARM, 1)
                put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            }
            val uri = resolver.insert(CalendarContract.Events.CONTENT_URI, event) ?: continue
            val reminder = ContentValues().apply {
                put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(uri))
                put(CalendarContract.Reminders.MINUTES, 0)
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            }
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder)
        }
    } catch (e: SecurityException) {
        denyCallBack()
        return
    }
    successCallBack()
}
