/*
 * Static entry points for the account flows: saving a login response, starting a provider SDK
 * sign-in either to log in or to link a provider to the current account, logging out, unlinking a
 * provider and refreshing the access token. The SDK flows do not call the SDK directly. They store
 * the login type, a ForwardingLoginCallback and a silent flag in CoroutineUtils and start
 * _ReenterActivity. launchProviderSdk reads those same fields, so they must be set before it runs.
 * Each network call uses a new ApiClient and reports back through a listener wrapper.
 */
package app.login.session;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ralrilor.authorize.core._ReenterActivity;
import com.ralrilor.authorize.core.result.BaseToken;
import com.ralrilor.authorize.core.result.FaceBookToken;
import com.ralrilor.authorize.core.result.GoogleToken;
import com.ralrilor.authorize.core.result.LoginResult;
import com.ralrilor.casLogin.bean.User;
import com.ralrilor.casLogin.bean.pojo.LoginBean;
import com.ralrilor.casLogin.enmu.GrandType;
import com.ralrilor.casLogin.enmu.Provider;
import com.ralrilor.casLogin.enmu.Scope;
import com.ralrilor.casLogin.exception.RefreshTokenInvalidException;

import auth.login.LoginCallback;
import auth.login.provider.FacebookProvider;
import auth.login.provider.GoogleProvider;
import auth.login.provider.ThirdPartyProvider;

