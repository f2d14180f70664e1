/*
 * Dialog dismiss handler that compares the grade in UserConfig with the grade the home fragment
 * last held. An unchanged grade logs a level-cancel event. A changed grade is copied into the
 * fragment and reloads the recommended train data. It also updates the grade text, sets
 * showSwitchSuccess, syncs user info and logs a switch event carrying the grade. Finally it logs
 * an easy, normal or hard modify-level event for the grades junior, middle and senior.
 */
package app.home.dialog;

import android.content.DialogInterface;

import app.analytics.EventLogger;
import app.fitness.data.UserConfig;
import app.splash.animation.CoroutineUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;
import com.ralrilor.app.fitness.module.home.vm.HomeViewModel;
import com.ralrilor.app.fitness.module.splash.viewmodel.UserInfoViewModel;
import com.ralrilor.app.fitness.utils.LogEventConstant;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class LevelDismissListener implements DialogInterface.OnDismissListener {
    public final HomeFragment fragment;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Comparison uses Kotlin equality, so two null grades also count as unchanged.
        String grade = UserConfig.getUserInfo().getGrade();
        FirebaseAnalytics firebaseAnalytics;
        LogEventConstant logEventConstant;
        if (Intrinsics.areEqual((Object) grade, (Object) this.fragment.grade)) {
            logEventConstant = LogEventConstant.page_modify_level_cancel;
            Intrinsics.checkNotNullParameter(logEventConstant, "logEventConstant");
            firebaseAnalytics = EventLogger.firebaseAnalytics;
            // Level events are sent only when EventLogger holds a FirebaseAnalytics instance;
            // otherwise the method returns without logging.
            if (firebaseAnalytics == null) {
                return;
            }
        } else {
            HomeFragment homeFragment = this.fragment;
            if (homeFragment != null) {
                Intrinsics.checkNotNullParameter(grade, "<set-?>");
                // The fragment's grade is updated first, so the next dismissal compares against
                // the new value.
                homeFragment.grade = grade;
                HomeViewModel homeViewModel = this.fragment.viewModel;
                if (homeViewModel != null) {
                    homeViewModel.getRecommendTrainData(grade, false);
                }
                this.fragment.updateGradeText(grade);
                this.fragment.showSwitchSuccess = true;
                UserInfoViewModel userInfoViewModel = this.fragment.getUserInfoViewModel();
                if (userInfoViewModel != null) {
                    userInfoViewModel.syncUserInfo();
                }
                // The switch event goes through EventLogger.instance with a grade parameter,
                // separately from the level event below, which goes straight to FirebaseAnalytics
                // with no parameters.
                EventLogger.instance.logEvent(LogEventConstant.switch_home_level_suc, CoroutineUtils.toMap(new Pair("grade", grade)));
                String lowerCase = grade.toLowerCase();
                Intrinsics.checkExpressionValueIsNotNull(lowerCase, "(this as java.lang.String).toLowerCase()");
                // Matching uses the lower-cased grade, so "Junior" and "junior" both give the easy
                // event; any other grade returns after the switch event without a level event.
                switch (lowerCase.hashCode()) {
                    case -1148843863:
                        if (lowerCase.equals("junior")) {
                            logEventConstant = LogEventConstant.page_modify_level_easy;
                            Intrinsics.checkNotNullParameter(logEventConstant, "logEventConstant");
                            firebaseAnalytics = EventLogger.firebaseAnalytics;
                            if (firebaseAnalytics == null) {
                                return;
                            }
                            break;
                        } else {
                            return;
                        }
                    case -1074341483:
                        if (lowerCase.equals("middle")) {
                            logEventConstant = LogEventConstant.page_modify_level_normal;
                            Intrinsics.checkNotNullParameter(logEventConstant, "logEventConstant");
                            firebaseAnalytics = EventLogger.firebaseAnalytics;
                            if (firebaseAnalytics == null) {
                                return;
                            }
                            break;
                        } else {
                            return;
                        }
                    case -905957840:
                        if (lowerCase.equals("senior")) {
                            logEventConstant = LogEventConstant.page_modify_level_hard;
                            Intrinsics.checkNotNullParameter(logEventConstant, "logEventConstant");
                            firebaseAnalytics = EventLogger.firebaseAnalytics;
                            if (firebaseAnalytics == null) {
                                return;
                            }
                            break;
                        } else {
                            return;
                        }
                    default:
                        return;
                }
            } else {
                throw null;
            }
        }
        // Shared exit for the cancel case and the three level cases: the enum constant's name is
        // used as the event name.
        String eventName = logEventConstant.name();
        firebaseAnalytics.logEvent(eventName, null);
    }

    public LevelDismissListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
