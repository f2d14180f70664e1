package auth.login.provider;

import android.app.Activity;

import com.ralrilor.authorize.core._ReenterActivity;

import auth.login.LoginCallback;

/**
 * Facebook login: the result's token is a FaceBookToken, whose access token LoginHelper sends as the
 * code.
 */
public class FacebookProvider extends ThirdPartyProvider {

    public FacebookProvider(Activity activity, LoginCallback callback, boolean silent) {
        super(activity, callback, silent);
    }

    @Override
    public void start() {
        _ReenterActivity.request(_ReenterActivity.FACEBOOK, this);
    }
}
