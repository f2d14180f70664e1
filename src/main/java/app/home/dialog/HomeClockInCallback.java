/*
 * Receives the outcome of a permission request made for clock-in. On success it registers the step
 * sensor. If GFitHelper lacks permissions, it requests sign-in. If they are held, it logs an
 * optional analytics event and posts an ErrorType on the default EventBus under the tag "sucHome".
 * A denial shows the fragment's snackbar, and a never-ask-again denial does nothing.
 */
package app.home.dialog;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralrilor.app.fitness.module.gfit.helper.GFitHelper;
import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;
import com.ralrilor.app.fitness.utils.LogEventConstant;

import java.util.List;

import org.simple.eventbus.EventBus;

import app.analytics.EventLogger;
import com.ralrilor.app.fitness.utils.PermissionResultListener;
import app.fitness.data.error.ErrorType;
import app.sensor.step.StepSensorHelper;

import kotlin.jvm.internal.Intrinsics;

public final class HomeClockInCallback implements PermissionResultListener {
    public final FragmentActivity activity;
    public final HomeFragment fragment;
    public final boolean showSuccess;

    @Override
    public void onRequestPermissionSuccess() {
        // The step sensor is registered whatever the GFitHelper permission state turns out to be.
        StepSensorHelper.registerStepSensor();
        GFitHelper gFitHelper = GFitHelper.INSTANCE;
        FragmentActivity currentActivity = this.activity;
        // activity must be non-null, or these checks throw NullPointerException.
        Intrinsics.checkNotNullExpressionValue(currentActivity, "it");
        if (!gFitHelper.hasPermissions(currentActivity)) {
            gFitHelper = GFitHelper.INSTANCE;
            currentActivity = this.activity;
            Intrinsics.checkNotNullExpressionValue(currentActivity, "it");
            // Nothing is logged or posted on this path.
            gFitHelper.requestSignIn(currentActivity, 1001);
        } else {
            // showSuccess only controls the analytics event; the EventBus post happens either way.
            if (this.showSuccess) {
                Intrinsics.checkNotNullParameter(LogEventConstant.home_clock_fit_success, "logEventConstant");
                FirebaseAnalytics analytics = EventLogger.firebaseAnalytics;
                if (analytics != null) {
                    analytics.logEvent("home_clock_fit_success", null);
                }
            }

            EventBus.getDefault().post(new ErrorType(), "sucHome");
        }

    }

    @Override
    public void onRequestPermissionFailure(List<String> permissions) {
        this.fragment.showSnackBar();
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
    }

    public HomeClockInCallback(FragmentActivity activity, HomeFragment fragment, boolean showSuccess) {
        this.activity = activity;
        this.fragment = fragment;
        this.showSuccess = showSuccess;
    }
}
