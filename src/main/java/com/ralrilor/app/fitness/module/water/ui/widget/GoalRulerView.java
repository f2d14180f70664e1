package com.ralrilor.app.fitness.module.water.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.nox.fitness.weight.loss.workout.R;

/**
 * A horizontal ruler for the drink goal. The ticks run from min to max in steps of step, the
 * marker in the middle shows the value, and a horizontal drag moves the ruler under it; the value
 * snaps to whole steps and is reported on every change.
 */
public class GoalRulerView extends View {

    /** Told the new value after each change made by a drag. */
    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    /** Space between two ticks, in pixels. */
    public final float tickSpacing;
    public final Paint tickPaint;
    public final Paint markerPaint;
    public float value;
    public float minValue;
    public float maxValue = 100f;
    public float step = 1f;
    public float lastX;
    public OnValueChangeListener listener;

    public GoalRulerView(Context context) {
        this(context, null);
    }

    public GoalRulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoalRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        tickSpacing = 10 * density;
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setColor(ContextCompat.getColor(context, R.color.C1C5D9));
        tickPaint.setStrokeWidth(density);
        markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markerPaint.setColor(ContextCompat.getColor(context, R.color.color_4D6AFF));
        markerPaint.setStrokeWidth(3 * density);
    }

    /**
     * Sets the range and the value shown. A step of 0 or less counts as 1; the value is kept
     * within the range.
     */
    public void setRange(float value, float minValue, float maxValue, float step) {
        this.minValue = minValue;
        this.maxValue = Math.max(minValue, maxValue);
        this.step = step > 0 ? step : 1f;
        this.value = clamp(value);
        invalidate();
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    private float clamp(float v) {
        return Math.max(minValue, Math.min(maxValue, v));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                int steps = (int) (dx / tickSpacing);
                if (steps != 0) {
                    // Dragging to the left brings larger values under the marker.
                    lastX += steps * tickSpacing;
                    float newValue = clamp(minValue + Math.round((value - steps * step - minValue) / step) * step);
                    if (newValue != value) {
                        value = newValue;
                        invalidate();
                        if (listener != null) {
                            listener.onValueChange(value);
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float height = getHeight();
        int count = (int) ((maxValue - minValue) / step);
        for (int i = 0; i <= count; i++) {
            float x = centerX + (minValue + i * step - value) / step * tickSpacing;
            if (x < 0 || x > getWidth()) {
                continue;
            }
            // Every fifth tick is long.
            float tickHeight = i % 5 == 0 ? height / 2 : height / 4;
            canvas.drawLine(x, 0, x, tickHeight, tickPaint);
        }
        canvas.drawLine(centerX, 0, centerX, height * 0.7f, markerPaint);
    }
}
