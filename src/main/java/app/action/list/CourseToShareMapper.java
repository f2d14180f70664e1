/*
 * Turns a stored TrainCourseEntity into a CourseShareEntity for sharing, run as an RxJava map
 * step. Each action is copied into a new TrainAction. Then the course index, a localized day
 * label, the name, action count, duration and calories are copied across. The source holder must
 * be non-null.
 */
package app.action.list;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.NoxApplication;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.Action;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.CourseShareEntity;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainAction;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity;

import io.reactivex.functions.Function;

import java.text.DecimalFormat;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CourseToShareMapper<T, R> implements Function<T, R> {

    public final CourseSourceHolder source;

    public CourseToShareMapper(CourseSourceHolder source) {
        this.source = source;
    }

    @Override
    public Object apply(Object o) {
        TrainCourseEntity it = (TrainCourseEntity) o;
        Intrinsics.checkNotNullParameter(it, "it");

        CourseShareEntity shareEntity = new CourseShareEntity();
        CourseSourceHolder sourceHolder = this.source;
        // throw null raises a NullPointerException when no source holder was given.
        if (sourceHolder == null) {
            throw null;
        }
        List<Action> actionList = it.getActionList();
        // Fields are copied one by one into new TrainAction objects, so later edits to the share
        // entity do not change the stored Action objects.
        for (Action action : actionList) {
            TrainAction trainAction = new TrainAction();
            trainAction.setActionName(action.getActionName());
            trainAction.setActionCode(action.getActionCode());
            trainAction.setTime(action.getTime());
            trainAction.setValueType(action.getValueType());
            trainAction.setValue(action.getValue());
            trainAction.setCalories(action.getCalories());
            shareEntity.getActionList().add(trainAction);
        }
        shareEntity.setCourseIndex(it.getCourseIndex());

        // The index is formatted with DecimalFormat("0"), which prints no fraction digits or
        // grouping, so 12 gives "12". That text fills the home_item_day string resource.
        // NoxApplication.instance must already be set.
        String format = NoxApplication.instance.getString(com.nox.fitness.weight.loss.workout.R.string.home_item_day, new DecimalFormat("0").format(it.getCourseIndex()));
        Intrinsics.checkNotNullExpressionValue(format, "NoxApplication.getInstan\u2026ourseEntity.courseIndex))");

        shareEntity.setCourseIndexName(format);
        shareEntity.setCourseName(it.getCourseName());
        shareEntity.setAction(it.getActionCount());
        shareEntity.setDuration(it.getTime());
        shareEntity.setCalories(it.getCalories());
        return shareEntity;
    }
}
