package network.api.token;

import app.login.intercept.RefreshInterceptor;

/**
 * The token interceptor as the app hears from it: onToken and then onLogin with the tokens of each
 * refresh, onLogout when the server rejects the session (code 10404). onLogout is told whether the
 * rejected request went to the login host, whose callers handle what follows themselves.
 */
public abstract class TokenListener extends RefreshInterceptor {

    public abstract void onToken(String accessToken, String openid, String refreshToken);

    /**
     * The refreshed tokens again, for the app's own account record; extra is the refresh token.
     */
    public void onLogin(String accessToken, String openId, String extra) {
    }

    public abstract void onLogout(boolean skipActivity);

    @Override
    public void saveToken(String accessToken, String openid, String refreshToken) {
        onToken(accessToken, openid, refreshToken);
        onLogin(accessToken, openid, refreshToken);
    }

    @Override
    public void onAuthFailure(boolean isCasAppLoginModel) {
        onLogout(isCasAppLoginModel);
    }
}
