/*
 * A SwitchCompat that stretches its track across the width between the paddings before each draw,
 * and whose toggle() can be blocked with setIntercept(true).
 */
package com.ralrilor.app.fitness.arms.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

public final class SwitchButton extends SwitchCompat {
    /**
     * While true, toggle() does nothing, so the checked state stays as it is.
     */
    public boolean intercept;

    public SwitchButton(Context context) {
        super(context);

    }

    public SwitchButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }


    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = this.getTrackDrawable();
        Rect rect = drawable.getBounds();
        // Keeps the track's top and bottom but resets left and right; for example, width 200 with
        // paddings of 10 gives a track from 10 to 190.
        drawable.setBounds(this.getPaddingLeft(), rect.top, this.getWidth() - this.getPaddingRight(), rect.bottom);
        super.onDraw(canvas);
    }

    @Override
    public void toggle() {
        if (!this.intercept) {
            super.toggle();
        }

    }
}
