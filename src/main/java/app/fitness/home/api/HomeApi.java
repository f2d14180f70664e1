/*
 * Retrofit endpoints for the home plan and the splash page. Each takes a prebuilt JSON body from
 * FitnessDataHandler.jsonBody and returns a cold Observable of the parsed reply.
 */
package app.fitness.home.api;

import com.ralrilor.app.fitness.module.home.model.entity.SplashDataEntity;
import com.ralrilor.app.fitness.module.home.model.entity.TrainCategoryHomeEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface HomeApi {
    @POST("/train/recommend/v2")
    Observable<TrainCategoryHomeEntity> fetchTrainCategoryHome(@Body RequestBody body);

    @POST("/page/splash")
    Observable<SplashDataEntity> fetchSplashData(@Body RequestBody body);
}
