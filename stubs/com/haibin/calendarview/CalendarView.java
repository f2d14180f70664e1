// Stand-in for CalendarView (com.haibin.calendarview), which no registry here serves: a month
// calendar with a week-day header (Sunday first) over a MonthView. The MonthView subclass is named
// by the layout attribute app:month_view (the app declares <attr name="month_view" format="string"/>)
// or set with setMonthView; without one a plain month view is used. Days from 1971 to 2055 can be
// shown. Today is selected at start; turning the month selects today in today's month and the first
// day in any other. Marked days come from setSchemeDate, keyed by Calendar.toString().
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends FrameLayout {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2055;

    private final LinearLayout content;
    private MonthView monthView;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener calendarSelectListener;
    private OnMonthChangeListener monthChangeListener;
    private boolean monthViewScrollable = true;
    private Calendar today;
    private Calendar selected;
    private int shownYear;
    private int shownMonth;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        content.addView(weekBar(context));
        today = todayCalendar();
        selected = today;
        shownYear = today.getYear();
        shownMonth = today.getMonth();
        // Only app:month_view is read from the layout attributes in this stub, so the library's
        // other calendar attributes, such as colours, week start and year range, do nothing here
        // and the week always starts on Sunday.
        String monthViewClass = attrs != null ? attrs.getAttributeValue(APP_NS, "month_view") : null;
        if (monthViewClass != null && !monthViewClass.isEmpty()) {
            try {
                setMonthView(Class.forName(monthViewClass));
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException("month_view class not found: " + monthViewClass, e);
            }
        } else {
            install(new DefaultMonthView(context));
        }
    }

    private static LinearLayout weekBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                context.getResources().getDisplayMetrics());
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int day = java.util.Calendar.SUNDAY; day <= java.util.Calendar.SATURDAY; day++) {
            TextView label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            label.setText(names[day]);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            bar.addView(label, new LinearLayout.LayoutParams(0, height, 1));
        }
        return bar;
    }

    /** Shows the month through a MonthView subclass that has a public (Context) constructor. */
    public void setMonthView(Class<?> cls) {
        try {
            install((MonthView) cls.getConstructor(Context.class).newInstance(getContext()));
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalArgumentException("not a MonthView with a (Context) constructor: " + cls, e);
        }
    }

    private void install(MonthView view) {
        if (monthView != null) {
            content.removeView(monthView);
        }
        monthView = view;
        content.addView(monthView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        refresh();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.calendarSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    /** Whether a horizontal swipe on the month turns it. */
    public void setMonthViewScrollable(boolean monthViewScrollable) {
        this.monthViewScrollable = monthViewScrollable;
    }

    /** Marks the days whose yyyyMMdd key is in the map with that entry's scheme and colour. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) {
            schemes.putAll(schemeDates);
        }
        refresh();
    }

    /** Takes up a new day when the date has changed since the view was made. */
    public void updateCurrentDate() {
        Calendar now = todayCalendar();
        if (!now.isSameDay(today)) {
            today = now;
            refresh();
        }
    }

    public void scrollToCurrent() {
        scrollToCurrent(false);
    }

    public void scrollToCurrent(boolean smoothScroll) {
        today = todayCalendar();
        selected = today;
        showMonth(today.getYear(), today.getMonth());
        notifySelected(false);
    }

    /**
     * smoothScroll is ignored here, as in scrollToNext and scrollToCurrent: the month changes at
     * once, where the library can animate the page turn.
     */
    public void scrollToPre(boolean smoothScroll) {
        turnMonth(-1);
    }

    public void scrollToNext(boolean smoothScroll) {
        turnMonth(1);
    }

    void onSwipe(boolean toNext) {
        if (monthViewScrollable) {
            turnMonth(toNext ? 1 : -1);
        }
    }

    void onDayClicked(Calendar day) {
        if (day.getYear() < MIN_YEAR || day.getYear() > MAX_YEAR) {
            if (calendarSelectListener != null) {
                calendarSelectListener.onCalendarOutOfRange(day);
            }
            return;
        }
        selected = day;
        showMonth(day.getYear(), day.getMonth());
        notifySelected(true);
    }

    private void turnMonth(int delta) {
        int index = shownYear * 12 + shownMonth - 1 + delta;
        int year = index / 12;
        int month = index % 12 + 1;
        if (year < MIN_YEAR || year > MAX_YEAR) {
            return;
        }
        today = todayCalendar();
        if (year == today.getYear() && month == today.getMonth()) {
            selected = today;
        } else {
            selected = day(year, month, 1);
        }
        showMonth(year, month);
        notifySelected(false);
    }

    private void showMonth(int year, int month) {
        boolean changed = year != shownYear || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        refresh();
        if (changed && monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    /** Tells the listener about the selected day, as shown (with its mark) when it is on screen. */
    private void notifySelected(boolean isClick) {
        if (calendarSelectListener == null) {
            return;
        }
        Calendar day = day(selected.getYear(), selected.getMonth(), selected.getDay());
        day.setCurrentMonth(day.getYear() == shownYear && day.getMonth() == shownMonth);
        calendarSelectListener.onCalendarSelect(mark(day), isClick);
    }

    private void refresh() {
        if (monthView == null) {
            return;
        }
        List<Calendar> days = new ArrayList<>();
        java.util.Calendar cursor = java.util.Calendar.getInstance();
        cursor.clear();
        cursor.set(shownYear, shownMonth - 1, 1);
        cursor.add(java.util.Calendar.DAY_OF_MONTH,
                java.util.Calendar.SUNDAY - cursor.get(java.util.Calendar.DAY_OF_WEEK));
        int selectedIndex = -1;
        for (int i = 0; i < MonthView.ROWS * 7; i++) {
            Calendar day = day(cursor.get(java.util.Calendar.YEAR), cursor.get(java.util.Calendar.MONTH) + 1,
                    cursor.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getYear() == shownYear && day.getMonth() == shownMonth);
            mark(day);
            if (day.isSameDay(selected)) {
                selectedIndex = i;
            }
            days.add(day);
            cursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        monthView.setUp(this, days, selectedIndex);
    }

    private Calendar mark(Calendar day) {
        day.setCurrentDay(day.isSameDay(today));
        Calendar scheme = schemes.get(day.toString());
        day.setScheme(scheme != null ? scheme.getScheme() : null);
        day.setSchemeColor(scheme != null ? scheme.getSchemeColor() : 0);
        return day;
    }

    private static Calendar day(int year, int month, int dayOfMonth) {
        Calendar day = new Calendar();
        day.setYear(year);
        day.setMonth(month);
        day.setDay(dayOfMonth);
        return day;
    }

    private static Calendar todayCalendar() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        Calendar day = day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        day.setCurrentMonth(true);
        day.setCurrentDay(true);
        return day;
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /** Used when no month view is named: the day numbers, with today in red and the selection ringed. */
    private static final class DefaultMonthView extends MonthView {
        DefaultMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            mSchemePaint.setColor(0x33000000);
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2f - 4,
                    mSchemePaint);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - 12, 6, mSchemePaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                boolean isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint
                            : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
