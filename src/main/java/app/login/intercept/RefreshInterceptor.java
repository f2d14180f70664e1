/*
 * Supplies TokenInterceptor's refresh and re-sign steps and leaves storing the new tokens to a
 * subclass through saveToken. refreshToken takes the current user's refresh token, gets new tokens
 * from TokenService, writes them back to that user and then calls saveToken. signRequest uses the
 * resulting NoxToken to rebuild a POST request's form or JSON body, so the retry carries the new
 * credentials.
 */
package app.login.intercept;

import app.logging.Logger;

import app.login.TokenService;

import app.login.session.UserSession;

import app.splash.animation.CoroutineUtils;

import com.ralrilor.casLogin.bean.pojo.NoxToken;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RefreshInterceptor extends TokenInterceptor {

    public RefreshInterceptor() {
    }

    @Override
    public NoxToken refreshToken() {
        NoxToken token = null;

        try {
            // The user is loaded from UserSession only when none is cached. If neither source has
            // one, no refresh is tried and null is returned.
            if(CoroutineUtils.currentUser == null) {
                CoroutineUtils.currentUser = UserSession.getInstance().getUser();
            }

            if(CoroutineUtils.currentUser != null) {
                Logger.log("b", "RefreshToken:\t***");
                TokenService service = new TokenService();
                NoxToken token1 = service.refreshToken(CoroutineUtils.currentUser.getRefreshToken());
                // Success needs code 0 and a non-empty access token. The user is updated in memory
                // before saveToken, so both hold the same values.
                if (token1 != null && !CoroutineUtils.isEmpty(token1.getAccess_token()) && token1.getCode() == 0){
                    CoroutineUtils.currentUser.setAccessToken(token1.getAccess_token());
                    CoroutineUtils.currentUser.setOpenid(token1.getOpenid());
                    CoroutineUtils.currentUser.setRefreshToken(token1.getRefresh_token());

                    // 保存刷新的token
                    this.saveToken(token1.getAccess_token(), token1.getOpenid(), token1.getRefresh_token());
                    return token1;
                }
                // A 10404 token is passed back unchanged so the caller can report an
                // authentication failure; nothing is saved.
                if (token1 != null && token1.getCode() == 10404){
                    return token1;
                }


            }

            return token;
        } catch (Exception e) {
            // Any exception, including one from saveToken, gives null, which the caller treats as
            // a failed refresh without calling onAuthFailure.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public Request signRequest(Request request, NoxToken token) {
        Request mnewRequest = null;
        // Form fields keep their order. Only access_token, openid and refresh_token take the new
        // token values; every other field is copied as is.
        if(request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            FormBody.Builder builder = new FormBody.Builder();
            if(body != null) {
                for(int i = 0; i < body.size(); ++i) {
                    String name = body.name(i);
                    String value = null;
                    if("access_token".equals(name)) {
                        value = token.getAccess_token();
                        builder.add(name, value);
                    } else if("openid".equals(name)) {
                        value = token.getOpenid();
                        builder.add(name, value);
                    } else if ("refresh_token".equals(name)) {
                        value = token.getRefresh_token();
                        builder.add(name, value);
                    } else {
                        builder.add(body.name(i), body.value(i));
                    }
                }
                // The rebuilt body is always sent with POST; the caller only re-signs POST
                // requests.
                mnewRequest = request.newBuilder().post(builder.build()).build();
            }

        } else if(request.body() instanceof RequestBody) {
            try {
                MediaType bodyMediaType = request.body().contentType();
                String bodyType = bodyMediaType != null ? bodyMediaType.subtype() : null;
                // Only bodies whose media subtype is exactly "json" are rewritten; a text/plain
                // body, for example, leaves the result null.
                if(CoroutineUtils.equals(bodyType, "json")) {
                    RequestBody requestBody = request.body();
                    Buffer requestBuffer = new Buffer();
                    if(requestBody != null) {
                        requestBody.writeTo(requestBuffer);
                        Charset charset = StandardCharsets.UTF_8;
                        MediaType contentType = requestBody.contentType();
                        if(contentType != null) {
                            // The content type's charset is used if present, otherwise UTF-8. With
                            // a non-null default this never returns null.
                            charset = contentType.charset(charset);
                            if(charset != null) {
                                String json = requestBuffer.readString(charset);
                                JSONObject jsonObject = new JSONObject(json);
                                // The signature hashes the client id, the client secret and the
                                // new refresh token.
                                String sign = TokenService.signParams(CoroutineUtils.clientId, CoroutineUtils.clientSecret, token.getRefresh_token());
                                // Keys are replaced only when already present with a non-empty
                                // value; absent or empty keys are not added.
                                if(!CoroutineUtils.isEmpty(jsonObject.optString("access_token"))) {
                                    jsonObject.put("access_token", token.getAccess_token());
                                }

                                if(!CoroutineUtils.isEmpty(jsonObject.optString("openid"))) {
                                    jsonObject.put("openid", token.getOpenid());
                                }

                                if(!CoroutineUtils.isEmpty(jsonObject.optString("sign"))) {
                                    jsonObject.put("sign", sign);
                                }

                                RequestBody body = RequestBody.create(jsonObject.toString(), requestBody.contentType());
                                mnewRequest = request.newBuilder().post(body).build();
                            }
                        }
                    }
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }

        // Null means nothing was rewritten (unsupported body, read error or parse error), so the
        // caller keeps the original response.
        return mnewRequest;
    }

    /**
     * Called after each successful refresh with the values just written to the current user.
     */
    public abstract void saveToken(String accessToken, String openid, String refreshToken);

}
