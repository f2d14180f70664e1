/*
 * Builds one ShareSummary from the local ObjectBox store each time it is subscribed. It reads the
 * course records that pass the current-user filter and keeps those with the given train code and
 * course code that are dated today. Of these it takes the newest, using TrainCourseDateComparator.
 * That record's actions are copied into TrainAction items while their time and calories are
 * summed, and the totals, the stored action count and the course name fill the summary. When the
 * store, the box or a match is missing, the summary is still emitted, but empty.
 */
package com.ralrilor.app.fitness.module.exercise.model;

import app.share.adapter.data.ShareSummary;
import app.store.query.CurrentUserCourseFilter;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;

import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.Action;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainAction;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity;

import com.blankj.utilcode.util.TimeUtils;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FinishRecordLoader implements ObservableOnSubscribe<ShareSummary> {
    /**
     * Both codes are compared with null-safe equality, so a null code matches only records whose
     * code is also null.
     */
    public final String trainCode;
    public final String courseCode;

    public FinishRecordLoader(String trainCode, String courseCode) {
        this.trainCode = trainCode;
        this.courseCode = courseCode;
    }

    @Override
    public final void subscribe(ObservableEmitter<ShareSummary> it) {
        ShareSummary summary = new ShareSummary();
        DatabaseHolder instance = DatabaseHolder.INSTANCE;
        // A null store leaves box and courses null, which skips straight to emitting an empty
        // summary instead of failing.
        BoxStore boxStore = DatabaseHolder.boxStore;
        TrainCourseEntity courseEntity = null;
        Box box;
        if (boxStore != null) {
            box = boxStore.boxFor(TrainCourseEntity.class);
        } else {
            box = null;
        }
        Iterable courses;
        if (box != null) {
            courses = box.query().filter(CurrentUserCourseFilter.instance).build().find();
        } else {
            courses = null;
        }
        float calories = 0.0F;
        int time = 0;
        if (courses != null) {
            // Records of this train and course that pass the date check, newest first
            ArrayList matched = new ArrayList<>();
            for (Object next : courses) {
                TrainCourseEntity course = (TrainCourseEntity) next;
                if (Intrinsics.areEqual((Object) course.getTrainCode(), (Object) trainCode)
                        && TimeUtils.isToday(course.getDate())
                        && Intrinsics.areEqual((Object) course.getCourseCode(), (Object) courseCode)) {
                    matched.add(next);
                }
            }
            // Example: two matches dated today at 08:00 and 18:00 sort with the 18:00 record
            // first, and firstOrNull picks it; with no matches it yields null.
            List sorted = CollectionsKt.sortedWith(matched, new TrainCourseDateComparator());
            if (sorted != null) {
                courseEntity = (TrainCourseEntity) CollectionsKt.firstOrNull(sorted);
            }
        }

        if (courseEntity != null) {
            // count comes from the record's stored action count, not from how many actions the
            // loop below copies.
            int actionCount = courseEntity.getActionCount();
            Iterable actionList = courseEntity.getActionList();
            if (actionList != null) {
                for (Action action : (Iterable<Action>) actionList) {
                    TrainAction trainAction = new TrainAction();
                    trainAction.setActionName(action.getActionName());
                    trainAction.setActionCode(action.getActionCode());
                    trainAction.setTime(action.getTime());
                    trainAction.setValueType(action.getValueType());
                    trainAction.setValue(action.getValue());
                    trainAction.setCalories(action.getCalories());
                    summary.actions.add(trainAction);
                    // Example: actions of 30 and 45 time units with 5.5 and 7.0 calories give time
                    // 75 and calories 12.5.
                    time += action.getTime();
                    calories += action.getCalories();
                }
            }

            summary.count = actionCount;
            summary.time = time;
            summary.calories = calories;
            // Concatenation keeps name non-null; a null course name becomes the text null.
            summary.name = "" + courseEntity.getCourseName();
        }

        // A disposed subscriber gets nothing; otherwise exactly one onNext is followed by
        // onComplete.
        if (!it.isDisposed()) {
            it.onNext(summary);
            it.onComplete();
        }
    }
}
