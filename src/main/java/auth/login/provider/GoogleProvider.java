package auth.login.provider;

import android.app.Activity;

import com.ralrilor.authorize.core._ReenterActivity;

import auth.login.LoginCallback;

/**
 * Google sign-in: the result's token is a GoogleToken, whose ID token LoginHelper sends as the code.
 */
public class GoogleProvider extends ThirdPartyProvider {

    public GoogleProvider(Activity activity, LoginCallback callback, boolean silent) {
        super(activity, callback, silent);
    }

    @Override
    public void start() {
        _ReenterActivity.request(_ReenterActivity.GOOGLE, this);
    }
}
