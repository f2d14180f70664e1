/*
 * Ties a Lottie animation to a view's window attachment. The animation plays when the observed
 * view is attached and pauses when it is detached, so rows off the window stop animating.
 */
package app.action.list.item;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.Action;

public final class LottieAttachListener implements View.OnAttachStateChangeListener {
    public final LottieAnimationView animation;

    public LottieAttachListener(LottieAnimationView animation, Action data) {
        this.animation = animation;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        animation.playAnimation();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        animation.pauseAnimation();
    }

}