import app.splash.animation.CoroutineUtils;
import auth.listener.AuthListener;
import auth.listener.LoginListener;
import auth.listener.OneShotLoginListener;
import auth.listener.ResultListener;
import auth.listener.SoftAuthListener;
import auth.listener.SoftResultListener;
import network.api.ApiClient;
import network.callback.ApiCallback;
import login.db.UserDao;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class LoginHelper {
    /**
     * Copies the openid and both tokens into the session user, creating one if needed, then sets
     * it again so UserSession mirrors the values into CoroutineUtils.currentUser. The database is
     * written only when the openid is non-empty; with an empty openid the tokens live only in
     * memory.
     */
    public static void saveLoginBean(LoginBean loginBean) {
        if (UserSession.getInstance().getUser() == null)
            UserSession.getInstance().setUser(new User());
        UserSession.getInstance().getUser().setOpenid(loginBean.getOpenid());
        UserSession.getInstance().getUser().setRefreshToken(loginBean.getRefreshToken());
        UserSession.getInstance().getUser().setAccessToken(loginBean.getAccessToken());
        UserSession.getInstance().setUser(UserSession.getInstance().getUser());
        if (!TextUtils.isEmpty(loginBean.getOpenid())) {
            UserDao.getInstance().resetCurrent(loginBean.getOpenid());
            UserDao.getInstance().saveLogin(loginBean, true);
        }
    }

    /**
     * Begins linking a provider account to the logged-in user. Without a session user holding both
     * an access token and an openid, it fails at once with code -2, and on that path listener is
     * called without a null check. Otherwise those credentials are captured in a
     * TokenExchangeCallback, which posts the provider token once the SDK returns.
     */
    public static void startTokenAuthorize(Context context, int type, ResultListener listener) {
        User currentUser = UserSession.getInstance().getUser();
        if (currentUser == null || TextUtils.isEmpty(currentUser.getAccessToken()) || TextUtils.isEmpty(currentUser.getOpenid())) {
            listener.onFinishError(new IllegalStateException("currentUser is null, please login  first!"), -2);
            return;
        }
        final String accessToken = currentUser.getAccessToken();
        final String openid = currentUser.getOpenid();
        final SoftResultListener resultProxy = new SoftResultListener(listener);
        final TokenExchangeCallback exchangeCallback = new TokenExchangeCallback(type, accessToken, openid, resultProxy);
        // These three static fields are the hand-off to launchProviderSdk. A later call to this
        // method or to loginWithProvider overwrites them, and ForwardingLoginCallback resets
        // CoroutineUtils after any outcome.
        CoroutineUtils.loginType = type;
        CoroutineUtils.callback = new ForwardingLoginCallback(exchangeCallback);
        CoroutineUtils.silent = false;
        _ReenterActivity.start(context, 10000);
    }

    /**
     * Builds the provider helper for the stored type: 9 gives GoogleProvider, 7 FacebookProvider
     * and 11 ThirdPartyProvider, each created with the stored callback and silent flag. Any other
     * type leaves currentHelper as it was, and it is started only if non-null.
     */
    public static void launchProviderSdk(Activity activity, int type) {
        if (type == 9)
            CoroutineUtils.currentHelper = new GoogleProvider(activity, CoroutineUtils.callback, CoroutineUtils.silent);
        else if (type == 7)
            CoroutineUtils.currentHelper = new FacebookProvider(activity, CoroutineUtils.callback, CoroutineUtils.silent);
        else if (type == 11)
            CoroutineUtils.currentHelper = new ThirdPartyProvider(activity, CoroutineUtils.callback, CoroutineUtils.silent);
        if (CoroutineUtils.currentHelper != null)
            CoroutineUtils.currentHelper.start();
    }

    /**
     * Logs the current user out on the server with the session's access token and openid. Local
     * state is cleared by LogoutCallback only after the server answers with code 0. A missing
     * login fails with -2, and here a null listener is tolerated.
     */
    public static void revokeAccess(final ResultListener listener) {
        final User currentUser = UserSession.getInstance().getUser();
        if (currentUser == null || TextUtils.isEmpty(currentUser.getAccessToken()) || TextUtils.isEmpty(currentUser.getOpenid())) {
            if (listener != null)
                listener.onFinishError(new IllegalStateException("currentUser is null, please login  first!"), -2);
            return;
        }
        final String accessToken = currentUser.getAccessToken();
        final String openid = currentUser.getOpenid();
        final SoftResultListener resultProxy = new SoftResultListener(listener);
        final ApiClient apiClient = new ApiClient();
        final LogoutCallback apiCallback = new LogoutCallback(resultProxy);
        Map<String, String> map = new HashMap<>();
        map.put("access_token", accessToken);
        map.put("openid", openid);
        RequestBody requestBody = apiClient.buildBody(map);
        Call<String> call = apiClient.service.logout(requestBody);
        apiClient.enqueue(call, apiCallback);
    }

    /**
     * Signs in with a provider SDK and then exchanges the provider token for this service's login
     * through loginThird. Every path calls the OneShotLoginListener's listener if it is still set
     * and then nulls it, so the caller hears at most one outcome. A cancelled SDK flow is reported
     * as onComplete and an SDK error as onFailure, while network and server errors use onError.
     */
    public static void loginWithProvider(final Context context, final int loginType, final LoginListener loginListener) {
        final OneShotLoginListener loginListenerProxy = new OneShotLoginListener(loginListener);
        final LoginCallback loginCallback = new LoginCallback() {
            @Override
            public void onResult(LoginResult result) {
                final ApiClient apiClient = new ApiClient();
                String code = null;
                Provider provider = null;
                // The token choice matches TokenExchangeCallback. Type 9 sends the Google ID
                // token, 7 sends the Facebook access token with provider FB, and any other type
                // sends the base access token labelled GOOGLE.
                if (loginType == 9) {
                    final GoogleToken googleToken = (GoogleToken) result.getToken();
                    code = googleToken.getIdToken();
                    provider = Provider.GOOGLE;
                } else {
                    final BaseToken token = result.getToken();
                    if (loginType == 7) {
                        final FaceBookToken faceBookToken = (FaceBookToken) token;
                        code = faceBookToken.getAccessTokenBean().token;
                        provider = Provider.FB;
                    } else {
                        code = token.getAccessToken();
                        provider = Provider.GOOGLE;
                    }
                }
                final ApiCallback<LoginBean> apiLoginCallback = new ApiCallback<LoginBean>() {
                    @Override
                    public void onFailure(Call<LoginBean> call, Throwable t) {
                        if (loginListenerProxy.listener != null) {
                            loginListenerProxy.listener.onError(t, -1);
                        }
                        loginListenerProxy.listener = null;
                    }

                    @Override
                    public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                        final LoginBean body = response.body();
                        if (body != null) {
                            // On code 0 the tokens are saved to the session and the database
                            // before onLogin runs, so the listener can already read the new user.
                            // Any other code is passed through as the error code.
                            if (body.getCode() == 0) {
                                LoginHelper.saveLoginBean(body);
                                String message = "onSuccess: \tloginListenerProxy\t" + String.valueOf(loginListenerProxy);
                                if (loginListenerProxy.listener != null) {
                                    loginListenerProxy.listener.onLogin(body);
                                }
                                loginListenerProxy.listener = null;
                            } else {
                                final Exception e = new Exception("response's body is null!");
                                final int code = body.getCode();
                                if (loginListenerProxy.listener != null) {
                                    loginListenerProxy.listener.onError(e, code);
                                }
                                loginListenerProxy.listener = null;
                            }
                            return;
                        }
                        // A null body, as Retrofit gives for a non-2xx response, is reported with
                        // code -1.
                        final Exception e = new Exception("response's body is null!");
                        if (loginListenerProxy.listener != null) {
                            loginListenerProxy.listener.onError(e, -1);
                        }
                        loginListenerProxy.listener = null;
                    }
                };
                final Scope scope = Scope.USER_INFO_FULL;
                final Map<String, String> map = new HashMap<>();
                map.put("client_id", CoroutineUtils.clientId);
                map.put("provider", provider.value);
                map.put("code", code);
                map.put("scope", scope.value);
                // deviceId is sent only when CoroutineUtils holds a non-empty one; client_id,
                // provider, code and scope are always sent.
                if (!CoroutineUtils.isEmpty(CoroutineUtils.deviceId))
                    map.put("deviceId", CoroutineUtils.deviceId);
                final RequestBody requestBody = apiClient.buildBody(map);
                final Call<LoginBean> call = apiClient.service.loginThird(requestBody);
                apiClient.enqueue(call, apiLoginCallback);
            }

            @Override
            public void onCancel() {
                if (loginListenerProxy.listener != null)
                    loginListenerProxy.listener.onComplete();
                loginListenerProxy.listener = null;
            }

            @Override
            public void onError(Exception exception, int errorCode) {
                if (loginListenerProxy.listener != null)
                    loginListenerProxy.listener.onFailure(exception, errorCode);
                loginListenerProxy.listener = null;
            }
        };
        CoroutineUtils.loginType = loginType;
        CoroutineUtils.callback = new ForwardingLoginCallback(loginCallback);
        CoroutineUtils.silent = false;
        _ReenterActivity.start(context, 10000);
    }

    /**
     * Requests new tokens with the refresh_token grant, sent as a form post with the client id and
     * secret. On code 0 the new tokens are saved through saveLoginBean and passed to onToken. A
     * null body or a nonzero code goes to onTokenError.
     */
    public static void refreshAccessToken(String refreshToken, final AuthListener authListener) {
        final SoftAuthListener authWrapper = new SoftAuthListener(authListener);
        final ApiClient apiClient = new ApiClient();
        final ApiCallback<LoginBean> apiCallback = new ApiCallback<LoginBean>() {
            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                String message = "onError: \tt\t" + t;
                // An invalid refresh token does not go to onTokenError. The listener's onStart is
                // called instead, read through the soft reference and skipped if that reference
                // has been cleared. All other failures go to onTokenError.
                if (t instanceof RefreshTokenInvalidException) {
                    if (authWrapper != null) {
                        SoftReference<AuthListener> reference = authWrapper.listener;
                        if (reference != null) {
                            AuthListener listener = reference.get();
                            if (listener != null) {
                                listener.onStart();
                            }
                        }
                    }
                } else {
                    if (authWrapper != null) {
                        authWrapper.onTokenError(t);
                    }
                }
            }

            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                final LoginBean loginBean = response.body();
                if (loginBean != null && loginBean.getCode() == 0) {
                    saveLoginBean(loginBean);
                    if (authWrapper != null) {
                        String accessToken = loginBean.getAccessToken();
                        String newRefreshToken = loginBean.getRefreshToken();
                        SoftReference<AuthListener> reference = authWrapper.listener;
                        if (reference != null) {
                            AuthListener listener = reference.get();
                            if (listener != null) {
                                listener.onToken(accessToken, newRefreshToken);
                            }
                        }
                    }
                } else {
                    if (authWrapper != null) {
                        authWrapper.onTokenError(new Exception("response.body() is null!"));
                    }
                }
            }
        };
        final FormBody.Builder builder = new FormBody.Builder();
        final FormBody formBody = builder.add("client_id", CoroutineUtils.clientId).add("client_secret", CoroutineUtils.clientSecret).add("grant_type", GrandType.REFRESH_TOKEN.value).add("refresh_token", refreshToken).build();
        apiClient.enqueue(apiClient.service.requestToken(formBody), apiCallback);
    }

    /**
     * Unlinks a provider from the logged-in account (api/third/unbinding). Every type except 7 maps
     * to GOOGLE. Only the provider name is sent, not a provider code.
     */
    public static void bindProvider(int type, final ResultListener listener) {
        // Like the other account calls, this needs a session user with both an access token and an
        // openid, else it fails with -2, and a null listener is allowed. The request's outcome is
        // reported by BindCallback.
        final User currentUser = UserSession.getInstance().getUser();
        if (currentUser == null || TextUtils.isEmpty(currentUser.getAccessToken()) || TextUtils.isEmpty(currentUser.getOpenid())) {
            if (listener != null)
                listener.onFinishError(new IllegalStateException("currentUser is null, please login  first!"), -2);
            return;
        }
        final String accessToken = currentUser.getAccessToken();
        final String openid = currentUser.getOpenid();
        final SoftResultListener resultProxy = new SoftResultListener(listener);
        final ApiClient apiClient = new ApiClient();
        Provider provider;
        if (type == 9)
            provider = Provider.GOOGLE;
        else if (type == 7)
            provider = Provider.FB;
        else
            provider = Provider.GOOGLE;
        final BindCallback apiCallback = new BindCallback(resultProxy);
        Map<String, String> map = new HashMap<>();
        map.put("access_token", accessToken);
        map.put("openid", openid);
        map.put("client_id", CoroutineUtils.clientId);
        map.put("client_secret", CoroutineUtils.clientSecret);
        map.put("provider", provider.value);
        final RequestBody requestBody = apiClient.buildBody(map);
        final Call<String> call = apiClient.service.unbindThird(requestBody);
        apiClient.enqueue(call, apiCallback);
    }

    /**
     * Reads the current user from the database rather than the session and refreshes with its
     * refresh token. With no stored user it reports onTokenError, unless authListener is null.
     */
    public static void refreshCurrentToken(AuthListener authListener) {
        final User currentUser = UserDao.getInstance().getCurrentUser();
        if (currentUser != null) {
            refreshAccessToken(currentUser.getRefreshToken(), authListener);
        } else {
            if (authListener != null) {
                authListener.onTokenError(new IllegalStateException("currentUser is null, please login  first!"));
            }
        }
    }

    /**
     * Same as refreshCurrentToken but starting from UserSession, whose getUser itself falls back
     * to the database. When no user exists, authListener is used without a null check.
     */
    public static void refreshSessionToken(AuthListener authListener) {
        if (UserSession.getInstance().getUser() != null) {
            refreshAccessToken(UserSession.getInstance().getUser().getRefreshToken(), authListener);
        } else {
            authListener.onTokenError(new IllegalStateException("currentUser is null, please login  first!"));
        }
    }

}
