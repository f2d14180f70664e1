/*
 * Relays the outcome of a permission request to a GuideAuthActivity: a grant calls its static
 * retryAuth, a plain denial calls its static showSnackBar, and a denial marked never-ask-again
 * triggers nothing.
 */
package app.fitness.gfit.guide;

import com.ralrilor.app.fitness.module.gfit.ui.GuideAuthActivity;

import com.ralrilor.app.fitness.utils.PermissionResultListener;

import java.util.List;

public final class GuideAuthCallback implements PermissionResultListener {
    public final GuideAuthActivity activity;

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> list) {
    }

    @Override
    public void onRequestPermissionSuccess() {
        GuideAuthActivity.retryAuth(this.activity);
    }

    @Override
    public void onRequestPermissionFailure(List<String> list) {
        GuideAuthActivity.showSnackBar(this.activity);
    }

    public GuideAuthCallback(GuideAuthActivity activity) {
        this.activity = activity;
    }
}
