package com.ralrilor.app.fitness.arms.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;

import app.jalrenix.JalreNixListener;

/**
 * A TextView that counts from one number to another. Each frame shows prefix h, the value rounded
 * to one decimal (JalreNixListener), then suffix i; when the count ends the exact target text is
 * shown. Text that is not a number is shown as it is, with no count.
 */
public class JalreNixTextView extends AppCompatTextView {
    /** Text shown before the number. */
    public String h = "";
    /** Text shown after the number. */
    public String i = "";
    private long duration = 1000L;
    private ValueAnimator animator;

    public JalreNixTextView(Context context) {
        super(context);
    }

    public JalreNixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JalreNixTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Length of the count in milliseconds. */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Counts from the number in from to the number in to. */
    public void setNumberString(String from, final String to) {
        if (animator != null) {
            animator.cancel();
        }
        BigDecimal start;
        BigDecimal end;
        try {
            start = new BigDecimal(from.trim());
            end = new BigDecimal(to.trim());
        } catch (RuntimeException notNumber) {
            setText(h + to + i);
            return;
        }
        animator = ValueAnimator.ofObject(new BigDecimalEvaluator(), start, end);
        animator.setDuration(duration);
        animator.addUpdateListener(new JalreNixListener(this));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setText(h + to + i);
            }
        });
        animator.start();
    }

    /** The same count as setNumberString. */
    public void setNumber(String from, String to) {
        setNumberString(from, to);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private static final class BigDecimalEvaluator implements TypeEvaluator<BigDecimal> {
        @Override
        public BigDecimal evaluate(float fraction, BigDecimal startValue, BigDecimal endValue) {
            return startValue.add(endValue.subtract(startValue).multiply(new BigDecimal(Float.toString(fraction))));
        }
    }
}
