/*
 * Retrofit endpoints that POST the user's training, clock-in and weight data and profile updates
 * as prepared request bodies; every method returns the server's BaseResponse wrapper. The suspend
 * methods must be called from a coroutine, while batchAddTrainsRx returns the same call as an
 * RxJava Observable, which sends the request only once it is subscribed.
 */
package app.fitness.data.api

import com.ralrilor.app.fitness.app.service.entity.UploadMarkResponse
import com.ralrilor.app.fitness.app.service.entity.UploadTrainResponse
import com.ralrilor.app.fitness.arms.base.BaseResponse

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 数据上传 API
 */
interface DataUploadApi {

  @POST("/userdata/saveData")
  suspend fun saveTrainData(@Body body: RequestBody): BaseResponse<UploadTrainResponse>

  /**
   * Same endpoint as batchAddTrainsRx; this form suspends until the response arrives.
   */
  @POST("/user/train/batchAdd/v2")
  suspend fun batchAddTrains(@Body body: RequestBody): BaseResponse<Map<String, String>>

  @POST("/userdata/saveClockInData")
  suspend fun saveMarkData(@Body body: RequestBody): BaseResponse<UploadMarkResponse>

  /**
   * saveTrainData and saveWeightData share the UploadTrainResponse result type.
   */
  @POST("/userdata/saveWeightData")
  suspend fun saveWeightData(@Body body: RequestBody): BaseResponse<UploadTrainResponse>

  @POST("/user/update")
  suspend fun updateUser(@Body body: RequestBody): BaseResponse<String>

  @POST("/user/train/batchAdd/v2")
  fun batchAddTrainsRx(@Body body: RequestBody): Observable<BaseResponse<Map<String, String>>>
}
