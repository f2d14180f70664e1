/*
 * Marks actions in a fetched course list response as trained. apply looks up stored
 * TrainCourseEntity records that pass CurrentUserCourseFilter and match the record id, the train
 * code and the response's course code. It sorts them with CourseIdComparator and checks the
 * response's actions against the one at the end. The response object itself is changed and
 * returned. It passes through unchanged when it has no data, the store is unavailable or nothing
 * matches.
 */
package app.action.list;

import app.splash.animation.CoroutineUtils;
import app.store.query.CurrentUserCourseFilter;

import com.ralrilor.app.fitness.arms.base.BaseResponse;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.Action;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.CourseListEntity;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity;

import com.ralrilor.app.fitness.arms.db.DatabaseHolder;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;


public final class CourseTrainFlagger<T, R> implements Function<T, R> {
    public final String recordId;
    public final String trainCode;
    /**
     * When false, apply changes no action, though the store lookup still runs.
     */
    public final boolean trainFlag;

    public CourseTrainFlagger(String recordId, String trainCode, boolean trainFlag) {
        this.recordId = recordId;
        this.trainCode = trainCode;
        this.trainFlag = trainFlag;
    }

    @Override
    public Object apply(Object o) {
        BaseResponse courseListEntity = (BaseResponse) o;
        Intrinsics.checkNotNullParameter(courseListEntity, "courseListEntity");
        // A response without data is returned as is, without touching the store.
        if (((CourseListEntity) courseListEntity.getData()) != null) {
            CourseListEntity courseEntity = (CourseListEntity) courseListEntity.getData();
            DatabaseHolder databaseHolder = DatabaseHolder.INSTANCE;
            BoxStore boxStore = DatabaseHolder.boxStore;
            List<TrainCourseEntity> list = null;
            Box box = boxStore != null ? boxStore.boxFor(TrainCourseEntity.class) : null;
            Iterable it = box != null ? box.query().filter(CurrentUserCourseFilter.instance).build().find() : null;
            List<TrainCourseEntity> filtered = null;
            if (it != null) {
                List sourceList = (List) new ArrayList();
                for (Object trainCourseEntity : (Iterable<? extends Object>) it) {
                    if (Intrinsics.areEqual(((TrainCourseEntity) trainCourseEntity).getRecordId(), this.recordId) && Intrinsics.areEqual(((TrainCourseEntity) trainCourseEntity).getTrainCode(), this.trainCode)) {
                        sourceList.add(trainCourseEntity);
                    }
                }
                filtered = sourceList;
            }
            if (filtered != null) {
                List sourceList2 = (List) new ArrayList();
                for (Object trainCourseEntity2 : filtered) {
                    if (Intrinsics.areEqual(((TrainCourseEntity) trainCourseEntity2).getCourseCode(), courseEntity.getCourseCode())) {
                        sourceList2.add(trainCourseEntity2);
                    }
                }
                // Sorted with CourseIdComparator; the record used below is taken from the end of
                // this order.
                list = CollectionsKt.sortedWith(sourceList2, (Comparator) new CourseIdComparator());
            }
            // z is true when no stored record matches, which skips the marking step.
            boolean z = false;
            if (list == null || list.isEmpty()) {
                z = true;
            }
            // Mark the actions that appear in the latest matching record
            if (!z) {
                // An action is marked when this record holds at least one action with the same
                // code and trainFlag is set. For example, response actions a, b, c against record
                // actions a, c mark a and c and leave b. Flags are only ever set to true here,
                // never cleared.
                TrainCourseEntity trainCourseEntity3 = (TrainCourseEntity) list.get(CoroutineUtils.lastIndex(list));
                for (Action actionEntity : courseEntity.getActionList()) {
                    String actionCode = actionEntity.getActionCode();

                    List<Action> actionList = trainCourseEntity3.getActionList();
                    List sourceList3 = (List) new ArrayList();
                    for (Object obj : actionList) {
                        if (Intrinsics.areEqual(((Action) obj).getActionCode(), actionCode)) {
                            sourceList3.add(obj);
                        }
                    }
                    boolean isEmpty = sourceList3.isEmpty();

                    if (!isEmpty && this.trainFlag) {
                        actionEntity.setTrain(true);
                    }
                }
            }
        }
        return courseListEntity;
    }
}
