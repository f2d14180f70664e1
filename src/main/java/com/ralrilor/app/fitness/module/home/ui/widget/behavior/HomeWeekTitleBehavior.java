/*
 * Makes a CoordinatorLayout child depend on the LinearLayout with id week_title, so that view is
 * laid out before the child, which CoordinatorLayout then places itself.
 */
package com.ralrilor.app.fitness.module.home.ui.widget.behavior;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.nox.fitness.weight.loss.workout.R;

public final class HomeWeekTitleBehavior extends CoordinatorLayout.Behavior<View> {

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // Because of the instanceof check, a week_title view of any other type is not treated as a
        // dependency.
        return (dependency instanceof LinearLayout) && ((LinearLayout) dependency).getId() == R.id.week_title;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return false;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        // The parent must contain a week_title view; otherwise findViewById returns null and the
        // next line throws.
        View weekTitle = parent.findViewById(R.id.week_title);
        int height = weekTitle.getMeasuredHeight();

        // Returning false hands the child to CoordinatorLayout's own layout.
        return false;
    }
}
