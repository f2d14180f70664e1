/*
 * Scales a view equally on both axes to each animated value, which must be a Float or the cast
 * throws.
 */
package app.splash.animation

import android.animation.ValueAnimator
import android.view.View
import com.ralrilor.app.fitness.module.splash.ui.CustomGradeFragment

class GradeScaleListener(prepareFragment: CustomGradeFragment, val view: View) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.scaleX = animation.animatedValue as Float
        view.scaleY = animation.animatedValue as Float
    }
}
