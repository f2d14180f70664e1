package app.fitness.data.api;

import com.ralrilor.app.fitness.app.service.entity.ResponseLogin;
import com.ralrilor.app.fitness.arms.base.BaseResponse;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 用户信息 API
 */
public interface UserInfoApi {

  /**
   * Posts the body unchanged; the response wraps ResponseLogin in BaseResponse.
   */
  @POST("/user/info")
  Object fetchUserInfo(@Body RequestBody body, Continuation<? super BaseResponse<ResponseLogin>> callback);

}
