/*
 * One click listener class serves both buttons of FeedBackSucActivity and picks its action from
 * index; 0 and 1 both finish the activity passed in.
 */
package com.ralrilor.app.fitness.module.mine.ui;

import android.view.View;

public final class FinishClickListener implements View.OnClickListener {

    public final int index;

    public final Object activity;

    @Override
    public final void onClick(View it) {
        switch(this.index) {
            case 0:
                ((FeedBackSucActivity)this.activity).finish();
                break;
            case 1:
                ((FeedBackSucActivity)this.activity).finish();
                break;
            // Any other index reaches throw null, which raises a NullPointerException on click.
            default:
                throw null;
        }

    }

    public FinishClickListener(int index, Object activity) {
        this.index = index;
        this.activity = activity;
    }
}
