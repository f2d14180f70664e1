/*
 * OkHttp interceptor that reads the JSON code of every 200 reply to drive token renewal. Code
 * 10402 triggers a refresh through the subclass's refreshToken and, for POST requests, one retry
 * with the body re-signed by signRequest. Code 10404, from the reply or from the refresh, ends in
 * onAuthFailure. Replies that are not JSON objects pass through with their content unchanged.
 */
package app.login.intercept;

import com.google.gson.JsonParseException;
import com.ralrilor.casLogin.bean.pojo.NoxToken;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.splash.animation.CoroutineUtils;

public abstract class TokenInterceptor implements Interceptor {

    public TokenInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request.newBuilder().build());
        // 请求url地址
        String hostName = request.url().host();
        // Passed to onAuthFailure to show whether the failing request went to the login server, by
        // matching the host against the release and debug login hosts.
        boolean isCasAppLoginModel = CoroutineUtils.equals(hostName, "login.example") || CoroutineUtils.equals(hostName, "10.8.7.243");

        if (response.code() == 200 && response.body() != null){
            // string() consumes and closes the body, so the response is rebuilt around the
            // buffered text for later readers, using JSON UTF-8 when no type was given.
            String content = response.body().string();
            MediaType contentType = response.body() != null && response.body().contentType() != null?response.body().contentType():MediaType.parse("application/json;charset=utf-8");
            response = response.newBuilder().body(ResponseBody.create(content, contentType)).build();
            try {
                JSONObject jsonObject = new JSONObject(content);
                // Missing or non-numeric codes read as 0 and pass through untouched.
                int code = jsonObject.optInt("code",0);
                if (code == 10402){
                    System.out.println("\tRetrofitLog\t====         \t10402\t\n\t"+request.url());
                    // Locking on this interceptor makes concurrent refreshes run one at a time.
                    synchronized(this) {
                        NoxToken token = this.refreshToken();
                        if(token == null || token.getAccess_token() == null || token.getAccess_token().trim().length() <= 0) {
                            if(token != null && token.getCode() == 10404) {
                                this.onAuthFailure(isCasAppLoginModel);
                            }
                        } else {
                            String method = request.method();
                            // GET and every method other than POST are not retried; the original
                            // 10402 response is returned.
                            boolean isTokenExpired = !"GET".equals(method);
                            Request re_request = null;
                            if(isTokenExpired && "POST".equals(method)) {
                                re_request = this.signRequest(request, token);
                            }

                            if(re_request != null) {
                                // A second proceed sends the request again; OkHttp allows this
                                // from application interceptors.
                                response = chain.proceed(re_request);
                            }
                        }

                        return response;
                    }
                } else {
                    if (code == 10404){
                        onAuthFailure(isCasAppLoginModel);
                    }
                }


            } catch (JsonParseException | JSONException e) {
                e.printStackTrace();
            }
        }



        return response;
    }

    public abstract NoxToken refreshToken();

    public abstract Request signRequest(Request request, NoxToken token);

    public abstract void onAuthFailure(boolean isCasAppLoginModel);
}
