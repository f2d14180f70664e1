package com.ralrilor.app.fitness.module.exercise.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.exercise.finish.ui.CourseDetailMoreListener;

/**
 * A description that shows its first lines and an ellipsis until it is tapped. With expanding
 * enabled a tap opens or closes the full text; every tap is also passed to the click listener
 * ("more"), which decides what to do when expanding is off.
 */
public class ExpandTextView extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 3;

    /** The whole text the view expands to. */
    public String fullText = "";

    public CourseDetailMoreListener clickListener;

    /** True while the whole text is shown; applied by the next setText. */
    public boolean m_isExpand = false;

    private boolean expandEnable = false;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(v -> {
            if (expandEnable) {
                m_isExpand = !m_isExpand;
                setText(fullText);
            }
            if (clickListener != null) {
                clickListener.onMoreClick();
            }
        });
    }

    public boolean getExpandEnable() {
        return expandEnable;
    }

    public void setExpandEnable(boolean expandEnable) {
        this.expandEnable = expandEnable;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        setMaxLines(m_isExpand ? Integer.MAX_VALUE : COLLAPSED_LINES);
        super.setText(text, type);
    }
}
