/*
 * Base behavior that lets CoordinatorLayout place the child normally, then passes it to a
 * GuideViewHolder after every layout pass. Subclasses change placement by overriding layoutChild,
 * while onLayoutChild keeps the holder in step.
 */
package com.ralrilor.app.fitness.module.home.ui.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.home.guide.holder.GuideViewHolder;

public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    /**
     * Null until the first layout, then created once and reused on every later layout of this
     * behavior.
     */
    public GuideViewHolder viewOffsetHelper;


    public ViewOffsetBehavior() {
    }

    public ViewOffsetBehavior(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        layoutChild(parent, child, layoutDirection);
        if (viewOffsetHelper == null) {
            viewOffsetHelper = new GuideViewHolder(child);
        }
        if (viewOffsetHelper != null) {
            // records the laid-out top/left and reapplies a zero offset
            viewOffsetHelper.onViewLayout();
        }
        // Returning true tells CoordinatorLayout the child is already laid out, so it is not laid
        // out a second time.
        return true;
    }

    public void layoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }
}
