/*
 * Draws each day cell of a month grid for the com.haibin.calendarview library, which calls
 * onDrawSelected, onDrawScheme and onDrawText per cell. The constructor sets up three paints and
 * dp-based sizes once. drawText then recolors those shared paints for each cell from the day's
 * scheme string, from whether it is today, past or future, and from whether it is selected. It
 * then draws a filled circle, today's underline, a selection ring and the day number.
 */
package com.ralrilor.app.fitness.module.mark.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.Keep;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.nox.fitness.weight.loss.workout.R;

@Keep
public class MyMonthView extends MonthView {

	/**
	 * Scheme labels matched against calendar.getScheme() to pick colors and whether a filled
	 * circle is drawn.
	 */
	public String Marked = "Marked";
	public String NotComplete = "NotComplete";
	public String ForgetMark = "ForgetMark";
	public String TodayForgetMark = "TodayForgetMark";
	public final String TAG = MyMonthView.class.getSimpleName();
	public Paint selectCirclePaint = new Paint();
	public Paint circlePaint = new Paint();
	public Paint linePaint = new Paint();
	/**
	 * Pixel sizes set in the constructor from 14dp, 17dp and 3dp; the ring radius is larger so the
	 * ring surrounds the filled circle.
	 */
	public int circleRadius = 0;
	public int selectCircleRadius = 0;
	public int lineSpace = 0;
	public MyMonthView(Context context) {
		super(context);
		selectCirclePaint.setAntiAlias(true);
		selectCirclePaint.setStyle(Paint.Style.STROKE);
		selectCirclePaint.setStrokeWidth(dipToPx(getContext(), 1.5f));

		circlePaint.setStyle(Paint.Style.FILL);
		circlePaint.setAntiAlias(true);
		circlePaint.setStrokeWidth(dipToPx(getContext(), 1f));

		linePaint.setStyle(Paint.Style.FILL);
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(dipToPx(getContext(), 1.5f));
		circleRadius = dipToPx(getContext(), 14f);
		selectCircleRadius = dipToPx(getContext(), 17f);
		lineSpace = dipToPx(getContext(), 3f);
	}

	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating: at density 2.75, 14dp gives
	 * 38.5 + 0.5 = 39px; at density 3, 42.5 truncates to 42.
	 */
	public static int dipToPx(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}



	private void drawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
		int cx = mItemWidth / 2 + x;
		if (hasScheme) {
			// Today with a scheme: when selected, white text on a solid FF5D4B circle; a Marked
			// scheme gets white text on a color_50FF5D4B circle; any other scheme gets only red
			// text.
			if (calendar.isCurrentDay()) {

				if (isSelected) {
					mCurDayTextPaint.setColor(getResources().getColor(R.color.white));
					circlePaint.setColor(getResources().getColor(R.color.FF5D4B));
					canvas.drawCircle(mItemWidth / 2 + x, mItemHeight / 2 + y, circleRadius, circlePaint);
				}else {
					if (Marked.equals(calendar.getScheme())){
						mCurDayTextPaint.setColor(getResources().getColor(R.color.white));
						circlePaint.setColor(getResources().getColor(R.color.color_50FF5D4B));
						canvas.drawCircle(mItemWidth / 2 + x, mItemHeight / 2 + y, circleRadius, circlePaint);
					}else {
						mCurDayTextPaint.setColor(getResources().getColor(R.color.FF5D4B));
					}

				}
			}else {
				// For days before now, ForgetMark and NotComplete change only the text color,
				// while every other scheme, Marked included, gets white text on the color_50FF5D4B
				// circle.
				if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
					if (ForgetMark.equals(calendar.getScheme()) || NotComplete.equals(calendar.getScheme())) {

						if (isSelected){
							mCurMonthTextPaint.setColor(getResources().getColor(R.color.FF5D4B));
						}else {
							mCurMonthTextPaint.setColor(getResources().getColor(R.color.color_C1C5D9));
						}
					} else {
						mCurMonthTextPaint.setColor(getResources().getColor(R.color.white));
						circlePaint.setColor(getResources().getColor(R.color.color_50FF5D4B));
						canvas.drawCircle(mItemWidth / 2 + x, mItemHeight / 2 + y, circleRadius, circlePaint);
					}
				}else { // 避免将来时间显示小红点
					mCurMonthTextPaint.setColor(getResources().getColor(R.color.color_333333));
				}
			}
		} else {
			// Without a scheme, no circle is drawn except on a selected today. Past days turn
			// C1C5D9 and future days color_333333, and either becomes FF5D4B when selected.
			if (calendar.isCurrentDay()) {
				if (isSelected) {
					mCurDayTextPaint.setColor(getResources().getColor(R.color.white));
					circlePaint.setColor(getResources().getColor(R.color.FF5D4B));
					canvas.drawCircle(mItemWidth / 2 + x, mItemHeight / 2 + y, circleRadius, circlePaint);
				} else {
					mCurDayTextPaint.setColor(getResources().getColor(R.color.FF5D4B));
				}
			} else {
				if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
					if (isSelected) {
						mCurMonthTextPaint.setColor(getResources().getColor(R.color.FF5D4B));
					} else {
						mCurMonthTextPaint.setColor(getResources().getColor(R.color.C1C5D9));
					}
				} else {
					if (isSelected) {
						mCurMonthTextPaint.setColor(getResources().getColor(R.color.FF5D4B));
					} else {
						mCurMonthTextPaint.setColor(getResources().getColor(R.color.color_333333));
					}
				}
			}

		}
		// Today's underline is circleRadius wide, centred on cx, and sits lineSpace below the
		// baseline; with circleRadius 42 it runs from cx-21 to cx+21. It is white for Marked, red
		// otherwise, and is skipped when selected.
		if (calendar.isCurrentDay()){
			if (Marked.equals(calendar.getScheme())){

				linePaint.setColor(getResources().getColor(R.color.white));

			}else {
				linePaint.setColor(getResources().getColor(R.color.FF5D4B));
			}
			if (!isSelected)
				canvas.drawLine(cx - circleRadius / 2, y + mTextBaseLine + lineSpace, cx + circleRadius / 2, y + mTextBaseLine + lineSpace, linePaint);
		}

		if (isSelected){
			selectCirclePaint.setColor(getResources().getColor(R.color.FF5D4B));
			canvas.drawCircle(mItemWidth / 2 + x, mItemHeight / 2 + y, selectCircleRadius, selectCirclePaint);
		}

		// The text paint is chosen last; days of adjacent months use mOtherMonthTextPaint, which
		// this class never recolors.
		canvas.drawText(String.valueOf(calendar.getDay()),
			cx, mTextBaseLine + y,
			calendar.isCurrentDay() ? mCurDayTextPaint :
				calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	private void drawSelectCircle(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
		selectCirclePaint.setColor(getResources().getColor(R.color.FF5D4B));
		canvas.drawCircle(mItemWidth / 2 + x, mItemHeight / 2 + y, selectCircleRadius, selectCirclePaint);
	}

	@Override
	public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
		drawSelectCircle(canvas, calendar, x, y, hasScheme);
		return true;
	}

	/**
	 * Left empty because scheme marks are drawn from drawText.
	 */
	@Override
	public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
	}

	@Override
	public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
		drawText(canvas, calendar, x, y, hasScheme, isSelected);
	}
}
