package app.debug.action;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Bound to one animation view for its lifetime. Every attach calls g() on it and every detach
 * cancels its animation, so the two calls come in pairs.
 */
public final class LottieAttachStateListener implements View.OnAttachStateChangeListener {
    public final LottieAnimationView animationView;

    public LottieAttachStateListener(LottieAnimationView lottieAnimationView) {
        this.animationView = lottieAnimationView;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public void onViewAttachedToWindow(View view) {
        this.animationView.playAnimation();
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public void onViewDetachedFromWindow(View view) {
        this.animationView.cancelAnimation();
    }
}
