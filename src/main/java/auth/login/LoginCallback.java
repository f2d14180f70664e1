package auth.login;

import com.ralrilor.authorize.core.result.LoginResult;

/**
 * Where a provider sign-in ends: the provider's token, a cancel, or an error with its code.
 */
public abstract class LoginCallback {

    public abstract void onResult(LoginResult result);

    public abstract void onCancel();

    public abstract void onError(Exception exception, int errorCode);
}
