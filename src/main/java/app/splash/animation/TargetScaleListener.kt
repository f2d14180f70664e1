/*
 * Keeps a view's width and height scale equal to the animator's current value, which must be a
 * Float, updating on every frame.
 */
package app.splash.animation

import android.animation.ValueAnimator
import android.view.View
import com.ralrilor.app.fitness.module.splash.ui.CustomTargetFragment

class TargetScaleListener(
    prepareFragment: CustomTargetFragment,
    val view: View,
    where: Int
) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.scaleX = animation.animatedValue as Float
        view.scaleY = animation.animatedValue as Float
    }
}
