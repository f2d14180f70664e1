/*
 * Animator listener for the grade screen that moves the user on when the animation finishes. Only
 * onAnimationEnd acts, calling navigateToSuccess on the stored fragment; the other callbacks only
 * null-check their argument. Android also calls onAnimationEnd after a cancel, so a cancelled
 * animation still navigates.
 */
package app.splash.animation;

import android.animation.Animator;
import android.view.View;

import com.ralrilor.app.fitness.module.splash.ui.CustomGradeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CustomGradeAnimatorListener implements Animator.AnimatorListener {
   public final CustomGradeFragment fragment;

   /**
    * The view argument is accepted but not stored.
    */
   public CustomGradeAnimatorListener(CustomGradeFragment fragment, View view) {
      this.fragment = fragment;
   }

   @Override
   public void onAnimationCancel(Animator animator) {
      Intrinsics.checkNotNullParameter(animator, "animator");
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      Intrinsics.checkNotNullParameter(animator, "animator");
      this.fragment.navigateToSuccess(this.fragment);
   }

   @Override
   public void onAnimationRepeat(Animator animator) {
      Intrinsics.checkNotNullParameter(animator, "animator");
   }

   @Override
   public void onAnimationStart(Animator animator) {
      Intrinsics.checkNotNullParameter(animator, "animator");
   }
}
