/*
 * Draws a row of equal-width rectangular segments across the full screen width, separated by
 * nodeSpacing gaps, filling the first currentProgress segments with filledColor and the rest with
 * unfilledColor. Sizes and colors come from NodeProgress styled attributes read once in the
 * constructor. Only setCurrentProgress requests a redraw, so the maximum is set before it, and
 * each draw recomputes every position from the two counts.
 */
package com.ralrilor.app.fitness.module.exercise.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.nox.fitness.weight.loss.workout.R;

public class HorizontalNodeProgress extends View {

    /**
     * Bar height in pixels, truncated from the nodeHeight dimension; it is also the measured
     * height.
     */
    public final int nodeHeight;
    public final int nodeSpacing;
    public int unfilledColor;
    public int filledColor;

    public int maxProgress = 0;
    public int currentProgress = 0;

    /**
     * Display width captured once at construction; used as the measured width and as the span the
     * segments divide, whatever width the parent offers.
     */
    public int screenWidth;

    public Paint filledPaint;
    public Paint unfilledPaint;

    /**
     * Left and right edges of the segment being drawn; both are reset at the start of every onDraw
     * so each pass starts from x = 0.
     */
    public float drawX = 0;
    public float segmentEnd = 0;

    public HorizontalNodeProgress(Context context) {
        this(context, null);
    }

    public HorizontalNodeProgress(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public HorizontalNodeProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new Path();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NodeProgress);

        nodeHeight = (int) a.getDimension(R.styleable.NodeProgress_nodeHeight, 0);
        nodeSpacing = (int) a.getDimension(R.styleable.NodeProgress_nodeSpacing, 0);
        unfilledColor = a.getInt(R.styleable.NodeProgress_unfilledColor, 0);
        filledColor = a.getInt(R.styleable.NodeProgress_filledColor, 0);


        screenWidth = getScreenWidth();
        a.recycle();

        unfilledPaint = new Paint();
        unfilledPaint.setAntiAlias(true);
        unfilledPaint.setColor(unfilledColor);

        filledPaint = new Paint();
        filledPaint.setAntiAlias(true);
        filledPaint.setColor(filledColor);
    }

    private int getScreenWidth() {
        WindowManager windowManager =
                (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measure specs are ignored, so the view always asks for the full screen width and
		// nodeHeight.
		int wsize = screenWidth;
		int hsize = nodeHeight;
		setMeasuredDimension(wsize, hsize);
	}

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawX = 0;
        segmentEnd = 0;

        // Guards the division below; with no segments nothing is drawn.
        if (maxProgress <= 0) {
            return;
        }

        // Segments share the screen width, separated by nodeSpacing
        float width = (screenWidth - ((maxProgress - 1) * nodeSpacing)) / maxProgress;
        // The width is computed in integer arithmetic before becoming a float: with screenWidth
        // 1080, 4 segments and spacing 10 it is (1080 - 30) / 4 = 262, leaving 2 px unused at the
        // right.
        for (int i = 0; i < maxProgress; i++) {
            Paint paint;
            // Indices below currentProgress are filled, so currentProgress 2 fills segments 0 and
            // 1, and any value at or above maxProgress fills every segment.
            if (i >= currentProgress) {
                paint = unfilledPaint;
            } else {
                paint = filledPaint;
            }
            if (i == 0) {
                segmentEnd = segmentEnd + width;
            } else {
                // Each later segment starts one width plus one gap after the previous start; with
                // width 262 and spacing 10 the second spans 272 to 534.
                drawX = drawX + +width + nodeSpacing;
                segmentEnd = drawX + width;
            }
            canvas.drawRect(drawX, 0, segmentEnd, nodeHeight, paint);
        }
    }

    public void setCurrentProgress(int currentProgress) {
        // Negative values are dropped and the old progress is kept.
        if (currentProgress < 0) {
            return;
        }
        this.currentProgress = currentProgress;
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        // Non-positive values are ignored, and since nothing is invalidated here the new count
        // shows on the next redraw.
        if (maxProgress <= 0) {
            return;
        }
        this.maxProgress = maxProgress;
    }
}
