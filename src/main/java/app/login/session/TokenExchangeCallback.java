/*
 * Runs after a provider SDK sign-in started from LoginHelper.startTokenAuthorize. It takes the
 * provider token from the LoginResult and posts it, together with the logged-in user's access
 * token and openid, to the bindThird endpoint, then reports the outcome to a SoftResultListener.
 * Cancel and error from the SDK go straight to the underlying ResultListener, which is read
 * through its soft reference and skipped if cleared. The login type, the tokens and the listener
 * are fixed at construction.
 */
package app.login.session;

import com.ralrilor.authorize.core.result.BaseToken;
import com.ralrilor.authorize.core.result.FaceBookToken;
import com.ralrilor.authorize.core.result.GoogleToken;
import com.ralrilor.authorize.core.result.LoginResult;
import com.ralrilor.casLogin.enmu.Provider;

import auth.login.LoginCallback;
import network.api.ApiClient;
import network.callback.ApiCallback;
import auth.listener.ResultListener;
import auth.listener.SoftResultListener;
import app.splash.animation.CoroutineUtils;
import util.json.AppContextHolder;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public final class TokenExchangeCallback extends LoginCallback {
    public final int loginType;
    public final String accessToken;
    public final String openid;
    /**
     * Holds the caller's ResultListener in a SoftReference (its listener field). onCancel and
     * onError read that reference directly, while the API callbacks go through the wrapper's own
     * methods.
     */
    public final SoftResultListener callbackWrapper;

    @Override
    public void onCancel() {
        SoftResultListener callbackWrapper = this.callbackWrapper;
        if (callbackWrapper != null) {
            SoftReference<ResultListener> reference = callbackWrapper.listener;
            if (reference != null) {
                ResultListener listener = reference.get();
                if (listener != null) {
                    // A cancelled sign-in is reported as onFinish, not as an error.
                    listener.onFinish();
                }
            }
        }
    }

    @Override
    public void onError(Exception exception, int errorCode) {
        SoftResultListener callbackWrapper = this.callbackWrapper;
        if (callbackWrapper != null) {
            SoftReference<ResultListener> reference = callbackWrapper.listener;
            if (reference != null) {
                ResultListener listener = reference.get();
                if (listener != null) {
                    listener.onError(exception, errorCode);
                }
            }
        }
    }

    @Override
    public void onResult(LoginResult result) {
        final ApiClient apiClient = new ApiClient();
        String code = null;
        Provider provider = null;
        // Type 9 expects a GoogleToken and sends its ID token, and type 7 expects a FaceBookToken
        // and sends its access token bean's token. Every other type sends the base token's access
        // token under the GOOGLE provider. A token of the wrong class for its type throws
        // ClassCastException.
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
        final String accessToken = this.accessToken;
        final String openid = this.openid;
        final ApiCallback<String> apiCallback = new ApiCallback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                SoftResultListener convertListener = callbackWrapper;
                if (convertListener != null) {
                    convertListener.onFinishError(t, -1);
                }
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                final String wrapperBody = response.body();
                // Success needs code 0 in the JSON body. A missing code reads as -1 and, like any
                // other nonzero code, is reported with msg as an IllegalArgumentException.
                final int code = AppContextHolder.optInt(wrapperBody, "code", -1);
                final String msg = AppContextHolder.optString(wrapperBody, "msg", "");
                if (code == 0) {
                    if (callbackWrapper != null) {
                        callbackWrapper.onSuccess();
                    }
                } else {
                    if (callbackWrapper != null) {
                        callbackWrapper.onFinishError(new IllegalArgumentException(msg), code);
                    }
                }
            }
        };
        final Map<String, String> map = new HashMap<>();
        // The provider code is sent together with the existing account's access token and openid
        // and with the client id and secret from CoroutineUtils.
        map.put("access_token", accessToken);
        map.put("openid", openid);
        map.put("client_id", CoroutineUtils.clientId);
        map.put("client_secret", CoroutineUtils.clientSecret);
        map.put("code", code);
        map.put("provider", provider.value);
        final RequestBody requestBody = apiClient.buildBody(map);
        final Call<String> call = apiClient.service.bindThird(requestBody);
        apiClient.enqueue(call, apiCallback);
    }

    public TokenExchangeCallback(int loginType, String accessToken, String openid, SoftResultListener callbackWrapper) {
        super();
        this.loginType = loginType;
        this.accessToken = accessToken;
        this.openid = openid;
        this.callbackWrapper = callbackWrapper;
    }
}
