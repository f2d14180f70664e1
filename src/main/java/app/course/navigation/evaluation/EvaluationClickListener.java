/*
 * Forwards any click to the fragment's reloadRecommendCourse routine through its static accessor,
 * ignoring which view was clicked.
 */
package app.course.navigation.evaluation;

import android.view.View;

import com.ralrilor.app.fitness.module.course.ui.fragment.evaluation.EvaluationCourseFragment;

public final class EvaluationClickListener implements View.OnClickListener {
   public final EvaluationCourseFragment fragment;

   @Override
   public final void onClick(View it) {
      EvaluationCourseFragment.access$reloadRecommendCourse(this.fragment);
   }

   public EvaluationClickListener(EvaluationCourseFragment fragment) {
      this.fragment = fragment;
   }
}
