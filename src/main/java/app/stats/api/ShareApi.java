/*
 * Retrofit endpoint that posts a request body to /share/course; the returned call yields a
 * ShareEntity.
 */
package app.stats.api;

import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.ShareEntity;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ShareApi {

    @POST("/share/course")
    Call<ShareEntity> shareCourse(@Body RequestBody body);

}
