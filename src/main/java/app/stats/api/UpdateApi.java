/*
 * Retrofit endpoints for the update check; both post a body to /app/check with a Domain-Name
 * header of update. One returns an RxJava Observable. The other takes a Continuation and delivers
 * its result through it, as a Kotlin suspend function does.
 */
package app.stats.api;

import com.ralrilor.app.fitness.arms.base.BaseResponse;
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.UpdateEntity;

import io.reactivex.Observable;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface UpdateApi {

    @Headers("Domain-Name:update")
    @POST("/app/check")
    Observable<BaseResponse<UpdateEntity>> checkUpdate(@Body RequestBody body);

    @Headers("Domain-Name:update")
    @POST("/app/check")
    Object checkUpdateSuspend(@Body RequestBody requestBody, Continuation<? super BaseResponse<UpdateEntity>>  continuation);
}
