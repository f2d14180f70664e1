package auth.network;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit 接口：用于与 Google API 交互
 */
public interface GoogleAuthApi {

    /**
     * 请求 OAuth 2.0 访问令牌。
     */
    @POST("oauth2/v4/token")
    Call<String> exchangeCode(@Body RequestBody body);

    /**
     * 获取用户信息。
     */
    @GET("oauth2/v2/userinfo")
    Call<String> fetchUserInfo(@Query("access_token") String accessToken);
}
