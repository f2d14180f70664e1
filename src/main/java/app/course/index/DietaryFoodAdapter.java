/*
 * Shows a list of plain strings, one food per row: the nested binder inflates item_dietary_food
 * and writes each string into tv_food. DietaryMealAdapter builds one of these for each meal and
 * gives it that meal's content lines.
 */
package app.course.index;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nox.fitness.weight.loss.workout.R;

import kotlin.jvm.internal.Intrinsics;

public final class DietaryFoodAdapter extends BaseBinderAdapter {

    public static final class DietaryFoodItem extends QuickItemBinder {
        @Override
        public void convert(BaseViewHolder baseViewHolder, Object obj) {
            String str = (String) obj;
            Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
            Intrinsics.checkNotNullParameter(str, "data");
            baseViewHolder.setText(R.id.tv_food, str);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_dietary_food;
        }
    }

    public DietaryFoodAdapter() {
        super();
        // BaseBinderAdapter picks the binder by each item's class, so this adapter's data is
        // expected to hold Strings only.
        addItemBinder(String.class, new DietaryFoodItem(), null);
    }
}
