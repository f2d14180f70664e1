package app.exercise.finish.ui.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts an edit only when the resulting text is empty, a lone decimal point, or a number from
 * min to max with at most one decimal place.
 */
public final class RangeInputFilter implements InputFilter {
    private final float min;
    private final float max;

    public RangeInputFilter(float min, float max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty() || result.equals(".")) {
            return null;
        }
        int point = result.indexOf('.');
        if (point >= 0 && result.length() - point - 1 > 1) {
            return "";
        }
        try {
            float value = Float.parseFloat(result);
            return value >= min && value <= max ? null : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
