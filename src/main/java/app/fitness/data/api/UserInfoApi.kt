/*
 * Retrofit endpoint that POSTs a prepared body to the user-info path and suspends for
 * BaseResponse<ResponseLogin>.
 */
package app.fitness.data.api

import com.ralrilor.app.fitness.app.service.entity.ResponseLogin
import com.ralrilor.app.fitness.arms.base.BaseResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 用户信息 API
 */
interface UserInfoApi {

  @POST("/user/info")
  suspend fun fetchUserInfo(@Body body: RequestBody): BaseResponse<ResponseLogin>

}
