/*
 * Retrofit endpoint declarations for the login server. Each method posts a RequestBody built by
 * the caller and returns a Call that has not run yet. Third-party login and token refresh are
 * parsed into LoginBean; logout, binding and unbinding come back as raw strings.
 */
package app.login;

import com.ralrilor.casLogin.bean.pojo.LoginBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginApi {


    /**
     * 登录接口
     */
    @POST("login/third")
    Call<LoginBean> loginThird(@Body RequestBody body);

    /**
     * 登出接口
     */
    @POST("api/logout")
    Call<String> logout(@Body RequestBody body);

    /**
     * 第三方账号绑定接口
     */
    @POST("api/third/binding")
    Call<String> bindThird(@Body RequestBody body);

    /**
     * 第三方账号解绑接口
     */
    @POST("api/third/unbinding")
    Call<String> unbindThird(@Body RequestBody body);

    /**
     * 刷新TOKEN
     */
    @POST("oauth/token")
    Call<LoginBean> requestToken(@Body RequestBody body);
}
