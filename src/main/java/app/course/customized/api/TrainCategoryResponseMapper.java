/*
 * Prepares a fetched TrainCategoryEntity. apply takes it from the BaseResponse and picks its
 * record id from the user's stored custom trains, or else from the response. It then passes the
 * entity to the repository's CourseStateUpdater before returning it. The response must carry data.
 */
package app.course.customized.api;

import app.fitness.course.state.CourseStateUpdater;
import app.fitness.data.UserConfig;

import com.ralrilor.app.fitness.arms.base.BaseResponse;
import com.ralrilor.app.fitness.module.home.model.entity.TrainCategoryEntity;
import com.ralrilor.app.fitness.repository.entity.CustomTrainEntity;

import io.reactivex.functions.Function;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TrainCategoryResponseMapper<T, R> implements Function<T, R> {

    public final CustomizedDataHolder repository;

    public TrainCategoryResponseMapper(CustomizedDataHolder repository) {
        this.repository = repository;
    }

    @Override
    public Object apply(Object o) {
        BaseResponse it = (BaseResponse) o;
        Object obj;
        Intrinsics.checkNotNullParameter(it, "it");
        TrainCategoryEntity trainCategoryEntity = (TrainCategoryEntity) it.getData();

        UserConfig operator = UserConfig.INSTANCE;
        List<CustomTrainEntity> userInfoCustomTrain = operator.getUserInfo().getCustomTrain();
        // Despite its name, this holds the category code, the key used to find the user's custom
        // train.
        String recordId = trainCategoryEntity.getCategoryCode();
        Iterator<CustomTrainEntity> iterator = userInfoCustomTrain.iterator();
        // Linear search for the first CustomTrainEntity with that category code; obj ends null
        // when none matches.
        while (true) {
            if (!iterator.hasNext()) {
                obj = null;
                break;
            }
            obj = iterator.next();
            if (Intrinsics.areEqual(((CustomTrainEntity) obj).getCategoryCode(), recordId)) {
                break;
            }
        }
        CustomTrainEntity entity = (CustomTrainEntity) obj;
        String recordId1 = entity != null ? entity.getRecordId() : null;
        if (recordId1 == null) {
            recordId1 = "";
        }
        // Without a stored record id, a logged-in user keeps the one from the response
        if (recordId1.length() != 0 ? false : true) {
            UserConfig userConfig = UserConfig.INSTANCE;
            if (userConfig.isUserLoggedIn()) {
                recordId1 = trainCategoryEntity.getRecordId();
            }
        }
        trainCategoryEntity.setRecordId(recordId1);
        CourseStateUpdater courseStateUpdater = repository.courseStateSource;
        Intrinsics.checkNotNullExpressionValue(trainCategoryEntity, "trainCategoryEntity");
        // States are updated only after the record id is set, so the updater works on the entity
        // with its final id.
        courseStateUpdater.updateCourseStates(trainCategoryEntity);
        return trainCategoryEntity;
    }
}
