/*
 * Lists training course records in item_data_list rows: each row shows the course name, a
 * month-day hour:minute date, a complete or incomplete label, calories and minutes, with both stat
 * icons tinted the same gray color resource.
 */
package app.fitness.history.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.widget.ImageView;

import com.ralrilor.app.fitness.module.common.utils.FormatUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity;

public final class TrainCourseAdapter extends BaseBinderAdapter {
    public TrainCourseAdapter() {
        super();
        addItemBinder(TrainCourseEntity.class, new TrainCourseItemProvider(), null);
    }

    public static final class TrainCourseItemProvider extends QuickItemBinder {
        @Override
        public void convert(BaseViewHolder baseViewHolder, Object obj) {
            String quantityString;
            TrainCourseEntity trainCourseEntity = (TrainCourseEntity) obj;
            Intrinsics.checkNotNullParameter((Object) baseViewHolder, "holder");
            Intrinsics.checkNotNullParameter((Object) trainCourseEntity, "data");
            int time = trainCourseEntity.getTime();
            float calories = trainCourseEntity.getCalories();
            baseViewHolder.setText(R.id.tv_name, trainCourseEntity.getCourseName());
            // The date goes through TimeUtils' per-pattern formatter, e.g. "03-05 14:30".
            baseViewHolder.setText(R.id.tv_date, TimeUtils.getSafeDateFormat("MM-dd HH:mm").format(trainCourseEntity.getDate()));
            // A course counts as complete only when its actionCount equals the size of its action
            // list; an actionCount of 8 with a 10-entry list shows unComplete.
            if (trainCourseEntity.getActionCount() == trainCourseEntity.getActionList().size()) {
                quantityString = getContext().getResources().getString(R.string.complete);
            } else {
                quantityString = getContext().getResources().getString(R.string.unComplete);
            }
            baseViewHolder.setText(R.id.tv_state, quantityString);
            // Zero calories gets the literal "0 kcal" instead of going through FormatUtils.format.
            baseViewHolder.setText(R.id.tv_calories, calories == 0.0f ? "0 kcal" : FormatUtils.format(Float.valueOf(calories)) + " kcal");
            // Time is divided by 60 before rounding, e.g. 90 becomes 1.5; if the rounded value is
            // 0.0 the row shows "0 min".
            float f = ((float) time) / 60.0f;
            baseViewHolder.setText(R.id.tv_time, FormatUtils.round(f) == 0.0f ? "0 min" : FormatUtils.round(f) + " min");
            ((ImageView) baseViewHolder.getView(R.id.icon_calories)).setColorFilter(getContext().getResources().getColor(R.color.color_C1C5D9));
            ((ImageView) baseViewHolder.getView(R.id.icon_time)).setColorFilter(getContext().getResources().getColor(R.color.color_C1C5D9));
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_data_list;
        }
    }

}
