/*
 * Draws a decoded bitmap resource over a filled square and sizes the view to that square.
 * setBitmapResource decodes the image, stores its larger side in bitmapSize and requests layout.
 * onMeasure then reports bitmapSize by bitmapSize whatever the parent's specs allow, and onDraw
 * fills that square with fillPaint before drawing the bitmap on top. setSelectedState only swaps
 * the fill colour and redraws. Until a resource is set, the view measures 0 by 0 and draws
 * nothing.
 */
package com.ralrilor.app.fitness.module.water.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.nox.fitness.weight.loss.workout.R;

public class WaterCupView extends View {

    public int measuredSize;
    public Bitmap bitmap;
    public int bitmapSize;
    public Rect rectDst,rectRes;
    public Paint paint,fillPaint;


    public WaterCupView(Context context) {
        this(context,null);
    }

    public WaterCupView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public WaterCupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        // Default fill; setSelectedState with any value other than -1 or 0 restores this same
        // colour.
        fillPaint.setColor(getResources().getColor(R.color.color_4D6AFF));
        fillPaint.setStyle(Paint.Style.FILL);

        rectDst = new Rect();
        rectRes = new Rect();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        new StringBuilder("onDraw mBitmap:").append(bitmap).append(",width:").append(bitmapSize).toString();
        // bitmap stays null until setBitmapResource runs, so nothing is painted before that.
        if(bitmap != null){
            rectDst.left = 0;
            rectDst.top = 0;
            rectDst.right = bitmapSize;
            rectDst.bottom = rectDst.right;
            // The background square is bitmapSize on each side, so it covers the whole bitmap
            // whatever its aspect ratio.
            canvas.drawRect(rectDst,fillPaint);

            rectRes.left = 0;
            rectRes.top = 0;
            rectRes.right = bitmapSize;
            rectRes.bottom = rectRes.right;
            // Source and destination are the same rect, so the bitmap is drawn at 1:1 scale from
            // the top-left corner with no stretching.
            canvas.drawBitmap(bitmap,rectRes,rectRes,paint);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredSize = bitmapSize;

        // The incoming measure specs are ignored; the size comes only from bitmapSize.
        setMeasuredDimension(measuredSize,measuredSize);

    }

    public void setBitmapResource(int resource){
        bitmap = BitmapFactory.decodeResource(getResources(),resource);
        // The larger side is used so the square fits the whole image, e.g. a 120x90 bitmap gives
        // bitmapSize 120 and a 120x120 view.
        bitmapSize = Math.max(bitmap.getWidth(),bitmap.getHeight());
        // requestLayout makes onMeasure run again with the new bitmapSize.
        requestLayout();
    }

    public void setSelectedState(int selectedState){
        // -1 selects white, 0 selects the color_704D6AFF resource, and any other value selects
        // color_4D6AFF.
        if(selectedState == -1){
            fillPaint.setColor(getResources().getColor(R.color.white));
        }else if(selectedState == 0){
            fillPaint.setColor(getResources().getColor(R.color.color_704D6AFF));
        }else{
            fillPaint.setColor(getResources().getColor(R.color.color_4D6AFF));
        }
        invalidate();
    }

}
