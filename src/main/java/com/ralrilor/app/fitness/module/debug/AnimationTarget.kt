package com.ralrilor.app.fitness.module.debug

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable

/**
 * The view an ActionFileLoader puts a loaded action animation into; it loops, and starts at once
 * when [playNow] is set.
 */
class AnimationTarget(val view: LottieAnimationView, private val playNow: Boolean) {

    /** Runs on the view's thread. A failed load (null) leaves the view as it is. */
    fun onLoaded(composition: LottieComposition?) {
        if (composition == null) return
        view.setComposition(composition)
        view.repeatCount = LottieDrawable.INFINITE
        if (playNow) view.playAnimation()
    }
}
