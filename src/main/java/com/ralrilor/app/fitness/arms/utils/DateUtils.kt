package com.ralrilor.app.fitness.arms.utils

import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.RemindListEntity
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Date and time helpers. Times are epoch milliseconds and days are calendar days of the default
 * time zone; the week starts on the locale's first day of the week.
 */
object DateUtils {

    private fun calendarOf(time: Long): Calendar = Calendar.getInstance().apply { timeInMillis = time }

    @JvmStatic
    fun isSameDay(time1: Long, time2: Long): Boolean {
        val a = calendarOf(time1)
        val b = calendarOf(time2)
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }

    /** Both times fall in the same week (same first day of the week). */
    @JvmStatic
    fun isSameWeek(time1: Long, time2: Long): Boolean = getWeekStart(time1) == getWeekStart(time2)

    @JvmStatic
    fun isSameMonth(time1: Long, time2: Long): Boolean {
        val a = calendarOf(time1)
        val b = calendarOf(time2)
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.MONTH) == b.get(Calendar.MONTH)
    }

    @JvmStatic
    fun isToday(time: Long): Boolean = isSameDay(time, System.currentTimeMillis())

    /** A course date counts only for the day it was recorded: true when time is today. */
    @JvmStatic
    fun isValidDate(time: Long): Boolean = isToday(time)

    /** Midnight at the start of time's day. */
    @JvmStatic
    fun getDayStart(time: Long): Long = calendarOf(time).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    private fun getWeekStart(time: Long): Long = calendarOf(getDayStart(time)).apply {
        val offset = (get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7
        add(Calendar.DAY_OF_YEAR, -offset)
    }.timeInMillis

    /** Day number of time (days since 1970-01-01 in the default time zone): equal for the same day, larger for later days. */
    @JvmStatic
    fun getDayNumber(time: Long): Long {
        val c = calendarOf(time)
        val offset = c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)
        return Math.floorDiv(time + offset, TimeUnit.DAYS.toMillis(1))
    }

    /** The day of time as stored with daily step records, e.g. "2024-03-05". */
    @JvmStatic
    fun getTimeDay(time: Long): String = format(time, "yyyy-MM-dd")

    /** Label of time's week, first to last day: "03/04-03/10". */
    @JvmStatic
    fun getTimeOfWeekStartAndEnd(time: Long): String {
        val start = getWeekStart(time)
        val end = calendarOf(start).apply { add(Calendar.DAY_OF_YEAR, 6) }.timeInMillis
        return format(start, "MM/dd") + "-" + format(end, "MM/dd")
    }

    /** The month of time, 1 to 12, as text ("3" for March). */
    @JvmStatic
    fun getMonthStartTime(time: Long): String = (calendarOf(time).get(Calendar.MONTH) + 1).toString()

    @JvmStatic
    fun format(time: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))

    @JvmStatic
    fun formatTime(time: Long, pattern: String): String = format(time, pattern)

    @JvmStatic
    fun formatDate(time: Long, pattern: String): String = format(time, pattern)

    /** The time text parsed with pattern, in epoch milliseconds; -1 when it does not parse. */
    @JvmStatic
    fun parse(text: String, pattern: String): Long = try {
        SimpleDateFormat(pattern, Locale.getDefault()).parse(text)?.time ?: -1L
    } catch (e: ParseException) {
        -1L
    }

    @JvmStatic
    fun parseDate(text: String, pattern: String): Long = parse(text, pattern)

    /** A duration in seconds as "mm:ss" ("75" gives "01:15"); whole hours are added to the minutes. */
    @JvmStatic
    fun formatTime(seconds: Int): String {
        val s = if (seconds < 0) 0 else seconds
        return String.format(Locale.ENGLISH, "%02d:%02d", s / 60, s % 60)
    }

    @JvmStatic
    fun formatDuration(seconds: Long): String = formatTime(seconds.toInt())

    /** The reminder's hour as stored (0 to 11 for AM, 0 to 12 for 24 hour clocks) through format. */
    @JvmStatic
    fun formatHour(remind: RemindListEntity, format: DecimalFormat): String = format.format(remind.hour)

    /** The reminder's hour moved into the afternoon: hour + offset (7 with 12 gives "19"). */
    @JvmStatic
    fun formatHour12(remind: RemindListEntity, offset: Int, format: DecimalFormat): String = format.format(remind.hour + offset)

    @JvmStatic
    fun randomUUID(): String = UUID.randomUUID().toString()
}

/** Seconds as "mm:ss". */
fun Int.formatTime(): String = DateUtils.formatTime(this)
