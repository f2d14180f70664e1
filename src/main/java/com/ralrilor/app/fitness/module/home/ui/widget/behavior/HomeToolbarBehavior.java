/*
 * Attaches to a CoordinatorLayout child and makes it depend on the view with id fl_delete.
 * CoordinatorLayout therefore lays fl_delete out first and reports its changes here. The child's
 * own placement comes from ViewOffsetBehavior.
 */
package com.ralrilor.app.fitness.module.home.ui.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.nox.fitness.weight.loss.workout.R;

public final class HomeToolbarBehavior extends ViewOffsetBehavior<View> {

    /**
     * CoordinatorLayout needs this two-argument constructor to build a behavior named in layout
     * XML; the context and attributes are not used.
     */
    public HomeToolbarBehavior(@NonNull Context context, @NonNull AttributeSet attributeSet) {
        super();
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return dependency.getId() == R.id.fl_delete;
    }
    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        super.onLayoutChild(parent, child, layoutDirection);
        return true;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // Returns false because the child is never resized or moved in response to fl_delete.
        return false;
    }

}
