/*
 * An animation listener that acts only when the animation ends, leaving the sync screen. When
 * syncType is 4, it opens MainActivity with FeedbackActivity on top of it; otherwise it opens
 * MainActivity alone. In both cases the sync activity is finished. The other three callbacks only
 * check that the animator is not null.
 */
package app.feedback.ui;

import android.animation.Animator;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import com.ralrilor.app.fitness.module.home.ui.MainActivity;
import com.ralrilor.app.fitness.module.mine.ui.FeedbackActivity;
import com.ralrilor.app.fitness.module.mine.ui.SyncInfoActivity;

public final class SyncInfoAnimatorListener implements Animator.AnimatorListener {
    public final SyncInfoActivity activity;

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // syncType is read when the animation ends, not when the listener is created.
        if (this.activity.syncType != 4) {
            this.activity.startActivity(new Intent(this.activity, MainActivity.class));
            this.activity.finish();
        } else {
            Intent[] intentArray = new Intent[]{new Intent(this.activity, MainActivity.class), new Intent(this.activity, FeedbackActivity.class)};
            // startActivities stacks the intents in array order, so FeedbackActivity is shown and
            // going back leads to MainActivity.
            this.activity.startActivities(intentArray);
            this.activity.finish();
        }

    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    public SyncInfoAnimatorListener(SyncInfoActivity activity) {
        this.activity = activity;
    }
}
