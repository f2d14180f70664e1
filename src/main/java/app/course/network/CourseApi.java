/*
 * Declares the Retrofit endpoints for recommendations, evaluation data, course detail and the
 * action list. Each endpoint returns an RxJava Observable that performs its HTTP call when
 * subscribed.
 */
package app.course.network;

import com.ralrilor.app.fitness.module.course.model.entity.EvaluationReceiveEntity;
import com.ralrilor.app.fitness.module.course.model.entity.EvaluationRespone;
import com.ralrilor.app.fitness.module.course.model.entity.RecommendListEntity;
import com.ralrilor.app.fitness.module.debug.DebugActionEntity;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.CourseListEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The three POST endpoints take a prebuilt RequestBody, so the caller chooses the content type and
 * serialization. The two GET endpoints send their arguments as query parameters. Course detail is
 * keyed by course code plus language, and the action list by gender, language and version.
 */
public interface CourseApi {

    /**
     * train/recommend
     * */
    @POST("/train/recommend")
    Observable<RecommendListEntity> getRecommendList(
        @Body
            RequestBody requestBody);

    /**
     * userdata/evaluationDataList
     * */
    @POST("/userdata/evaluationDataList")
    Observable<EvaluationReceiveEntity> getEvaluationList(
        @Body
            RequestBody requestBody);

    /**
     * userdata/saveEvaluationData
     * */
    @POST("/userdata/saveEvaluationData")
    Observable<EvaluationRespone> saveEvaluation(
        @Body
            RequestBody requestBody);

    /**
     * course/detail
     * */
    @GET("/course/detail")
    Observable<CourseListEntity> getCourseDetail(
        @Query("courseCode")
            String courseCode, @Query("lan")
            String lan);

    /**
     * action/list
     * */
    @GET("/action/list")
    Observable<DebugActionEntity> getActionList(
        @Query("gender")
            String gender, @Query("lan")
            String lan, @Query("version")
            String version);
}
