/*
 * Shows the Chronometer's text with an outline by keeping a second AppCompatTextView, built from
 * the same attributes, that paints the same text with a stroke-style paint and is drawn underneath
 * the normal fill. Layout params and text size are forwarded to the outline view, and it is
 * measured with the same specs and laid out with the same bounds so the two texts line up.
 * onMeasure copies the current text across whenever the two differ.
 */
package com.ralrilor.app.fitness.module.exercise.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Chronometer;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 在TextView外层多包装了一个TextView，实现描边效果。
 * 描边宽度：setStrokeWidth(float width)
 * 描边颜色：setOutLineColor(String)
 *
 */
public class StrokeTextView extends Chronometer {

    /**
     * Helper view that is measured, laid out and drawn from this view's own callbacks.
     */
    public final AppCompatTextView outLineTextView;
    /**
     * Must be a string Color.parseColor accepts, such as #RRGGBB; an unparseable value throws
     * IllegalArgumentException.
     */
    public String outLineColor = "#F5F6FA";

    public StrokeTextView(Context context) {
        super(context);
        outLineTextView = new AppCompatTextView(context);
        setupOutlinePaint();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outLineTextView = new AppCompatTextView(context, attrs);
        setupOutlinePaint();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        outLineTextView = new AppCompatTextView(context, attrs, defStyleAttr);
        setupOutlinePaint();
    }

    // 参数设置
    public final void setupOutlinePaint() {
        // The STROKE style makes the helper draw only glyph outlines, 8 px wide, in outLineColor;
        // gravity is copied so both texts align the same way.
        TextPaint paint = outLineTextView.getPaint();
        paint.setStrokeWidth(8);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        outLineTextView.setTextColor(Color.parseColor(outLineColor));
        outLineTextView.setGravity(getGravity());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Order matters: the outline goes first and the filled text on top, covering the stroke's
        // inner half so only a border shows.
        outLineTextView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        outLineTextView.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The outline only picks up new text here, during measure, so ticks of the chronometer
        // reach it when a measure pass runs.
        CharSequence outText = outLineTextView.getText();
        // 如果该TextView执行了setText()方法，就重绘
        if (outText == null || !outText.equals(getText())) {
            outLineTextView.setText(getText());
            // Requests a redraw so the outline with the copied text is painted.
            postInvalidate();
        }
        // 为外层包装的textview设置相同的宽和高
        outLineTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        outLineTextView.setLayoutParams(params);
    }

    public final void setOutLineTextViewFont(Typeface typeface) {
        outLineTextView.setTypeface(typeface);
    }

    public final void setOutLineColor(String colorString) {
        outLineColor = colorString;
        // The stored string is updated too, though setupOutlinePaint reads it only at
        // construction.
        outLineTextView.setTextColor(Color.parseColor(colorString));
    }

    public final void setStrokeWidth(float width) {
        TextPaint paint = outLineTextView.getPaint();
        // Changes the helper's paint in place and requests no redraw, so the new width shows on
        // the next draw.
        paint.setStrokeWidth(width);
    }

    @Override
    public void setTextSize(float size){
        super.setTextSize(size);
        // Mirrored so the outline glyphs keep the same size as the filled text.
        outLineTextView.setTextSize(size);
    }
}
