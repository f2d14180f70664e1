/*
 * Animator listener for the goal choice screen. When the tapped view's animation ends, it logs
 * which goal was picked and routes onward: the fat-loss view goes to the grade screen and the
 * shaping view goes to the body-part screen. Events go straight to the shared FirebaseAnalytics
 * instance, named by the enum constant's name. If that instance is null the event is skipped, but
 * navigation still happens. An id that matches neither view does nothing.
 */
package app.splash.animation;

import android.animation.Animator;
import android.view.View;

import app.analytics.EventLogger;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.splash.ui.CustomTargetFragment;
import com.ralrilor.app.fitness.module.splash.ui.CustomTargetFragmentKt;
import com.ralrilor.app.fitness.utils.LogEventConstant;

import kotlin.jvm.internal.Intrinsics;

public final class CustomTargetAnimatorListener implements Animator.AnimatorListener {
   public final CustomTargetFragment fragment;
   public final int viewId;

   public CustomTargetAnimatorListener(CustomTargetFragment fragment, View view, int viewId) {
      this.fragment = fragment;
      this.viewId = viewId;
   }

   @Override
   public void onAnimationCancel(Animator animator) {
      Intrinsics.checkNotNullParameter(animator, "animator");
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      Intrinsics.checkNotNullParameter(animator, "animator");
      int id = this.viewId;
      FirebaseAnalytics analytics;
      String eventName;
      // Branches on the view id given at construction. For example, R.id.tv_shaping logs
      // custom_target_Shaping and then calls navigateToPart.
      if (id != R.id.tv_fat) {
         if (id == R.id.tv_shaping) {
            LogEventConstant shapingEvent = LogEventConstant.custom_target_Shaping;
            Intrinsics.checkNotNullParameter(shapingEvent, "logEventConstant");
            shapingEvent.name();
            analytics = EventLogger.firebaseAnalytics;
            if (analytics != null) {
               eventName = shapingEvent.name();
               analytics.logEvent(eventName, null);
            }

            CustomTargetFragmentKt.navigateToPart(this.fragment);
         }
      } else {
         // Fat loss skips the body-part step and goes straight to grading.
         LogEventConstant reduceFatEvent = LogEventConstant.custom_target_reduce_fat;
         Intrinsics.checkNotNullParameter(reduceFatEvent, "logEventConstant");
         reduceFatEvent.name();
         analytics = EventLogger.firebaseAnalytics;
         if (analytics != null) {
            eventName = reduceFatEvent.name();
            analytics.logEvent(eventName, null);
         }

         CustomTargetFragmentKt.navigateToGrade(this.fragment);
      }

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
