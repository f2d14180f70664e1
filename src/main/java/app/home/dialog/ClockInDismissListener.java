/*
 * After the clock-in dialog closes, opens the course the home fragment has marked as current,
 * logging an analytics event first.
 */
package app.home.dialog;

import android.content.DialogInterface;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;
import com.ralrilor.app.fitness.utils.LogEventConstant;

import app.analytics.EventLogger;
import app.home.adapter.HomeAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ClockInDismissListener implements DialogInterface.OnDismissListener {
    public final HomeFragment fragment;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        HomeFragment fragment = this.fragment;
        // If currentCourseIndex is -1 or the course adapter is null, nothing happens on dismissal.
        if (fragment.currentCourseIndex != -1) {
            HomeAdapter adapter = fragment.courseAdapter;
            if (adapter != null) {
                Intrinsics.checkNotNullParameter(LogEventConstant.home_clock_suc_course_click, "logEventConstant");
                FirebaseAnalytics analytics = EventLogger.firebaseAnalytics;
                // Analytics may be uninitialised; in that case only the logging is skipped and the
                // course still opens.
                if (analytics != null) {
                    analytics.logEvent("home_clock_suc_course_click", null);
                }
                HomeFragment target = this.fragment;
                target.openCourse(adapter, target.currentCourseIndex, "train_home_clock_recommend");
            }
        }

    }

    public ClockInDismissListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
