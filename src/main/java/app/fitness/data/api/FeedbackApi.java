/*
 * Declares a Retrofit suspend-style call that POSTs a feedback body to /feedback/v2 with header
 * Domain-Name:update, returning a BaseResponse of FeedBackResponse.
 */
package app.fitness.data.api;

import com.ralrilor.app.fitness.app.service.entity.FeedBackResponse;
import com.ralrilor.app.fitness.arms.base.BaseResponse;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 反馈 API
 */
public interface FeedbackApi {

  @POST("/feedback/v2")
  @Headers("Domain-Name:update")
  Object uploadFeedback(@Body RequestBody body, Continuation<? super BaseResponse<FeedBackResponse>> continuation);

}
