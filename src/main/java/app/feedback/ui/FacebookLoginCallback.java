/*
 * Login listener for Facebook sign-in. On a successful login it logs the click_login_facebook_suc
 * event and passes the LoginBean to LoginActivity.login. Both error callbacks show the generic
 * network-error toast.
 */
package app.feedback.ui;

import com.blankj.utilcode.util.ToastUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.mine.ui.LoginActivity;
import com.ralrilor.app.fitness.utils.LogEventConstant;
import com.ralrilor.casLogin.bean.pojo.LoginBean;

import kotlin.jvm.internal.Intrinsics;

import app.analytics.EventLogger;

import auth.listener.LoginListener;

public final class FacebookLoginCallback implements LoginListener {
    public final LoginActivity activity;

    public FacebookLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLogin(LoginBean loginBean) {
        // The event name sent to analytics is the enum constant's name, here
        // click_login_facebook_suc.
        LogEventConstant logEventConstant = LogEventConstant.click_login_facebook_suc;
        Intrinsics.checkNotNullParameter(logEventConstant, "logEventConstant");
        logEventConstant.name();
        // Only logged once Firebase Analytics has been set up
        FirebaseAnalytics analytics = EventLogger.firebaseAnalytics;
        if (analytics != null) {
            String eventName = logEventConstant.name();
            analytics.logEvent(eventName, null);
        }
        LoginActivity.getPageName(this.activity);
        System.currentTimeMillis();
        // Runs even when analytics is not set up, so logging never blocks the login.
        LoginActivity.login(this.activity, loginBean);
    }

    @Override
    public void onComplete() {
        LoginActivity.getPageName(this.activity);
    }

    @Override
    public void onError(Throwable throwable, int i) {
        Throwable th = throwable;
        LoginActivity.getPageName(this.activity);
        if (th != null) {
            th.getMessage();
        }
        ToastUtils.showShort(R.string.net_error);
    }

    @Override
    public void onFailure(Throwable throwable, int i) {
        // Shows the same toast as onError, and the throwable and code do not change the message.
        ToastUtils.showShort(R.string.net_error);
    }
}
