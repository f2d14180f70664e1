/*
 * Builds one combined course record for a train and course. call reads every TrainCourseEntity
 * that passes CurrentUserCourseFilter from the ObjectBox store in DatabaseHolder. It keeps those
 * with the matching train code, the matching course code and a date accepted by
 * DateUtils.isValidDate, then folds them into the first match. The source holder must be non-null,
 * and the result is null when the store is unavailable or nothing matches.
 */
package app.action.list;

import app.store.query.CurrentUserCourseFilter;

import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.Action;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity;

import com.ralrilor.app.fitness.arms.db.DatabaseHolder;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.relation.ToMany;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

import com.ralrilor.app.fitness.arms.utils.DateUtils;

public final class CourseMergeCallable<V> implements Callable {

    public final CourseSourceHolder source;
    public final String courseCode;
    public final String courseDate;
    public final String trainCode;

    public CourseMergeCallable(CourseSourceHolder source, String courseCode, String courseDate, String trainCode) {
        this.source = source;
        this.courseCode = courseCode;
        this.courseDate = courseDate;
        this.trainCode = trainCode;
    }

    @Override
    public Object call() {
        ArrayList iterable;
        CourseSourceHolder source = this.source;
        String courseCode = this.courseCode;
        String trainCode = this.trainCode;
        // throw null raises a NullPointerException, so a missing source holder ends the call
        // before the store is read.
        if (source == null) {
            throw null;
        }

        DatabaseHolder databaseHolder = DatabaseHolder.INSTANCE;
        BoxStore boxStore = DatabaseHolder.boxStore;
        // A null boxStore leaves box, the query result and list null, so call returns null instead
        // of failing.
        Box box = boxStore != null ? boxStore.boxFor(TrainCourseEntity.class) : null;
        Iterable it = box != null ? box.query().filter(CurrentUserCourseFilter.instance).build().find() : null;
        List<TrainCourseEntity> list = null;
        if (it != null) {
            list = new ArrayList();
            for (Object obj : it) {
                TrainCourseEntity entity = (TrainCourseEntity) obj;
                if (Intrinsics.areEqual(entity.getTrainCode(), trainCode) && DateUtils.isValidDate(entity.getDate()) && Intrinsics.areEqual(entity.getCourseCode(), courseCode)) {
                    list.add(entity);
                }
            }
        }

        TrainCourseEntity trainCourseEntity = null;

        // Sum all matching records into the first one
        if (list != null) {
            for (TrainCourseEntity mergeInto : list) {
                // The first match becomes the target and is changed in place; later matches only
                // add to it, and nothing here writes the sums back to the box.
                if (trainCourseEntity == null) {
                    trainCourseEntity = mergeInto;
                } else {
                    trainCourseEntity.setTime(trainCourseEntity.getTime() + mergeInto.getTime());
                    trainCourseEntity.setCalories(trainCourseEntity.getCalories() + mergeInto.getCalories());
                    // Each action of a later record is merged by action code. It is added to every
                    // target action with that code, or appended when none matches. Example: the
                    // target has x with time 3 and a later record has x with time 2 and y with
                    // time 4; x becomes 5 and y is appended.
                    for (Action subAction : mergeInto.getActionList()) {
                        String actionCode = subAction.getActionCode();
                        int actionTime = subAction.getTime();
                        float calories = subAction.getCalories();
                        // Matching actions are collected into a separate list first, so the add to
                        // the target's ToMany happens only after the scan of it has ended.
                        Iterable actionList = trainCourseEntity.getActionList();
                        if (actionList != null) {
                            iterable = new ArrayList();
                            for (Object obj2 : actionList) {
                                if (Intrinsics.areEqual(((Action) obj2).getActionCode(), actionCode)) {
                                    iterable.add(obj2);
                                }
                            }
                        } else {
                            iterable = null;
                        }
                        if (iterable == null || iterable.isEmpty()) {
                            ToMany trainCourseEntityActionList = trainCourseEntity.getActionList();
                            // When the target has no action list, the unmatched action is dropped.
                            if (trainCourseEntityActionList != null) {
                                trainCourseEntityActionList.add(subAction);
                            }
                        } else {
                            for (Object obj3 : iterable) {
                                Action matchedAction = (Action) obj3;
                                matchedAction.setTime(matchedAction.getTime() + actionTime);
                                matchedAction.setCalories(matchedAction.getCalories() + calories);
                            }
                        }
                    }
                }
            }
        }

        return trainCourseEntity;
    }
}
