package com.ralrilor.app.fitness.arms.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * Scrolling number picker of the reminder and time-range screens: min, max and the picked value,
 * with an optional hint shown after each number (an empty hint shows the numbers alone).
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
    }

    public NumberPickerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    private void init() {
        setWrapSelectorWheel(true);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setFormatter(value -> hintText.isEmpty() ? String.valueOf(value) : value + " " + hintText);
    }

    public void setHintText(String hintText) {
        this.hintText = hintText == null ? "" : hintText;
        invalidate();
    }
}
