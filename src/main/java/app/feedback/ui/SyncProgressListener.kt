/*
 * Drives the width of the iv_progress_fg bar in SyncInfoActivity from an integer ValueAnimator,
 * one frame at a time.
 */
package app.feedback.ui

import android.animation.ValueAnimator
import android.widget.ImageView
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.module.mine.ui.SyncInfoActivity

class SyncProgressListener(val activity: SyncInfoActivity) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.findViewById<ImageView>(R.id.iv_progress_fg).layoutParams.width =
            animation.getAnimatedValue() as Int
        // Needed so the new width is laid out.
        activity.findViewById<ImageView>(R.id.iv_progress_fg).requestLayout()
    }

}
