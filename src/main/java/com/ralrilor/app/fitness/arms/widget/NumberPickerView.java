package com.ralrilor.app.fitness.arms.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.nox.fitness.weight.loss.workout.R;

/**
 * Scrolling number picker of the reminder and time-range screens: min, max and the picked value,
 * with an optional hint shown after each number (an empty hint shows the numbers alone). Layouts
 * may set the range, the hint and texts shown instead of the numbers (npv_* attributes).
 */
public class NumberPickerView extends NumberPicker {
    private String hintText = "";

    public NumberPickerView(Context context) {
        super(context);
        init();
    }

    public NumberPickerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
        readAttributes(context, attributeSet);
    }

    public NumberPickerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
        readAttributes(context, attributeSet);
    }

    private void init() {
        setWrapSelectorWheel(true);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setFormatter(value -> hintText.isEmpty() ? String.valueOf(value) : value + " " + hintText);
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.NumberPickerView);
        CharSequence[] displayed = array.getTextArray(R.styleable.NumberPickerView_npv_DisplayedValues);
        int min = array.getInt(R.styleable.NumberPickerView_npv_MinValue, 0);
        int max = array.getInt(R.styleable.NumberPickerView_npv_MaxValue, displayed == null ? 0 : min + displayed.length - 1);
        setMinValue(min);
        setMaxValue(max);
        if (displayed != null) {
            String[] values = new String[displayed.length];
            for (int i = 0; i < displayed.length; i++) {
                values[i] = displayed[i].toString();
            }
            setDisplayedValues(values);
        }
        String hint = array.getString(R.styleable.NumberPickerView_npv_HintText);
        if (hint != null) {
            setHintText(hint);
        }
        array.recycle();
    }

    public void setHintText(String hintText) {
        this.hintText = hintText == null ? "" : hintText;
        invalidate();
    }
}
