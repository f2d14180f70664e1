/*
 * Click handler for a course detail "more" control. When the description view is not in expandable
 * mode, it logs an analytics event and opens a dialog showing the entity's name, introduction and
 * suggestion. The fragment supplies the view lookup and the fragment manager, and the entity
 * supplies the dialog text.
 */
package app.course.navigation;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.course.ui.fragment.CourseListFragment;
import com.ralrilor.app.fitness.module.course.ui.fragment.IntroDialogFragment;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.CourseListEntity;
import com.ralrilor.app.fitness.module.exercise.ui.widget.ExpandTextView;
import com.ralrilor.app.fitness.utils.LogEventConstant;

import app.analytics.EventLogger;
import app.exercise.finish.ui.CourseDetailMoreListener;

import kotlin.jvm.internal.Intrinsics;

public final class CourseIntroClickListener implements CourseDetailMoreListener {
   public final CourseListFragment fragment;

   public final CourseListEntity entity;

   @Override
   public void onMoreClick() {
      // Found through the fragment's cached-view lookup, so the fragment's view must exist when
      // the click arrives.
      ExpandTextView tv_desc = (ExpandTextView) this.fragment._$_findCachedViewById(R.id.tv_desc);
      // When expansion is enabled, the click does nothing here.
      if (!tv_desc.getExpandEnable()) {
         LogEventConstant logEventConstant = LogEventConstant.click_course_detail_more;
         Intrinsics.checkParameterIsNotNull(logEventConstant, "logEventConstant");
         logEventConstant.name();
         FirebaseAnalytics firebaseAnalytics = EventLogger.firebaseAnalytics;
         // The shared analytics instance may be unset; logging is then skipped but the dialog
         // still opens.
         if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(logEventConstant.name(), null);
         }
         IntroDialogFragment dialog = new IntroDialogFragment();
         Bundle bundle = new Bundle();
         bundle.putString("courseName", this.entity.getCourseName());
         bundle.putString("introduction", this.entity.getIntroduction());
         bundle.putString("suggest", this.entity.getSuggest());
         dialog.setArguments(bundle);
         // A null fragment manager means the fragment is not attached, and the dialog is built but
         // never shown.
         if (this.fragment.getFragmentManager() != null) {
            FragmentManager parentFragmentManager = this.fragment.getParentFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(parentFragmentManager, "parentFragmentManager");
            dialog.show(parentFragmentManager, "");
         }
      }

   }

   public CourseIntroClickListener(CourseListFragment fragment, CourseListEntity entity) {
      super();
      this.fragment = fragment;
      this.entity = entity;
   }
}
