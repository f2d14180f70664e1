package com.ralrilor.app.fitness.module.history.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A ProgressBar drawn vertically, filling from bottom to top.
 */
public final class VerticalProgressBar extends ProgressBar {
    public VerticalProgressBar(Context context) {
        super(context);
    }

    // Rotates the canvas so the horizontal bar is drawn bottom to top
    @Override // android.widget.ProgressBar, android.view.View
    public synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90.0f);
        // The -90 degree rotation about the origin moves the drawing above the view. Shifting by
        // minus the height in the rotated frame brings it back into view.
        canvas.translate((float) (-getHeight()), (float) 0);
        super.onDraw(canvas);
    }

    @Override // android.widget.ProgressBar, android.view.View
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // Width and height are swapped to match the rotated drawing
    @Override // android.widget.ProgressBar, android.view.View
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The superclass lays out its horizontal bar using the swapped size.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    public VerticalProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public VerticalProgressBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
