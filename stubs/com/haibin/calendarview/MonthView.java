// Stand-in for CalendarView (com.haibin.calendarview), which no registry here serves: the view that
// lays out one month as 6 weeks of 7 days (Sunday first) and draws each day through the hooks a
// subclass implements: onDrawSelected for the selected day, onDrawScheme for a marked day, then
// onDrawText for every day. A tap selects a day; a horizontal swipe turns the month.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public abstract class MonthView extends View {
    static final int ROWS = 6;

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    private final List<Calendar> items = new ArrayList<>();
    private int selectedIndex = -1;
    private CalendarView calendarView;
    private float downX;
    private float downY;

    public MonthView(Context context) {
        super(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics());
        setUpTextPaint(mCurMonthTextPaint, 0xFF111111, textSize);
        setUpTextPaint(mOtherMonthTextPaint, 0xFFE1E1E1, textSize);
        setUpTextPaint(mCurDayTextPaint, Color.RED, textSize);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
                context.getResources().getDisplayMetrics());
    }

    private static void setUpTextPaint(Paint paint, int color, float textSize) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(textSize);
    }

    /** Called by CalendarView with the 42 days to show and the index of the selected one. */
    void setUp(CalendarView calendarView, List<Calendar> days, int selectedIndex) {
        this.calendarView = calendarView;
        items.clear();
        items.addAll(days);
        this.selectedIndex = selectedIndex;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, mItemHeight * ROWS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        mItemWidth = getWidth() / 7;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        for (int d = 0; d < items.size(); d++) {
            Calendar calendar = items.get(d);
            int x = (d % 7) * mItemWidth;
            int y = (d / 7) * mItemHeight;
            boolean isSelected = d == selectedIndex;
            boolean hasScheme = calendar.hasScheme();
            if (hasScheme) {
                boolean drawScheme = !isSelected || onDrawSelected(canvas, calendar, x, y, true);
                if (drawScheme) {
                    mSchemePaint.setColor(calendar.getSchemeColor());
                    onDrawScheme(canvas, calendar, x, y);
                }
            } else if (isSelected) {
                onDrawSelected(canvas, calendar, x, y, false);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // The month turns only when the finger lifts, after a mostly horizontal move of
                // more than four touch slops; unlike the library's paging view, the month does not
                // follow the finger while it drags.
                if (Math.abs(dx) > slop * 4 && Math.abs(dx) > Math.abs(dy)) {
                    if (calendarView != null) {
                        calendarView.onSwipe(dx < 0);
                    }
                } else if (Math.abs(dx) <= slop && Math.abs(dy) <= slop) {
                    performClick();
                    Calendar calendar = dayAt(downX, downY);
                    if (calendar != null && calendarView != null) {
                        calendarView.onDayClicked(calendar);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private Calendar dayAt(float x, float y) {
        int width = getWidth() / 7;
        if (width <= 0 || mItemHeight <= 0 || x < 0 || y < 0) {
            return null;
        }
        int index = (int) (y / mItemHeight) * 7 + Math.min(6, (int) (x / width));
        return index < items.size() ? items.get(index) : null;
    }

    /** Draws the selected day; returning true lets onDrawScheme draw a marked selected day too. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
            boolean isSelected);
}
