/*
 * Second stage of getTodayData: it sets the calorie target and adds the current user's workouts
 * stored for today to the metrics already filled from Fit. Courses are read from ObjectBox through
 * CurrentUserCourseFilter, and only those whose date falls on today are kept.
 */
package app.course.recommend;

import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import app.fitness.data.UserConfig;
import app.metrics.SizeMetrics;
import app.store.query.CurrentUserCourseFilter;

import com.blankj.utilcode.util.TimeUtils;


import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TrainStatsMapper<T, R> implements Function<T, R> {
    public final FitnessDataHandler handler;

    @Override
    public Object apply(Object input) {
        SizeMetrics stats = (SizeMetrics) input;
        List courses = null;
        UserInfo info = UserConfig.getUserInfo();
        Float targetCalorie = info != null ? info.getTargetCalorie() : null;
        // A missing or zero target becomes 100, so heightScale is never zero; a stored 350 stays
        // 350.
        stats.heightScale = targetCalorie == null || targetCalorie == 0.0F ? 100.0F : targetCalorie;
        BoxStore boxStore = DatabaseHolder.boxStore;
        Box box;
        if (boxStore != null) {
            box = boxStore.boxFor(TrainCourseEntity.class);
        } else {
            box = null;
        }
        if (box != null) {
            courses = box.query().filter(CurrentUserCourseFilter.instance).build().find();
        }
        int countToday = 0;
        float calorieToday = 0.0F;
        int durationToday = 0;
        if (courses != null && !courses.isEmpty()) {
            ArrayList<TrainCourseEntity> todayCourses = new ArrayList<>();
            Iterator iterator = courses.iterator();
            while (iterator.hasNext()) {
                TrainCourseEntity trainCourse = (TrainCourseEntity) iterator.next();
                if (TimeUtils.isToday(trainCourse.getDate())) {
                    todayCourses.add(trainCourse);
                }
            }
            for (TrainCourseEntity course : todayCourses) {
                // The count is the number of actions across today's courses, e.g. two courses with
                // 8 and 12 actions give 20.
                countToday += course.getActionList().size();
                calorieToday += course.getCalories();
                durationToday += course.getTime();
            }
        }
        // Calories and time are added to the Fit values rather than replacing them, while the
        // action count overwrites widthPx.
        stats.widthScale += calorieToday;
        stats.heightPx += durationToday;
        stats.widthPx = countToday;
        return stats;
    }

    public TrainStatsMapper(FitnessDataHandler handler) {
        this.handler = handler;
    }
}
