// Stand-in for MVPArms' ArmsUtils (com.jess.arms.utils), which no registry here serves: only the
// date helpers the app calls. Days, weeks (Sunday to Saturday, as the app's week queries use) and
// months are taken in the device's time zone.
package com.jess.arms.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class ArmsUtils {
    private ArmsUtils() {
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar a = calendar(time1);
        Calendar b = calendar(time2);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameWeek(long time1, long time2) {
        return weekStart(time1).getTimeInMillis() == weekStart(time2).getTimeInMillis();
    }

    public static boolean isSameMonth(long time1, long time2) {
        Calendar a = calendar(time1);
        Calendar b = calendar(time2);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.MONTH) == b.get(Calendar.MONTH);
    }

    /** The week that holds the time, as "MM/dd-MM/dd" from its Sunday to its Saturday. */
    public static String getTimeOfWeekStartAndEnd(long time) {
        Calendar start = weekStart(time);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, 6);
        SimpleDateFormat format = new SimpleDateFormat("MM/dd", Locale.getDefault());
        return format.format(start.getTime()) + "-" + format.format(end.getTime());
    }

    /** The month of the time, 1 to 12, as text (callers parse it to pick the month's name). */
    public static String getMonthStartTime(long time) {
        return String.valueOf(calendar(time).get(Calendar.MONTH) + 1);
    }

    private static Calendar calendar(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    /** Midnight of the Sunday that starts the week holding the time. */
    private static Calendar weekStart(long time) {
        Calendar calendar = calendar(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
        return calendar;
    }
}
