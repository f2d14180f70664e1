/*
 * Result listener for binding a Facebook account on the account screen. On success it sets the
 * activity's facebookBound flag, checks the switch and marks the shared UserInfo as bound before
 * saving it. Every failure path and onFinish uncheck the switch. For code 10402, onFinishError
 * refreshes the session token and, once a new token arrives, starts Facebook authorization again.
 */
package app.feedback.ui;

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

public final class FacebookBindCallback implements ResultListener {
    public final MyAccountActivity activity;

    public FacebookBindCallback(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // The flag, the switch and the UserInfo flag are all set before saveUserInfo, so the saved
        // info already records the binding.
        this.activity.facebookBound = true;
        SwitchButton switch_facebook = (SwitchButton) this.activity._$_findCachedViewById(R$id.switch_facebook);
        Intrinsics.checkNotNullExpressionValue(switch_facebook, "switch_facebook");
        switch_facebook.setChecked(true);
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
        userInfo.setBindFacebook(true);
        MyAccountActivity.getViewModel(this.activity).saveUserInfo();
        MyAccountActivity.logBindOtherPage(this.activity);
    }

    @Override
    public void onError(Throwable throwable, int i) {
        Throwable th = throwable;
        int i2 = i;
        MyAccountActivity.getX(this.activity);
        if (th != null) {
            th.getMessage();
        }
        // The switch is unchecked for every error, but only code 10421 also shows the
        // bind_other_error toast.
        MyAccountActivity.uncheckFacebook(this.activity);
        if (i2 == 10421) {
            CoroutineUtils.showToast(this.activity, R.string.bind_other_error);
        }

    }

    @Override
    public void onFinishError(Throwable throwable, int i) {
        int i2 = i;
        MyAccountActivity.uncheckFacebook(this.activity);
        if (i2 == 10402) {
            // The retry runs only after a new token arrives through onToken; if the token refresh
            // fails, the switch stays unchecked and no retry happens.
            LoginHelper.refreshSessionToken(new AuthListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onToken(String s, String s2) {
                    MyAccountActivity.authorizeFacebook(FacebookBindCallback.this.activity);
                }

                @Override
                public void onTokenError(Throwable throwable) {
                    MyAccountActivity.getX(FacebookBindCallback.this.activity);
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
        // Sets the switch to unchecked, the same as the error paths.
        MyAccountActivity.uncheckFacebook(this.activity);
    }

}
