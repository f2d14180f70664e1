/*
 * RxJava mapping step that adds the time of today's stored training courses to an incoming
 * summary's duration and returns that same object. It loads every TrainCourseEntity from the
 * ObjectBox store, keeps those dated today and sums their time. When the store or box is missing,
 * or no course is from today, the duration is left as it was.
 */
package app.stats;

import app.stats.model.DurationSummary;

import com.blankj.utilcode.util.TimeUtils;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity;

import com.ralrilor.app.fitness.arms.db.DatabaseHolder;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.store.query.TrainCourseDateComparator;

/**
 * 累加今日的训练时长
 */
public final class TrainTimeSumFunction implements Function<DurationSummary, DurationSummary> {

    public static final TrainTimeSumFunction INSTANCE = new TrainTimeSumFunction();

    @Override
    public DurationSummary apply(DurationSummary durationSummary) {
        Intrinsics.checkParameterIsNotNull(durationSummary, "it");
        DatabaseHolder databaseHolder = DatabaseHolder.INSTANCE;
        BoxStore boxStore = DatabaseHolder.boxStore;
        List<TrainCourseEntity> all = null;
        Box box;
        if (boxStore != null) {
            box = boxStore.boxFor(TrainCourseEntity.class);
        } else {
            box = null;
        }
        if (box != null) {
            // Every stored course is loaded and then filtered in memory, so the work grows with
            // the whole training history.
            all = box.query().sort(new TrainCourseDateComparator<>()).build().find();
        }

        int countOfTodayDuration = 0;

        if (all != null && !all.isEmpty()) {
            Collection<Object> arrayList = new ArrayList<>();
            for (Object obj : all) {
                if (TimeUtils.isToday(((TrainCourseEntity) obj).getDate())) {
                    arrayList.add(obj);
                }
            }
            Iterator it = ((List) arrayList).iterator();
            while (it.hasNext()) {
                countOfTodayDuration += ((TrainCourseEntity) it.next()).getTime();
            }
        }
        // The input summary is changed in place; for example, 1500 plus today's courses of 600 and
        // 300 becomes 2400.
        durationSummary.duration += countOfTodayDuration;
        return durationSummary;
    }
}
