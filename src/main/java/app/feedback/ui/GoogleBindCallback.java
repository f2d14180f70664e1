/*
 * Result listener for binding a Google account, following the same steps as the Facebook bind
 * listener. On success it marks googleBound and the shared UserInfo as bound and saves them. Every
 * failure path and onFinish uncheck the Google switch. For code 10402, onFinishError refreshes the
 * session token and starts Google authorization again once a new token arrives.
 */
package app.feedback.ui;

import com.blankj.utilcode.util.ToastUtils;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.R$id;
import com.ralrilor.app.fitness.arms.widget.SwitchButton;
import com.ralrilor.app.fitness.module.mine.ui.MyAccountActivity;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import kotlin.jvm.internal.Intrinsics;

import app.fitness.data.UserConfig;
import app.splash.animation.CoroutineUtils;
import app.store.query.UserRepository;

import auth.listener.AuthListener;
import auth.listener.ResultListener;

import app.login.session.LoginHelper;

public final class GoogleBindCallback implements ResultListener {
    public final MyAccountActivity activity;

    public GoogleBindCallback(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        this.activity.googleBound = true;
        SwitchButton switch_google = (SwitchButton) this.activity._$_findCachedViewById(R$id.switch_google);
        Intrinsics.checkNotNullExpressionValue(switch_google, "switch_google");
        switch_google.setChecked(true);
        // Loads UserConfig.userInfo on first use from the repository's current user, or uses a new
        // UserInfo when no user is stored.
        if (UserConfig.userInfo == null) {
            UserInfo currentUser = UserRepository.getCurrentUser();
            UserConfig.userInfo = currentUser == null ? new UserInfo() : currentUser;
        }
        UserInfo userInfo = UserConfig.userInfo;
        if (userInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mUserInfo");
            throw null;
        }
        userInfo.setBindGoogle(true);
        // Saves only after the bind flag is set, so the stored info includes the Google binding.
        MyAccountActivity.getViewModel(this.activity).saveUserInfo();
        MyAccountActivity.logBindOtherPage(this.activity);
    }

    @Override
    public void onError(Throwable throwable, int i) {
        MyAccountActivity.uncheckGoogle(this.activity);
        // Every error unchecks the switch, but only code 10421 adds the bind_other_error toast.
        if (i == 10421) {
            ToastUtils.showShort(R.string.bind_other_error);
        }

    }

    @Override
    public void onFinishError(Throwable throwable, int i) {
        int i2 = i;
        MyAccountActivity.uncheckGoogle(this.activity);
        if (i2 == 10402) {
            // The retry runs only from onToken; if the token refresh fails, it ends with the
            // switch unchecked and no toast.
            LoginHelper.refreshSessionToken(new AuthListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onToken(String s, String s2) {
                    MyAccountActivity.authorizeGoogle(GoogleBindCallback.this.activity);
                }

                @Override
                public void onTokenError(Throwable throwable) {
                    MyAccountActivity.getX(GoogleBindCallback.this.activity);
                    if (throwable != null) {
                        throwable.getMessage();
                    }

                }
            });
        } else if (i2 == 10421) {
            CoroutineUtils.showToast(this.activity, R.string.bind_other_error);
        }

    }

    @Override
    public void onFinish() {
        // Unchecks the switch, the same as the error paths.
        MyAccountActivity.uncheckGoogle(this.activity);
    }

}
