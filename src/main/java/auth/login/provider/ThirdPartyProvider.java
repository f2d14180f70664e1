package auth.login.provider;

import android.app.Activity;

import com.ralrilor.authorize.core._ReenterActivity;
import com.ralrilor.authorize.core.result.LoginResult;

import auth.login.LoginCallback;

/**
 * A provider sign-in (LoginHelper.launchProviderSdk, type 11 here; GoogleProvider 9, FacebookProvider
 * 7): start() registers it with the sign-in screen (_ReenterActivity), and the screen's result or
 * cancel goes to the callback it was made with.
 */
public class ThirdPartyProvider implements _ReenterActivity.Callback {

    public final LoginCallback callback;

    /**
     * The activity is not kept: CoroutineUtils.currentHelper holds the provider statically. silent
     * (a sign-in without the screen) is false at every caller, and the screen always asks.
     */
    public ThirdPartyProvider(Activity activity, LoginCallback callback, boolean silent) {
        this.callback = callback;
    }

    public void start() {
        _ReenterActivity.request(11, this);
    }

    @Override
    public void onResult(LoginResult result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }

    @Override
    public void onCancel() {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
