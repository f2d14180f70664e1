package app.fitness.gfit.guide;

import com.ralrilor.app.fitness.module.gfit.ui.GuideAuthActivity;

import app.core.permission.PermissionResultListener;

import java.util.List;

/**
 * Sends permission results back to the guide screen: a grant retries auth, a denial shows a
 * snackbar.
 */
public final class GuideAuthCallback implements PermissionResultListener {
    public final GuideAuthActivity activity;

    @Override
    public void onNeverAskAgain(List<String> list) {
    }

    @Override
    public void onGranted() {
        GuideAuthActivity.retryAuth(this.activity);
    }

    @Override
    public void onDenied(List<String> list) {
        GuideAuthActivity.showSnackBar(this.activity);
    }

    public GuideAuthCallback(GuideAuthActivity activity) {
        this.activity = activity;
    }
}
