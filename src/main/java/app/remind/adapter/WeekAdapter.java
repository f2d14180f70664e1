/*
 * Adapter for the weekday picker: each row shows the day's text and a selected or unselected icon,
 * chosen by the entity's check flag.
 */
package app.remind.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.WeekEntity;

import java.util.List;

public final class WeekAdapter extends BaseQuickAdapter<WeekEntity, BaseViewHolder> {

    public WeekAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, WeekEntity item) {
        holder.setText(R.id.tv_day, item.getWeekText());
        // The background is set in both branches, so a recycled row never keeps the previous day's
        // icon.
        holder.setBackgroundResource(R.id.iv_select, item.isCheck() ? R.drawable.ic_select_day : R.drawable.ic_unselect_day);
    }
}
