/*
 * Draws a filled wave that scrolls sideways: the top edge is a chain of quadratic Bézier humps,
 * and the shape is closed down to the bottom corners and filled. onSizeChanged must run first,
 * because it sets the surface height and waveCount; before that waveCount is 0 and no humps are
 * built. startWaveAnimation runs a linear, endlessly repeating animator from 0 to waveLength. Each
 * frame stores the value in animatedOffset and invalidates, and onDraw rebuilds the whole path
 * from that offset.
 */
package com.ralrilor.app.fitness.module.water.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.nox.fitness.weight.loss.workout.R;

public class WaveBezierView extends View implements View.OnClickListener {
    /**
     * Height of the view
     */
    public int viewHeight;
    /**
     * Width of the view
     */
    public int viewWidth;
    /**
     * Y of the stationary water surface
     */
    public int waveBaseY;
    /**
     * How many waves drawn
     */
    public int waveCount;
    /**
     * Wave length
     */
    public int waveLength;


    /**
     * Animate offset
     */
    public int animatedOffset;

    public int frameCount = 0;
    public Path wavePath;
    public Paint wavePaint;

    public ValueAnimator mWaterAnimator;

    public WaveBezierView(Context context) {
        this(context, null);
    }

    public WaveBezierView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveBezierView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The path, the paint and waveLength are set up here for every constructor.
        wavePath = new Path();
        wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wavePaint.setColor(ContextCompat.getColor(context, R.color.color_48FFFFFF));
        wavePaint.setStrokeWidth(8);
        wavePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The animation range and waveCount are both derived from waveLength, so it must be set
        // before either is computed.
        waveLength = 1000;
    }

    public void startWaveAnimation(int duration)
    {
        // The range spans exactly one wavelength, so the jump from waveLength back to 0 looks
        // seamless: the path is periodic and the two frames are identical.
        mWaterAnimator = ValueAnimator.ofInt(0, waveLength);
        mWaterAnimator.setDuration(duration);
        mWaterAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mWaterAnimator.setInterpolator(new LinearInterpolator());
        mWaterAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Draw base on the changed value
                animatedOffset = (int) animation.getAnimatedValue();
                frameCount++;
                invalidate();
            }
        });
        mWaterAnimator.start();
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        wavePath.reset();
        // Starting one full wavelength left of the view, e.g. at x = -1000 when the offset is 0,
        // keeps the left edge covered as the offset shifts the wave right by up to 1000 px.
        wavePath.moveTo(-waveLength + animatedOffset, waveBaseY);

        for (int i = 0; i < waveCount; i++)
        {
            // With waveLength 1000, each loop adds 1000 px: a crest whose control point is 60 px
            // above the surface (the curve itself peaks 30 px up), then a trough mirrored 60 px
            // below.
            wavePath.rQuadTo((float) (waveLength / 4), (float) (-60.0), (float) (waveLength / 2), 0);

            wavePath.rQuadTo((float) (waveLength / 4), (float) (60), (float) (waveLength / 2), 0);

        }
        // After the last hump, lines to the bottom-right and bottom-left corners close the area
        // under the wave so it can be filled.
        wavePath.lineTo(viewWidth, viewHeight);
        wavePath.lineTo(0, viewHeight);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Registering a listener makes the view clickable, so it takes tap events; the handler
        // itself does nothing.
        setOnClickListener(this);
        viewHeight = h;
        viewWidth = w;
        // The still surface sits one eighth of the height below the top.
        waveBaseY = viewHeight / 8;
        // viewWidth / waveLength is integer division; for a width of 1080, 1 + 2.5 = 3.5 rounds to
        // 4 waves (4000 px), so the path runs from -1000 + offset to past 3000, covering the width
        // at any offset.
        waveCount = (int)Math.round(viewWidth / waveLength+2.5);
    }

    @Override
    public void onClick(View v) {


    }
}
