/*
 * Click handler for the retry control on the sync screen. It logs page_sync_retry when analytics
 * is set up, asks the activity to retry the sync, and resets the tv_sync label to the sync string.
 */
package app.feedback.ui;

import android.view.View;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.R$id;
import com.ralrilor.app.fitness.module.mine.ui.SyncInfoActivity;
import com.ralrilor.app.fitness.utils.LogEventConstant;

import kotlin.jvm.internal.Intrinsics;

import app.analytics.EventLogger;

public final class SyncRetryClickListener implements View.OnClickListener {
    public final SyncInfoActivity activity;

    @Override
    public final void onClick(View view) {
        // The logged event name is the enum constant's name, page_sync_retry.
        LogEventConstant logEventConstant = LogEventConstant.page_sync_retry;
        Intrinsics.checkNotNullParameter(logEventConstant, "logEventConstant");
        logEventConstant.name();
        // Only logged once Firebase Analytics has been set up
        FirebaseAnalytics analytics = EventLogger.firebaseAnalytics;
        if (analytics != null) {
            String eventName = logEventConstant.name();
            analytics.logEvent(eventName, null);
        }
        SyncInfoActivity.retrySync(this.activity);
        TextView tv_sync = (TextView) this.activity._$_findCachedViewById(R$id.tv_sync);
        Intrinsics.checkNotNullExpressionValue(tv_sync, "tv_sync");
        // Resets the label right after retrySync is called, so any text the earlier sync left
        // behind is replaced.
        tv_sync.setText(this.activity.getString(R.string.sync));
    }

    public SyncRetryClickListener(SyncInfoActivity activity) {
        this.activity = activity;
    }
}
