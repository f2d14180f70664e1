// Stand-in for BackgroundLibrary (com.noober.background), which no registry here serves: the
// library's TextView. The app gives it its look through layout attributes and selectors of its own
// and reads or sets only TextView state (text, selected), so it is a plain TextView.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class BLTextView extends TextView {
    public BLTextView(Context context) {
        super(context);
    }

    public BLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
