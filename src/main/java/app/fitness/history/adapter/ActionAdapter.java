/*
 * Lists Action records in a binder-based RecyclerView adapter whose single binder fills
 * item_train_details rows with a colored dot, a name line and a formatted time.
 */
package app.fitness.history.adapter;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.Action;

import com.ralrilor.app.fitness.arms.utils.DateUtils;

public final class ActionAdapter extends BaseBinderAdapter {
    public ActionAdapter() {
        super();
        addItemBinder(Action.class, new ActionItemProvider(), null);
    }

    public static final class ActionItemProvider extends QuickItemBinder {
        @Override
        public void convert(BaseViewHolder baseViewHolder, Object obj) {
            String actionName;
            Action action = (Action) obj;
            Intrinsics.checkNotNullParameter((Object) baseViewHolder, "holder");
            Intrinsics.checkNotNullParameter((Object) action, "data");
            // Dot color alternates with adapter position: even rows get shape_point_678eff, odd
            // rows shape_point_ff5d48.
            baseViewHolder.setBackgroundResource(R.id.view_point, baseViewHolder.getAdapterPosition() % 2 == 0 ? R.drawable.shape_point_678eff : R.drawable.shape_point_ff5d48);
            int valueType = action.getValueType();
            // Value types 0 to 2 show the bare action name; 3 and 4 append the value, so name
            // "Squat" with value 12 reads "Squat x12". Any other type leaves tv_name untouched, so
            // a recycled row keeps its previous text.
            if (valueType == 0 || valueType == 1 || valueType == 2) {
                actionName = action.getActionName();
                baseViewHolder.setText(R.id.tv_name, actionName);
            } else if (valueType == 3 || valueType == 4) {
                actionName = action.getActionName() + " x" + action.getValue();
                baseViewHolder.setText(R.id.tv_name, actionName);
            }
            baseViewHolder.setText(R.id.tv_time, DateUtils.formatTime(action.getTime()));
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_train_details;
        }
    }

}
