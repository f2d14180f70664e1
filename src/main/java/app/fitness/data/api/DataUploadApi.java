package app.fitness.data.api;

import com.ralrilor.app.fitness.app.service.entity.UploadMarkResponse;
import com.ralrilor.app.fitness.app.service.entity.UploadTrainResponse;
import com.ralrilor.app.fitness.arms.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 数据上传 API
 */
public interface DataUploadApi {

  @POST("/userdata/saveData")
  Object saveTrainData(@Body RequestBody body, Continuation<? super BaseResponse<UploadTrainResponse>> callback);

  /**
   * Same endpoint as batchAddTrainsRx; this form returns through the trailing parameter.
   */
  @POST("/user/train/batchAdd/v2")
  Object batchAddTrains(@Body RequestBody body, Continuation<? super BaseResponse<Map<String, String>>> callback);

  @POST("/userdata/saveClockInData")
  Object saveMarkData(@Body RequestBody body, Continuation<? super BaseResponse<UploadMarkResponse>> callback);

  /**
   * Shares UploadTrainResponse with saveTrainData, so response changes affect both.
   */
  @POST("/userdata/saveWeightData")
  Object saveWeightData(@Body RequestBody body, Continuation<? super BaseResponse<UploadTrainResponse>> callback);

  @POST("/user/update")
  Object updateUser(@Body RequestBody body, Continuation<? super BaseResponse<String>> callback);

  /**
   * Same endpoint as batchAddTrains, exposed as an RxJava Observable for reactive callers.
   */
  @POST("/user/train/batchAdd/v2")
  Observable<BaseResponse<Map<String, String>>> batchAddTrainsRx(@Body RequestBody body);
}
