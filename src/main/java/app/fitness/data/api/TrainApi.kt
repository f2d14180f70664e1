/*
 * Retrofit endpoints that read training content and the user's stored records from the server. All
 * of them are POSTs. Most pass their arguments as URL query parameters; the three user-data lists
 * take a prepared RequestBody instead. fetchIncrementRes alone returns a Retrofit Call, which the
 * caller must execute or enqueue, while the others suspend until the response arrives.
 */
package app.fitness.data.api

import com.ralrilor.app.fitness.app.service.entity.ResponseIncrementRes
import com.ralrilor.app.fitness.app.service.entity.ResponseJoinTrain
import com.ralrilor.app.fitness.app.service.entity.ResponseMark
import com.ralrilor.app.fitness.app.service.entity.ResponseTrainDetail
import com.ralrilor.app.fitness.app.service.entity.ResponseTrainListInfo
import com.ralrilor.app.fitness.app.service.entity.ResponseWeightListInfo
import com.ralrilor.app.fitness.arms.base.BaseResponse
import com.ralrilor.app.fitness.module.home.model.entity.TrainCategoryEntity

import com.google.gson.JsonObject

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface TrainApi {

  /**
   * The page comes back as a raw JsonObject, so the caller parses it. Retrofit leaves a null query
   * argument out of the URL; isSubscribed, being a Boolean, is always sent.
   */
  @POST("/page/find")
  suspend fun findPage(
      @Query("openId") openId: String?,
      @Query("accessToken") accessToken: String?,
      @Query("gender") gender: String?,
      @Query("lan") lan: String?,
      @Query("isSubscribed") isSubscribed: Boolean,
      @Query("grade") grade: String?
  ): BaseResponse<JsonObject>

  @POST("/userdata/dataList")
  suspend fun fetchTrainDataList(@Body body: RequestBody): BaseResponse<ResponseTrainListInfo>

  @POST("/train/detail/v2")
  suspend fun fetchTrainDetail(@Query("trainId") trainId: String?, @Query("lan") language: String?): BaseResponse<TrainCategoryEntity>

  /**
   * Retrofit sends one trainIds parameter for each element of the array, so an empty array sends
   * none.
   */
  @POST("/train/details")
  suspend fun fetchTrainDetails(@Query("trainIds") trainIds: Array<String>, @Query("lan") lan: String?): BaseResponse<Map<String, ResponseTrainDetail>>

  @POST("/res/v1")
  fun fetchIncrementRes(@Query("version") version: String?, @Query("lan") lan: String?): Call<BaseResponse<ResponseIncrementRes>>

  @POST("/user/train/simpleList")
  suspend fun fetchTrainSimpleList(@Query("openId") openId: String?, @Query("accessToken") accessToken: String?, @Query("lan") language: String?): BaseResponse<ResponseJoinTrain>

  @POST("/userdata/clockInDataList")
  suspend fun fetchClockInDataList(@Body body: RequestBody): BaseResponse<ResponseMark>

  @POST("/userdata/weightDataList")
  suspend fun fetchWeightDataList(@Body body: RequestBody): BaseResponse<ResponseWeightListInfo>
}
