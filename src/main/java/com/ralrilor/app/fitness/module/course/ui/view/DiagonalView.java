/*
 * Draws a single straight line across the view from its top-left to its bottom-right corner. Each
 * constructor sets up the paint through initPaint, onDraw reads that paint on every draw, and
 * getPaint and setPaint expose the same field; setPaint rejects null.
 */
package com.ralrilor.app.fitness.module.course.ui.view;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.nox.fitness.weight.loss.workout.R;

import com.blankj.utilcode.util.SizeUtils;

public final class DiagonalView extends View {

    public Paint paint;

    public DiagonalView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        initPaint();
    }

    public DiagonalView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        initPaint();
    }

    public DiagonalView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        initPaint();
    }


    /**
     * Builds the line paint: 1dp converted to pixels for the width, round caps, anti-aliasing and
     * a colour from resources; on a screen with density 3, for example, the line is 3 pixels wide.
     */
    public final void initPaint() {
        this.paint = new Paint();
        Paint paint2 = this.paint;
        // The field was assigned just above, so this branch always runs and the throw below is not
        // reached.
        if (paint2 != null) {
            paint2.setStyle(Paint.Style.FILL);
            paint2.setStrokeWidth(SizeUtils.dp2px(1.0F));
            paint2.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint2.setStrokeCap(Paint.Cap.ROUND);
            paint2.setColor(getResources().getColor(R.color.color_E9EEF7));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("paint");
        throw null;
    }

    public final Paint getPaint() {
        Paint paint2 = this.paint;
        if (paint2 != null) {
            return paint2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("paint");
        throw null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        float width = (float) getWidth();
        float height = (float) getHeight();
        Paint paint2 = this.paint;
        if (paint2 != null) {
            // Coordinates are the view's own size, so a 200 by 100 view gets a line from (0,0) to
            // (200,100) and the slope follows the aspect ratio.
            canvas.drawLine(0.0f, 0.0f, width, height, paint2);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("paint");
            throw null;
        }
    }

    public final void setPaint(Paint paint2) {
        Intrinsics.checkNotNullParameter(paint2, "<set-?>");
        this.paint = paint2;
    }
}
