/*
 * Caps how far an AppBarLayout in a CoordinatorLayout can collapse: each layout pass turns the
 * bar's scroll range, two public extras and the parent's height into scrollLimit, and every offset
 * the behavior then sets is clamped by it.
 */
package com.ralrilor.app.fitness.module.home.ui.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Keeps the app bar's collapse offset within scrollLimit, which onLayoutChild
 * recomputes on each call.
 */
public class AppBarBehavior extends AppBarLayout.Behavior {
    public int scrollLimit = 0;
    public int extraOffset = 0;
    public int extraPadding = 0;

    public AppBarBehavior() {
        super();
    }

    public AppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout child, int topInset) {
        int topPadding = parent.getMeasuredHeight();
        // E.g. scroll range 600, extras 0 and parent height 500 give a limit of 100; a parent of
        // 800 gives -200, which is stored as 0.
        int offsetTopAndBottom = child.getTotalScrollRange() + extraPadding + extraOffset - topPadding;
        scrollLimit = offsetTopAndBottom < 0 ? 0 : offsetTopAndBottom;
        super.onLayoutChild(parent, child, topInset);
        return true;
    }

    // Clamps the offset so the bar never scrolls further than scrollLimit.
    @Override
    public boolean setTopAndBottomOffset(int offsetTopAndBottom) {
        // With a limit of 0 every offset becomes 0, so the bar stays expanded.
        return super.setTopAndBottomOffset(scrollLimit <= Math.abs(offsetTopAndBottom) ? -scrollLimit : offsetTopAndBottom);
    }
}
