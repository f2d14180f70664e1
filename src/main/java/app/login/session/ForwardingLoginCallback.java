/*
 * Wraps a LoginCallback so that each of the three outcomes goes to the delegate when one is set.
 * CoroutineUtils.reset() is then called after the delegate returns, and also when the delegate is
 * null.
 */
package app.login.session;

import com.ralrilor.authorize.core.result.LoginResult;

import auth.login.LoginCallback;
import app.splash.animation.CoroutineUtils;

public class ForwardingLoginCallback extends LoginCallback {

    public LoginCallback delegate;

    public ForwardingLoginCallback(LoginCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onCancel() {
        if (this.delegate != null) {
            this.delegate.onCancel();
        }
        CoroutineUtils.reset();
    }

    @Override
    public void onResult(LoginResult result) {
        if (this.delegate != null) {
            this.delegate.onResult(result);
        }
        CoroutineUtils.reset();
    }

    @Override
    public void onError(Exception exception, int errorCode) {
        if (this.delegate != null) {
            this.delegate.onError(exception, errorCode);
        }
        CoroutineUtils.reset();
    }

}
