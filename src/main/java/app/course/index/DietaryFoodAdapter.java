package app.course.index;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nox.fitness.weight.loss.workout.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Single-type list in which every item is one food line, shown in tv_food.
 */
public final class DietaryFoodAdapter extends d.b.a.a.a.d_2 {

    public static final class DietaryFoodItem extends d.b.a.a.a.b.b {
        @Override
        public void a(BaseViewHolder baseViewHolder, Object obj) {
            String str = (String) obj;
            Intrinsics.d(baseViewHolder, "holder");
            Intrinsics.d(str, "data");
            baseViewHolder.setText(R.id.tv_food, str);
        }

        @Override
        public int c() {
            return R.layout.item_dietary_food;
        }
    }

    public DietaryFoodAdapter() {
        super(null, 1);
        // Only String items have a provider here, so other item types cannot be bound.
        a(String.class, new DietaryFoodItem(), null);
    }
}
