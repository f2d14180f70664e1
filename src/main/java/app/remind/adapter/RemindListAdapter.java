/*
 * List adapter that renders each reminder row. A row shows a time title with AM or PM, a
 * comma-separated list of weekday names (or a one-time label when no days are set), and a switch
 * that reflects whether the reminder is on.
 */
package app.remind.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.widget.SwitchButton;
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.RemindListEntity;
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.WeekEntity;

import io.objectbox.relation.ToMany;

import java.text.DecimalFormat;

public final class RemindListAdapter extends BaseQuickAdapter<RemindListEntity, BaseViewHolder> {
    public RemindListAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    public void convert(final BaseViewHolder holder, RemindListEntity item) {
        // Minutes are zero-padded to two digits, and a getDay() of 0 means AM while anything else
        // means PM; for example, hour 7, minute 5, day 0 gives "7:05 AM".
        holder.setText(R.id.tv_title, item.getHour() + ":" + new DecimalFormat("00").format(item.getMinute()) + " " + (item.getDay() == 0 ? "AM" : "PM"));
        ToMany<WeekEntity> list = item.getWeekly();
        StringBuffer buffer = new StringBuffer();
        String weekStr = "";
        if (!list.isEmpty()) {
            int i = 0;
            for (WeekEntity weekEntity : list) {
                // getWeek() is used as an index into the weekly string array, so a value outside
                // that array throws ArrayIndexOutOfBoundsException.
                buffer.append(getContext().getResources().getStringArray(R.array.weekly)[weekEntity.getWeek()]);
                // The counter skips the comma after the last entry, so weeks 1 and 3 give the two
                // names joined by one comma with nothing trailing.
                if (i < list.size() - 1) {
                    buffer.append(",");
                }
                i++;
            }
            weekStr = buffer.toString();
        } else {
            // 仅一次
            weekStr = getContext().getResources().getString(R.string.remind_once);
        }
        holder.setText(R.id.tv_desc, weekStr);
        SwitchButton switchButton = holder.getView(R.id.switchCompat);
        switchButton.setChecked(item.getRemind());
    }
}
