/*
 * Binds the fragment's tv_more view to a click listener that records an analytics event, and
 * removes that binding on unbind. The constructor finds the required view, keeps it and the
 * fragment, and attaches a debouncing listener. unbind may run only once, because a second call
 * throws.
 */
package com.ralrilor.app.fitness.module.history.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.analytics.EventLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nox.fitness.weight.loss.workout.R;

public final class TrainHistoryDetailFragment_ViewBinding implements Unbinder {
    public TrainHistoryDetailFragment target;
    public View moreView;

    public class MoreClickListener extends DebouncingOnClickListener {
        public final TrainHistoryDetailFragment fragment;

        public MoreClickListener(TrainHistoryDetailFragment trainHistoryDetailFragment) {
            this.fragment = trainHistoryDetailFragment;
        }

        @Override
        public void doClick(View view) {
            TrainHistoryDetailFragment trainHistoryDetailFragment = this.fragment;
            if (trainHistoryDetailFragment == null) {
                // A listener built with a null fragment throws a NullPointerException on every
                // click, before any event is logged.
                throw null;
            }
            if (view.getId() == R.id.tv_more) {
                // Logs the "more" click on the training data card
                FirebaseAnalytics firebaseAnalytics = EventLogger.firebaseAnalytics;
                // No event is logged while the shared analytics instance is null, so clicks made
                // before it is set are not recorded.
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("click_card_train_data_detail", null);
                }
            }
        }
    }

    public TrainHistoryDetailFragment_ViewBinding(TrainHistoryDetailFragment trainHistoryDetailFragment, View view) {
        this.target = trainHistoryDetailFragment;
        // findRequiredView throws when the layout has no tv_more view; the description string
        // names the bound method in that error.
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_more, "method 'onClick'");
        this.moreView = findRequiredView;
        findRequiredView.setOnClickListener(new MoreClickListener(trainHistoryDetailFragment));
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // target doubles as the bound flag. Clearing it first sends a second unbind call to the
        // IllegalStateException below.
        if (this.target != null) {
            this.target = null;
            this.moreView.setOnClickListener(null);
            this.moreView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
