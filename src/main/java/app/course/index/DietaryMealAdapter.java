/*
 * Binds meal entries (DietaryEntity) to rows that show a title and a nested list of foods. For
 * each row, the content text is split on newline characters. The resulting lines go to a fresh
 * DietaryFoodAdapter set on the row's inner RecyclerView, so each bound meal row owns its own
 * inner adapter. The constructor registers the binder for DietaryEntity.
 */
package app.course.index;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.home.model.entity.DietaryEntity;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.text.StringsKt;

public final class DietaryMealAdapter extends BaseBinderAdapter {

    public static final class DietaryMealItem extends QuickItemBinder {
        @Override
        public void convert(BaseViewHolder baseViewHolder, Object obj) {
            DietaryEntity dietaryEntity = (DietaryEntity) obj;
            Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
            Intrinsics.checkNotNullParameter(dietaryEntity, "data");
            baseViewHolder.setText(R.id.tv_title, dietaryEntity.getTitle());
            // One food entry per line of the meal content
            List lines = StringsKt.split(dietaryEntity.getContent(), new String[]{"\n"}, false, 0);
            Collection foods;
            if (lines != null) {
                foods = CollectionsKt.toMutableList((Iterable) lines);
            } else {
                foods = null;
            }
            // Each bind builds a new DietaryFoodAdapter for the inner list, replacing any adapter
            // a recycled row still held. Example: content "Oatmeal\nBanana" yields two food rows,
            // and a trailing newline would add a third, empty row.
            if (!foods.isEmpty()) {
                RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(R.id.recyclerView);
                DietaryFoodAdapter dietaryFoodAdapter = new DietaryFoodAdapter();
                recyclerView.setAdapter(dietaryFoodAdapter);
                dietaryFoodAdapter.setNewInstance(TypeIntrinsics.asMutableList(foods));
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_dietary_meal;
        }
    }

    public DietaryMealAdapter() {
        super();
        addItemBinder(DietaryEntity.class, new DietaryMealItem(), null);
    }
}
