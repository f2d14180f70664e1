/*
 * Draws one bar per DailyStat period in a history chart: the binder labels each bar by day, week
 * or month relative to the current time, scales calories into a ProgressBar against maxCalories,
 * and emphasizes the selected entry. Tapping a bar hands the item's holder to
 * ScrollToPositionListener, which smooth-scrolls the list to that row.
 */
package app.fitness.history.adapter;

import app.fitness.history.model.DailyStat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nox.fitness.weight.loss.workout.R;

import com.ralrilor.app.fitness.arms.utils.DateUtils;

public final class HistoryChartAdapter extends BaseBinderAdapter {

    public HistoryChartAdapter() {
        super();
        addItemBinder(DailyStat.class, new HistoryChartItemProvider(), null);
    }

    public static final class HistoryChartItemProvider extends QuickItemBinder {
        /**
         * Reference calorie value for bar scaling; with the default 1000 the bar maximum becomes
         * 100000, since values are multiplied by 100 to keep two decimal places in int progress.
         */
        public float maxCalories = 1000.0F;

        @Override
        public void convert(BaseViewHolder baseViewHolder, Object obj) {
            DailyStat dailyStat = (DailyStat) obj;
            Intrinsics.checkNotNullParameter((Object) baseViewHolder, "holder");
            Intrinsics.checkNotNullParameter((Object) dailyStat, "data");
            ViewGroup viewGroup = (ConstraintLayout) baseViewHolder.getView(R.id.item_view);
            // Selection is applied to the item view here and to the date text size below.
            viewGroup.setSelected(dailyStat.selected);
            TextView textView = (TextView) baseViewHolder.getView(R.id.tv_date);
            ProgressBar progressBar = (ProgressBar) baseViewHolder.getView(R.id.progress);
            long startTime = dailyStat.startTime;
            int type = dailyStat.type;
            long currentTimeMillis = System.currentTimeMillis();
            String safeDateFormater;
            // Type picks the label: 0 is per day, 1 per week (the last else branch), any other
            // value per month; the current period gets a fixed string instead of a date.
            if (type == 0) {
                if (DateUtils.isSameDay(currentTimeMillis, startTime)) {
                    safeDateFormater = getContext().getResources().getString(R.string.data_this_day);
                    Intrinsics.checkNotNullExpressionValue((Object) safeDateFormater, "context.resources.getStr…g(R.string.data_this_day)");
                } else {
                    // Past days read as month/day, e.g. a startTime on March 5 shows "03/05".
                    safeDateFormater = TimeUtils.getSafeDateFormat("MM/dd").format(dailyStat.startTime);
                    Intrinsics.checkNotNullExpressionValue((Object) safeDateFormater, "TimeUtils.getSafeDateFor…\").format(data.startTime)");
                }
            } else if (type != 1) {
                if (!DateUtils.isSameMonth(currentTimeMillis, startTime)) {
                    String monthStart = DateUtils.getMonthStartTime(dailyStat.startTime);
                    Intrinsics.checkNotNullExpressionValue((Object) monthStart, "ArmsUtils.getMonthStartTime(data.startTime)");
                    // The month start text is read as a 1-based month number; text that does not
                    // parse as an int falls back to 1, the first array entry, while a number
                    // outside the array's range throws ArrayIndexOutOfBoundsException at the
                    // lookup below.
                    Integer month = StringsKt.toIntOrNull(monthStart);
                    int i = 1;
                    if (month != null) {
                        i = month.intValue();
                    }
                    Context context = getContext();
                    Integer arrayRes = R.array.month_string_array;

                    Intrinsics.checkNotNullParameter((Object) context, "$this$getStringArray");
                    String[] monthNames;
                    if (arrayRes != null) {
                        monthNames = context.getResources().getStringArray(arrayRes.intValue());
                        Intrinsics.checkNotNullExpressionValue((Object) monthNames, "resources.getStringArray(res)");
                    } else {
                        monthNames = new String[0];
                    }
                    // With month 3 this picks monthNames[2], the third name in month_string_array.
                    safeDateFormater = monthNames[i - 1];
                } else {
                    safeDateFormater = getContext().getResources().getString(R.string.data_this_month);
                    Intrinsics.checkNotNullExpressionValue((Object) safeDateFormater, "context.resources.getStr…R.string.data_this_month)");
                }
            } else {
                if (DateUtils.isSameWeek(currentTimeMillis, startTime)) {
                    safeDateFormater = getContext().getResources().getString(R.string.data_this_week);
                    Intrinsics.checkNotNullExpressionValue((Object) safeDateFormater, "context.resources.getStr…(R.string.data_this_week)");
                } else {
                    // Past weeks show the text DateUtils builds from the week's start and end
                    // around startTime.
                    safeDateFormater = DateUtils.getTimeOfWeekStartAndEnd(dailyStat.startTime);
                    Intrinsics.checkNotNullExpressionValue((Object) safeDateFormater, "ArmsUtils.getTimeOfWeekStartAndEnd(data.startTime)");
                }
            }
            textView.setText(safeDateFormater);
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP: 13dp when selected, 10dp otherwise.
            textView.setTextSize(1, dailyStat.selected ? 13.0F : 10.0F);
            // A null calories value fails the zero check and then throws NullPointerException when
            // unboxed for the comparisons below.
            Float f = dailyStat.calories;
            // Exactly zero calories shows the no-data view and hides the bar.
            if (Intrinsics.areEqual(f, 0.0F)) {
                baseViewHolder.setVisible(R.id.view_nodata, true);
                progressBar.setVisibility(View.GONE);
            } else {
                new StringBuilder().append("mMaxCal:").append(this.maxCalories).append(",calories:").append(f).toString();
                progressBar.setMax((int) (this.maxCalories * ((float) 100)));
                // Small values are raised to a minimum visible progress step
                if (f < this.maxCalories / ((float) 20)) {
                    // With maxCalories 1000, anything under 50 is drawn at 5000 of 100000, i.e.
                    // 5%; the next steps lift values under about 66.7, 100 and 200 to 6.67%, 10%
                    // and 20%.
                    progressBar.setProgress((int) (this.maxCalories / ((float) 20) * ((float) 100)));
                } else if (f < this.maxCalories / ((float) 15)) {
                    progressBar.setProgress((int) (this.maxCalories / ((float) 15) * ((float) 100)));
                } else if (f < this.maxCalories / ((float) 10)) {
                    progressBar.setProgress((int) (this.maxCalories / ((float) 10) * ((float) 100)));
                } else if (f < this.maxCalories / ((float) 5)) {
                    progressBar.setProgress((int) (this.maxCalories / ((float) 5) * ((float) 100)));
                } else {
                    // From a fifth of maxCalories upward the bar is proportional, e.g. 400
                    // calories sets 40000, 40% of the default maximum; values above maxCalories
                    // exceed the max and the ProgressBar clamps them.
                    progressBar.setProgress((int) (f * ((float) 100)));
                }
                baseViewHolder.setVisible(R.id.view_nodata, false);
                // This undoes the GONE state a recycled holder may still carry.
                progressBar.setVisibility(View.VISIBLE);
            }
            // A fresh listener per bind ties the click to this holder, whose current adapter
            // position is read only at click time.
            viewGroup.setOnClickListener(new ScrollToPositionListener(this, baseViewHolder));
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_history_data_chart;
        }
    }

}
