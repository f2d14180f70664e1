/*
 * Login listener for Google sign-in. On a successful login it logs click_login_google_suc to
 * analytics when that is set up, then passes the LoginBean to LoginActivity.login. Both onError
 * and onFailure show the net_error toast, whatever the throwable or code.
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

public final class GoogleLoginCallback implements LoginListener {
    public final LoginActivity activity;

    public GoogleLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLogin(LoginBean loginBean) {
        // The analytics event name comes from the enum constant's name, so renaming the constant
        // changes the logged event.
        LogEventConstant logEventConstant = LogEventConstant.click_login_google_suc;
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
        // Login continues whether or not the analytics event was sent.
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
        // Handled exactly like onError.
        Throwable th = throwable;
        LoginActivity.getPageName(this.activity);
        if (th != null) {
            th.getMessage();
        }
        ToastUtils.showShort(R.string.net_error);
    }
}
