/*
 * Handles the outcome of a permission request. On success it starts step counting, then either
 * asks for Google Fit sign-in when the activity lacks Fit permissions or, if they are already
 * granted, posts an event tagged "sucMine" on the default EventBus. A plain denial shows the
 * activity-recognition snackbar for lazyClick.getOuter(), and a never-ask-again denial does
 * nothing.
 */
package app.remind.nav;

import androidx.fragment.app.FragmentActivity;

import app.fitness.data.error.ErrorType;
import com.ralrilor.app.fitness.utils.PermissionResultListener;
import app.sensor.step.StepSensorHelper;
import com.ralrilor.app.fitness.module.gfit.helper.GFitHelper;
import com.ralrilor.app.fitness.module.mine.ui.fragment.LazyClickListener;
import com.ralrilor.app.fitness.module.mine.ui.fragment.MineFragment;

import java.util.List;

import org.simple.eventbus.EventBus;

public final class GFitPermissionCallback implements PermissionResultListener {
    public final FragmentActivity activity;
    public final LazyClickListener lazyClick;

    public GFitPermissionCallback(FragmentActivity activity, LazyClickListener lazyClick) {
        this.activity = activity;
        this.lazyClick = lazyClick;
    }

    @Override
    public void onRequestPermissionSuccess() {
        // The step sensor is registered before the Fit check, so registration happens in both
        // branches.
        StepSensorHelper.registerStepSensor();
        GFitHelper gFitHelper = GFitHelper.INSTANCE;
        FragmentActivity it1 = activity;
        if (!gFitHelper.hasPermissions(it1)) {
            // Ask for Google Fit access before refreshing
            gFitHelper.requestSignIn(it1, 1002);
        } else {
            EventBus.getDefault().post(new ErrorType(), "sucMine");
        }
    }

    @Override
    public void onRequestPermissionFailure(List<String> deniedPermissions) {
        MineFragment.showActivityRecognitionSnackBar(lazyClick.getOuter());
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> neverAskAgainPermissions) {
    }

}
