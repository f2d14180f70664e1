/*
 * Binds evaluation history entries as bars in a chart list. Each bar shows its score as progress
 * out of 100, a date label, and a selected state that also enlarges the label. Clicking a bar asks
 * the owning RecyclerView to scroll smoothly to that bar through ScrollToPositionListener.
 */
package app.action.list.item;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.course.model.entity.EvaluationListEntity;

import com.ralrilor.app.fitness.arms.utils.DateUtils;

public final class EvaluationChartAdapter extends BaseBinderAdapter {
    public EvaluationChartAdapter() {
        addItemBinder(EvaluationListEntity.class, new EvaluationChartProvider(), null);
    }


    public static final class EvaluationChartProvider extends QuickItemBinder {
        @Override
        public int getLayoutId() {
            return R.layout.item_history_data_chart;
        }

        @Override
        public void convert(BaseViewHolder holder, Object o) {
            EvaluationListEntity data = (EvaluationListEntity) o;
            holder.setVisible(R.id.view_nodata, false);
            ViewGroup item_view = (ConstraintLayout) holder.getView(R.id.item_view);
            item_view.setSelected(data.isSelect());
            TextView date = (TextView) holder.getView(R.id.tv_date);
            ProgressBar progress = (ProgressBar) holder.getView(R.id.progress);
            progress.setMax(100);
            // The fraction is used directly as progress on a 0 to 100 scale, so a fraction of 75
            // fills three quarters of the bar.
            progress.setProgress(data.getFraction());
            long dataTime = data.getDataTime();
            // A timestamp on the current calendar day shows the this-day string. Any other day is
            // formatted as month/day, for example 03/07.
            date.setText(DateUtils.isSameDay(System.currentTimeMillis(), dataTime) ? this.getContext().getResources().getString(R.string.data_this_day) : TimeUtils.getSafeDateFormat("MM/dd").format(data.getDataTime()));
            date.setTextSize(TypedValue.COMPLEX_UNIT_DIP, data.isSelect() ? 13.0F : 10.0F);
            // A new listener is created per bind and holds this holder, so the scroll target is
            // read from the holder when the click happens.
            item_view.setOnClickListener(new ScrollToPositionListener(this, holder));
        }
    }

}
