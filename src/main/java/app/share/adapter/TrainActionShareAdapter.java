/*
 * Binds TrainAction items into rows that show a coloured dot, a name line chosen by value type,
 * calories with a unit string and a formatted time.
 */
package app.share.adapter;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainAction;

import app.splash.animation.CoroutineUtils;
import com.ralrilor.app.fitness.arms.utils.DateUtils;

public final class TrainActionShareAdapter extends BaseBinderAdapter {

    public static final class TrainActionItemBinder extends QuickItemBinder<TrainAction> {

        @Override
        public int getLayoutId() {
            return R.layout.item_train_share;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, TrainAction trainAction) {
            String sb;
            // Dot colour alternates by adapter position: rows 0, 2 and 4 get the 678eff drawable,
            // and rows 1, 3 and 5 get the ff5d48 one.
            baseViewHolder.setBackgroundResource(R.id.view_point, baseViewHolder.getAdapterPosition() % 2 == 0 ? R.drawable.shape_point_678eff : R.drawable.shape_point_ff5d48);
            int valueType = trainAction.getValueType();
            // Types 1 and 2 show only the name, while types 3 and 4 append the value, e.g. value
            // 12 adds " x12". Any other type leaves tv_name unchanged.
            if (valueType == 1 || valueType == 2) {
                sb = trainAction.getActionName();
                baseViewHolder.setText(R.id.tv_name, sb);
            } else if (valueType == 3 || valueType == 4) {
                sb = trainAction.getActionName() + " x" + trainAction.getValue();
                baseViewHolder.setText(R.id.tv_name, sb);
            }
            float f = CoroutineUtils.round(trainAction.getCalories());
            // Only a positive rounded value is printed as a float, e.g. 12.0 followed by a space
            // and the unit. Zero or negative values show 0 with the unit.
            baseViewHolder.setText(R.id.tv_calories, f > 0 ? f + " " + getContext().getString(R.string.unit_calories) : "0 " + getContext().getString(R.string.unit_calories));
            baseViewHolder.setText(R.id.tv_time, DateUtils.formatTime(trainAction.getTime()));
        }
    }

    public TrainActionShareAdapter() {
        super(null);
        addItemBinder(TrainAction.class, new TrainActionItemBinder(), null);
    }
}
