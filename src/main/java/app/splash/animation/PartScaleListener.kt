/*
 * Applies each animated Float value as both the X and Y scale of the given view, so the animator
 * must produce floats.
 */
package app.splash.animation

import android.animation.ValueAnimator
import android.view.View
import com.ralrilor.app.fitness.module.splash.ui.CustomPartFragment

class PartScaleListener(
    prepareFragment: CustomPartFragment,
    val view: View,
    where: Int
) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.scaleX = animation.animatedValue as Float
        view.scaleY = animation.animatedValue as Float
    }
}
