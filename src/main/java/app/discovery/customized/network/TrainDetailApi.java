/*
 * Retrofit service: fetchTrainDetail posts the given raw request body to /train/detail/v2 and
 * emits the reply parsed as a TrainCategoryEntity.
 */
package app.discovery.customized.network;

import com.ralrilor.app.fitness.module.home.model.entity.TrainCategoryEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TrainDetailApi {

    /**
     * 课程详情api
     *
     * @param fetchDetailBody 请求Body
     */
    @POST("/train/detail/v2")
    Observable<TrainCategoryEntity> fetchTrainDetail(@Body RequestBody fetchDetailBody);
}
