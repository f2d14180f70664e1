/*
 * Dialog dismiss handler that reads the user's target calorie from UserConfig and shows it on the
 * home fragment. The formatted value goes into tv_target_value and also becomes the circular
 * progress bar's maximum. It then asks the fragment's UserInfoViewModel to refresh and to sync
 * user info.
 */
package app.home.dialog;

import android.content.DialogInterface;
import android.widget.TextView;

import app.fitness.data.UserConfig;
import app.splash.animation.CoroutineUtils;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;
import com.ralrilor.app.fitness.module.splash.viewmodel.UserInfoViewModel;
import com.ralrilor.app.fitness.repository.entity.UserInfo;


public final class TargetDismissListener implements DialogInterface.OnDismissListener {
    public final HomeFragment fragment;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Float f;
        UserInfo userInfo = UserConfig.getUserInfo();
        // A null user info gives a target of 0, which the fallback below turns into 100; a stored
        // 250 is used unchanged for both the text and the progress maximum.
        if (userInfo != null) {
            f = Float.valueOf(userInfo.getTargetCalorie());
        } else {
            f = null;
        }
        float target = f != null ? f.floatValue() : 0.0f;
        // fall back to a default target when none is set
        if (target == 0.0f) {
            target = 100.0f;
        }
        // Views come from the fragment's view cache, and each update is skipped when its view is
        // not found.
        TextView textView = (TextView) this.fragment._$_findCachedViewById(R.id.tv_target_value);
        if (textView != null) {
            textView.setText(CoroutineUtils.formatNumber(Float.valueOf(target)));
        }
        CircularProgressBar circularProgressBar = (CircularProgressBar) this.fragment._$_findCachedViewById(R.id.circularProgressBar);
        if (circularProgressBar != null) {
            // The progress maximum is set to the shown target, so progress is measured against the
            // same number the user sees.
            circularProgressBar.setProgressMax(target);
        }
        UserInfoViewModel userInfoViewModel = this.fragment.getUserInfoViewModel();
        if (userInfoViewModel != null) {
            userInfoViewModel.refresh();
        }
        // Sends the changed profile (the new target) to the server, as the level dialog does for the grade.
        UserInfoViewModel userInfoViewModel2 = this.fragment.getUserInfoViewModel();
        if (userInfoViewModel2 != null) {
            userInfoViewModel2.syncUserInfo();
        }
    }

    public TargetDismissListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
