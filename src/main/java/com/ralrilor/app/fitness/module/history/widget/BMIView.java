/*
 * Draws a BMI scale from top to bottom: the BMI number in its range's color, a row of colored
 * ticks with a long tick under the current BMI, and each range's start value with its label. The
 * constructors call readAttributes, which reads sizes and colors from XML and configures the four
 * paints. onSizeChanged measures sample text heights that onDraw uses to stack the rows. setBMI
 * fills the range list with five fixed entries on first use, stores the value and requests a
 * redraw. onDraw maps every value to x linearly between the smallest and largest range value.
 */
package com.ralrilor.app.fitness.module.history.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import app.fitness.history.model.BmiBean;
import com.nox.fitness.weight.loss.workout.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BMIView extends View {
    public float bmiTextSize;
    public float valueTextSize;
    public float descTextSize;
    /**
     * Gap between ticks. One tick plus one gap is the step, lineWidth + lineSpace, that onDraw
     * advances for each tick.
     */
    public float lineSpace;
    /**
     * Vertical spacing used between the BMI text, the tick row, the value row and the label row.
     */
    public float textMargin;
    /**
     * Short ticks are centered inside the band whose height is longLineHeight.
     */
    public float shortLineHeight;
    public float longLineHeight;
    public TextPaint bmiPaint;
    public TextPaint valuePaint;
    public TextPaint descPaint;
    public Paint linePaint;
    /**
     * Filled by onSizeChanged; onDraw uses only their heights to place the rows.
     */
    public Rect bmiBounds;
    public Rect valueBounds;
    public Rect descBounds;
    public int textColor;
    public int descColor;

    /** Index of the BMI range whose color is used for the current tick. */
    public int currentIndex;
    public float lineWidth;
    public int valueColor;
    /**
     * Empty until setBMI runs, then holds entries in ascending value order. Each value is where
     * its range starts on the scale, and onDraw's forward-only range stepping relies on that
     * order.
     */
    public List<BmiBean> bmiList;
    /**
     * Current BMI; it is 0 until setBMI is called.
     */
    public float bmi;

    public BMIView(Context context) {
        super(context);
        this.bmiPaint = new TextPaint();
        this.valuePaint = new TextPaint();
        this.descPaint = new TextPaint();
        this.linePaint = new Paint();
        this.bmiBounds = new Rect();
        this.valueBounds = new Rect();
        this.descBounds = new Rect();
        // Colors used when the matching attribute is absent.
        this.textColor = -7829368;
        this.descColor = -7829368;
        this.valueColor = -7829368;
        this.bmiList = new ArrayList();
        readAttributes(null, 0);
    }

    /**
     * Attribute indices refer to entries of R.styleable.BMIView. Missing attributes keep the
     * current field values.
     */
    public final void readAttributes(AttributeSet attributeSet, int defStyleAttr) {
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.BMIView, defStyleAttr, 0);
        this.textColor = obtainStyledAttributes.getColor(R.styleable.BMIView_bmi_label_color, this.textColor);
        this.descColor = obtainStyledAttributes.getColor(R.styleable.BMIView_bmi_desc_color, this.descColor);
        this.valueColor = obtainStyledAttributes.getColor(R.styleable.BMIView_bmi_value_color, this.valueColor);
        this.descTextSize = obtainStyledAttributes.getDimension(R.styleable.BMIView_bmi_desc_size, this.descTextSize);
        this.valueTextSize = obtainStyledAttributes.getDimension(R.styleable.BMIView_bmi_value_size, this.valueTextSize);
        this.bmiTextSize = obtainStyledAttributes.getDimension(R.styleable.BMIView_bmi_number_size, this.bmiTextSize);
        this.lineWidth = obtainStyledAttributes.getDimension(R.styleable.BMIView_bmi_line_width, this.lineWidth);
        this.shortLineHeight = obtainStyledAttributes.getDimension(R.styleable.BMIView_bmi_line_height_short, this.shortLineHeight);
        this.longLineHeight = obtainStyledAttributes.getDimension(R.styleable.BMIView_bmi_line_height_tall, this.longLineHeight);
        this.lineSpace = obtainStyledAttributes.getDimension(R.styleable.BMIView_bmi_line_space, this.lineSpace);
        this.textMargin = obtainStyledAttributes.getDimension(R.styleable.BMIView_bmi_value_margin, this.textMargin);
        // The TypedArray goes back to its pool here, so every attribute read must come before this
        // call.
        obtainStyledAttributes.recycle();
        TextPaint textPaint = this.bmiPaint;
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(this.bmiTextSize);
        // setFlags replaces any flags set before. bmiPaint gets its color in onDraw, not here.
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        TextPaint textPaint2 = this.valuePaint;
        textPaint2.setStyle(Paint.Style.FILL);
        textPaint2.setTextSize(this.valueTextSize);
        textPaint2.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint2.setColor(this.valueColor);
        TextPaint textPaint3 = this.descPaint;
        textPaint3.setStyle(Paint.Style.FILL);
        textPaint3.setTextSize(this.descTextSize);
        textPaint3.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint3.setColor(this.descColor);
        Paint paint = this.linePaint;
        paint.setStyle(Paint.Style.FILL);
        // Tick thickness comes from the stroke width. ROUND caps extend each tick half a width
        // past both ends.
        paint.setStrokeWidth(this.lineWidth);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paddingStart = getPaddingStart();
        int paddingTop = getPaddingTop();
        int paddingEnd = getPaddingEnd();
        int paddingBottom = getPaddingBottom();
        // Width inside the padding is the scale length that every value maps onto.
        int width = (getWidth() - paddingStart) - paddingEnd;
        int height = (getHeight() - paddingTop) - paddingBottom;
        canvas.save();
        // Range stepping restarts at the first range on each draw.
        this.currentIndex = 0;
        // Shifts right by half a tick width and down below the BMI text plus one margin, so the
        // tick row sits under the number.
        canvas.translate(this.lineWidth / ((float) 2) + ((float) getPaddingStart()), ((float) this.bmiBounds.height()) + ((float) getPaddingTop()) + this.textMargin);
        // Scale ticks: the tick at the current BMI position (or at an edge matching it) is drawn long, the rest short
        int lineCount = (int) (((float) width) / (this.lineWidth + this.lineSpace));
        // The loop draws lineCount + 1 ticks, indices 0 through lineCount. For example, width 300,
        // lineWidth 4 and lineSpace 6 give lineCount 30, so 31 ticks are drawn.
        if (lineCount >= 0) {
            int lineIndex = 0;
            while (true) {
                // Moves to the next range once this tick's x reaches that range's start. It
                // advances at most one range per tick and stops at index size - 2, so the last
                // entry's color never colors a tick. With the default list and width 250, 18.5
                // maps to (3.5 / 25) * 250 = 35, so ticks from x 35 onward take the second color.
                if (this.currentIndex < this.bmiList.size() - 2 && (this.lineWidth + this.lineSpace) * ((float) lineIndex) >= ((this.bmiList.get(this.currentIndex + 1).value - getMinValue()) / (getMaxValue() - getMinValue())) * ((float) width)) {
                    this.currentIndex++;
                }
                // With an empty list no color is set, and ticks keep the paint's previous color.
                if (this.currentIndex < this.bmiList.size()) {
                    this.linePaint.setColor(this.bmiList.get(this.currentIndex).color);
                }
                // A BMI exactly at the minimum or maximum gets its own long-tick case, because the
                // general test below uses a half-open interval and x = width can fall outside the
                // last tick's step. The last index here is width divided by the step truncated to
                // int, not lineCount.
                if ((lineIndex == 0 && this.bmi == getMinValue()) || (width / ((int) (this.lineWidth + this.lineSpace)) == lineIndex && this.bmi == getMaxValue())) {
                    float lineX = (((float) lineIndex) * (this.lineWidth + this.lineSpace)) + this.lineWidth;
                    canvas.drawLine(lineX, 0.0f, lineX, this.longLineHeight, this.linePaint);
                    this.linePaint.getColor();
                } else if (!(((this.bmi - getMinValue()) / (getMaxValue() - getMinValue())) * ((float) width) >= ((float) lineIndex) * (this.lineWidth + this.lineSpace)) || !(((this.bmi - getMinValue()) / (getMaxValue() - getMinValue())) * ((float) width) < ((float) (lineIndex + 1)) * (this.lineWidth + this.lineSpace))) {
                    float lineX = ((this.lineWidth + this.lineSpace) * ((float) lineIndex)) + this.lineWidth;
                    // Offsets the short tick so it is centered vertically within the long tick's
                    // height.
                    float lineTop = (this.longLineHeight - this.shortLineHeight) / 2.0f;
                    canvas.drawLine(lineX, lineTop, lineX, lineTop + this.shortLineHeight, this.linePaint);
                } else {
                    float lineX = (((float) lineIndex) * (this.lineWidth + this.lineSpace)) + this.lineWidth;
                    canvas.drawLine(lineX, 0.0f, lineX, this.longLineHeight, this.linePaint);
                    this.linePaint.getColor();
                }
                // The exit check comes after drawing, so tick lineCount is drawn as well.
                if (lineIndex == lineCount) {
                    break;
                }
                lineIndex++;
            }
        }
        canvas.restore();
        canvas.save();
        // The value row starts below the BMI text, the long ticks and two margins. Unlike the tick
        // row, x has no half-tick offset.
        canvas.translate((float) getPaddingStart(), (((float) getPaddingTop()) + ((float) this.bmiBounds.height())) + this.longLineHeight + (this.textMargin * 2.0f));
        // Range values and descriptions; the last one is right-aligned to its position
        int size = this.bmiList.size();
        for (int i = 0; i < size; i++) {
            if (i == this.bmiList.size() - 1) {
                // Subtracting the measured text width makes the last value end at its own x, which
                // is width for the maximum, keeping it inside the padding.
                canvas.drawText(String.valueOf(this.bmiList.get(i).value), (((this.bmiList.get(i).value - getMinValue()) / (getMaxValue() - getMinValue())) * ((float) width)) - this.valuePaint.measureText(String.valueOf(this.bmiList.get(i).value)), (float) this.valueBounds.height(), this.valuePaint);
                // Labels sit one label height plus a margin below the value baseline. Empty
                // descriptions draw nothing.
                canvas.drawText(this.bmiList.get(i).desc, (((this.bmiList.get(i).value - getMinValue()) / (getMaxValue() - getMinValue())) * ((float) width)) - this.descPaint.measureText(this.bmiList.get(i).desc), ((float) this.valueBounds.height()) + ((float) this.descBounds.height()) + this.textMargin, this.descPaint);
            } else {
                canvas.drawText(String.valueOf(this.bmiList.get(i).value), ((this.bmiList.get(i).value - getMinValue()) / (getMaxValue() - getMinValue())) * ((float) width), (float) this.valueBounds.height(), this.valuePaint);
                // Every other value and label starts at its range's x. With the default list, 18.5
                // sits at 14% of the width.
                canvas.drawText(this.bmiList.get(i).desc, ((this.bmiList.get(i).value - getMinValue()) / (getMaxValue() - getMinValue())) * ((float) width), ((float) this.valueBounds.height()) + ((float) this.descBounds.height()) + this.textMargin, this.descPaint);
            }
        }
        canvas.restore();
        // The BMI text takes the color of the highest range it reaches
        int size2 = this.bmiList.size();
        for (int i = 0; i < size2; i++) {
            // Later matches overwrite earlier ones, so the last range whose start the BMI reaches
            // wins. The i == 0 test keeps the first color for a BMI below the first value. For
            // example, BMI 27 matches 15, 18.5 and 25, so the 25 range color is used.
            if ((i == 0 && this.bmi <= this.bmiList.get(i).value) || this.bmi >= this.bmiList.get(i).value) {
                this.bmiPaint.setColor(i == 0 ? this.bmiList.get(0).color : this.bmiList.get(i).color);
            }
        }
        // The baseline sits one measured text height below the top padding, so the number's top
        // lines up with the padding edge.
        canvas.drawText(String.valueOf(this.bmi), (float) getPaddingStart(), ((float) getPaddingTop()) + ((float) this.bmiBounds.height()), this.bmiPaint);
    }

    @Override // android.view.View
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        getPaddingStart();
        getPaddingEnd();
        getPaddingTop();
        getPaddingBottom();
        // End index 1 measures only the first character of each sample, giving a row height. The
        // text sizes were set in readAttributes during construction, so these heights match the
        // drawn text.
        this.bmiPaint.getTextBounds("BMI", 0, 1, this.bmiBounds);
        this.valuePaint.getTextBounds("1", 0, 1, this.valueBounds);
        this.descPaint.getTextBounds("BMI", 0, 1, this.descBounds);
    }

    public final void setBMI(float bmi) {
        // Ranges are added only on the first call; later calls just replace the value. The values
        // are ascending range starts, so the scale runs from 15 to 40.
        if (this.bmiList.isEmpty()) {
            List<BmiBean> list = this.bmiList;
            list.add(new BmiBean(15.0f, "", getResources().getColor(R.color.color_66B0FF)));
            List<BmiBean> list2 = this.bmiList;
            String string = getResources().getString(R.string.health);
            list2.add(new BmiBean(18.5f, string, getResources().getColor(R.color.color_31D7CB)));
            List<BmiBean> list3 = this.bmiList;
            String string2 = getResources().getString(R.string.weighting);
            list3.add(new BmiBean(25.0f, string2, getResources().getColor(R.color.color_FAC341)));
            List<BmiBean> list4 = this.bmiList;
            list4.add(new BmiBean(30.0f, "", getResources().getColor(R.color.color_FF7070)));
            List<BmiBean> list5 = this.bmiList;
            String string3 = getResources().getString(R.string.fat);
            list5.add(new BmiBean(40.0f, string3, getResources().getColor(R.color.color_FF7070)));
        }
        this.bmi = bmi;
        // postInvalidate schedules onDraw and can be called from a thread other than the UI
        // thread.
        postInvalidate();
    }

    /**
     * Scans the list for the largest value, which is 40 for the default list. Ties keep the first
     * entry found because the compare must be strictly less, and an empty list returns 0.
     */
    private final float getMaxValue() {
        Object obj;
        Object next;
        if (!this.bmiList.isEmpty()) {
            Iterator<BmiBean> it = this.bmiList.iterator();
            if (it.hasNext()) {
                next = it.next();
                if (it.hasNext()) {
                    float maxValue = ((BmiBean) next).value;
                    do {
                        Object candidate = it.next();
                        float value = ((BmiBean) candidate).value;
                        if (Float.compare(maxValue, value) < 0) {
                            next = candidate;
                            maxValue = value;
                        }
                    } while (it.hasNext());
                }
            } else {
                next = null;
            }
            obj = next;
        } else {
            obj = null;
        }
        BmiBean bmiBean = (BmiBean) obj;
        if (bmiBean != null) {
            return bmiBean.value;
        }
        return 0.0f;
    }

    /**
     * Same scan for the smallest value, which is 15 for the default list. An empty list returns 0,
     * so minimum and maximum are then equal.
     */
    private final float getMinValue() {
        Object obj;
        Object next;
        if (!this.bmiList.isEmpty()) {
            Iterator<BmiBean> it = this.bmiList.iterator();
            if (it.hasNext()) {
                next = it.next();
                if (it.hasNext()) {
                    float minValue = ((BmiBean) next).value;
                    do {
                        Object candidate = it.next();
                        float value = ((BmiBean) candidate).value;
                        if (Float.compare(minValue, value) > 0) {
                            next = candidate;
                            minValue = value;
                        }
                    } while (it.hasNext());
                }
            } else {
                next = null;
            }
            obj = next;
        } else {
            obj = null;
        }
        BmiBean bmiBean = (BmiBean) obj;
        if (bmiBean != null) {
            return bmiBean.value;
        }
        return 0.0f;
    }

    /**
     * Inflation constructor; the layout's attributes reach readAttributes.
     */
    public BMIView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.bmiPaint = new TextPaint();
        this.valuePaint = new TextPaint();
        this.descPaint = new TextPaint();
        this.linePaint = new Paint();
        this.bmiBounds = new Rect();
        this.valueBounds = new Rect();
        this.descBounds = new Rect();
        this.textColor = -7829368;
        this.descColor = -7829368;
        this.valueColor = -7829368;
        this.bmiList = new ArrayList();
        readAttributes(attributeSet, 0);
    }

    /**
     * Also resolves default values through the theme attribute defStyleAttr.
     */
    public BMIView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.bmiPaint = new TextPaint();
        this.valuePaint = new TextPaint();
        this.descPaint = new TextPaint();
        this.linePaint = new Paint();
        this.bmiBounds = new Rect();
        this.valueBounds = new Rect();
        this.descBounds = new Rect();
        this.textColor = -7829368;
        this.descColor = -7829368;
        this.valueColor = -7829368;
        this.bmiList = new ArrayList();
        readAttributes(attributeSet, defStyleAttr);
    }
}
