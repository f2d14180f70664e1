package app.fitness.data.api;

import com.ralrilor.app.fitness.app.service.entity.ResponseIncrementRes;
import com.ralrilor.app.fitness.app.service.entity.ResponseJoinTrain;
import com.ralrilor.app.fitness.app.service.entity.ResponseMark;
import com.ralrilor.app.fitness.app.service.entity.ResponseTrainDetail;
import com.ralrilor.app.fitness.app.service.entity.ResponseTrainListInfo;
import com.ralrilor.app.fitness.app.service.entity.ResponseWeightListInfo;
import com.ralrilor.app.fitness.arms.base.BaseResponse;
import com.ralrilor.app.fitness.module.home.model.entity.TrainCategoryEntity;

import com.google.gson.JsonObject;

import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TrainApi {

  /**
   * Despite POST, every argument goes into the query string and no body is sent. Retrofit leaves
   * out any null String argument.
   */
  @POST("/page/find")
  Object findPage(
      @Query("openId") String openId,
      @Query("accessToken") String accessToken,
      @Query("gender") String gender,
      @Query("lan") String lan,
      @Query("isSubscribed") boolean isSubscribed,
      @Query("grade") String grade,
      Continuation<? super BaseResponse<JsonObject>> callback
  );

  /**
   * Body-based, like the clock-in and weight lists. The caller builds the RequestBody.
   */
  @POST("/userdata/dataList")
  Object fetchTrainDataList(@Body RequestBody body, Continuation<? super BaseResponse<ResponseTrainListInfo>> callback);

  @POST("/train/detail/v2")
  Object fetchTrainDetail(@Query("trainId") String trainId, @Query("lan") String language, Continuation<? super BaseResponse<TrainCategoryEntity>> callback);

  /**
   * Retrofit repeats trainIds once per array element, so an empty array sends no trainIds. Results
   * come back keyed by string.
   */
  @POST("/train/details")
  Object fetchTrainDetails(@Query("trainIds") String[] trainIds, @Query("lan") String lan, Continuation<? super BaseResponse<Map<String, ResponseTrainDetail>>> callback);

  /**
   * The only method returning Call. The caller must execute or enqueue it, or no request is made.
   */
  @POST("/res/v1")
  Call<BaseResponse<ResponseIncrementRes>> fetchIncrementRes(@Query("version") String version, @Query("lan") String lan);

  /**
   * Credentials and language travel as query parameters, the same as findPage.
   */
  @POST("/user/train/simpleList")
  Object fetchTrainSimpleList(@Query("openId") String openId, @Query("accessToken") String accessToken, @Query("lan") String language, Continuation<? super BaseResponse<ResponseJoinTrain>> callback);

  @POST("/userdata/clockInDataList")
  Object fetchClockInDataList(@Body RequestBody body, Continuation<? super BaseResponse<ResponseMark>> callback);

  @POST("/userdata/weightDataList")
  Object fetchWeightDataList(@Body RequestBody body, Continuation<? super BaseResponse<ResponseWeightListInfo>> callback);
}
