/*
 * Runnable that measures four labels of an evaluation result fragment and reduces their text size
 * together when any one has grown too wide. It holds only the fragment and reaches the labels
 * through the fragment's cached-view lookup.
 */
package app.course.navigation.evaluation;

import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.course.ui.fragment.evaluation.EvaluationResultFragment;

import kotlin.jvm.internal.Intrinsics;

public final class EvaluationResultTextRunnable implements Runnable {
   public final EvaluationResultFragment fragment;

   // Shrinks all four labels when any of them is wider than 100dp.
   @Override
   public final void run() {
      TextView tv_chest = (TextView) this.fragment._$_findCachedViewById(R.id.tv_chest);
      Intrinsics.checkExpressionValueIsNotNull(tv_chest, "tv_chest");
      // getWidth is 0 until layout has run, so this must run after the labels are measured. dp2px
      // converts 100dp to pixels for the current density, for example 300 pixels at a density of
      // 3.
      if (tv_chest.getWidth() > SizeUtils.dp2px(100.0F) || ((TextView) this.fragment._$_findCachedViewById(R.id.tv_leg)).getWidth() > SizeUtils.dp2px(100.0F) || ((TextView) this.fragment._$_findCachedViewById(R.id.tv_abdomen)).getWidth() > SizeUtils.dp2px(100.0F) || ((TextView) this.fragment._$_findCachedViewById(R.id.tv_lung)).getWidth() > SizeUtils.dp2px(100.0F)) {
         TextView textView = (TextView) this.fragment._$_findCachedViewById(R.id.tv_chest);
         Intrinsics.checkExpressionValueIsNotNull(textView, "tv_chest");
         // setTextSize with a single float uses sp, so each label becomes 12sp.
         textView.setTextSize(12.0F);
         textView = (TextView) this.fragment._$_findCachedViewById(R.id.tv_leg);
         Intrinsics.checkExpressionValueIsNotNull(textView, "tv_leg");
         textView.setTextSize(12.0F);
         textView = (TextView) this.fragment._$_findCachedViewById(R.id.tv_abdomen);
         Intrinsics.checkExpressionValueIsNotNull(textView, "tv_abdomen");
         textView.setTextSize(12.0F);
         textView = (TextView) this.fragment._$_findCachedViewById(R.id.tv_lung);
         Intrinsics.checkExpressionValueIsNotNull(textView, "tv_lung");
         textView.setTextSize(12.0F);
      }

   }

   /**
    * Keeps only the fragment, so the labels are looked up when run is called rather than at
    * construction.
    */
   public EvaluationResultTextRunnable(EvaluationResultFragment fragment) {
      this.fragment = fragment;
   }
}
