package app.course.index;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.home.model.entity.DietaryEntity;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DietaryMealAdapter extends d.b.a.a.a.d_2 {

    public static final class DietaryMealItem extends d.b.a.a.a.b.b {
        @Override
        public void a(BaseViewHolder baseViewHolder, Object obj) {
            DietaryEntity dietaryEntity = (DietaryEntity) obj;
            Intrinsics.d(baseViewHolder, "holder");
            Intrinsics.d(dietaryEntity, "data");
            baseViewHolder.setText(R.id.tv_title, dietaryEntity.getTitle());
            // One food entry per line of the meal content
            List lines = a0.x.e.a(dietaryEntity.getContent(), new String[]{"\n"}, false, 0, 6);
            Collection foods;
            if (lines != null) {
                foods = a0.n.d_2.a((Iterable) lines);
            } else {
                foods = null;
            }
            // With no foods, setAdapter is not called, so the nested list keeps whatever adapter
            // this row's view already had.
            if (!foods.isEmpty()) {
                RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(R.id.recyclerView);
                // A new nested adapter is created on every bind, so a recycled row does not keep
                // another meal's food list.
                DietaryFoodAdapter dietaryFoodAdapter = new DietaryFoodAdapter();
                recyclerView.setAdapter(dietaryFoodAdapter);
                dietaryFoodAdapter.c(a0.r.b.l.a(foods));
            }
        }

        @Override
        public int c() {
            return R.layout.item_dietary_meal;
        }
    }

    /**
     * Items must be DietaryEntity; each renders a title and a nested list of its content lines.
     */
    public DietaryMealAdapter() {
        super(null, 1);
        a(DietaryEntity.class, new DietaryMealItem(), null);
    }
}
