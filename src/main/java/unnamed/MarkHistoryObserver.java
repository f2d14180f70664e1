/*
 * Writes values from several marking-history LiveData streams into MarkHistoryActivity. Case 0
 * shows a day count, and case 1 shows a calorie total followed by "kcal". Case 2 sets the
 * calendar's marked dates, and cases 3 to 6 each switch the activity into one of four marking
 * states. t is cast without a check, so the case index fixed at construction must match the type
 * the observed stream emits.
 */
package unnamed;

import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.R$id;
import com.ralrilor.app.fitness.module.mark.bean.ShowItemCal;
import com.ralrilor.app.fitness.module.mark.ui.MarkHistoryActivity;
import app.splash.animation.CoroutineUtils;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

public final class MarkHistoryObserver<T> implements Observer<T> {
    /**
     * Valid values are 0 to 6. Any other value throws NullPointerException on the first change.
     */
    public final int caseIndex;
    public final Object activity;

    public MarkHistoryObserver(int i, Object obj) {
        this.caseIndex = i;
        this.activity = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(T t) {
        switch (this.caseIndex) {
            case 0: {
                Integer integer = (Integer) t;
                // The view is looked up by id through the activity's findCachedView. If it is
                // absent, the null check below throws a Kotlin exception.
                TextView textView = (TextView) ((MarkHistoryActivity) this.activity).findCachedView(R$id.tv_day_count);
                Intrinsics.checkNotNullExpressionValue((Object) textView, "tv_day_count");
                // index_day is a format string that takes the count as its single argument.
                // Example: a value of 12 is turned into "12" and fills the placeholder.
                textView.setText(((MarkHistoryActivity) this.activity)
                        .getString(R.string.index_day, String.valueOf(integer.intValue())));
                return;
            }
            case 1: {
                Float calories = (Float) t;
                TextView textView2 = (TextView) ((MarkHistoryActivity) this.activity).findCachedView(R$id.tv_calories);
                Intrinsics.checkNotNullExpressionValue((Object) textView2, "tv_calories");
                // The unit is appended directly to the formatted number, with no space between
                // them.
                textView2.setText(CoroutineUtils.formatFloat(calories) + "kcal");
                return;
            }
            case 2: {
                // The map replaces the calendar's scheme markers. The calendar is then scrolled to
                // the current date, so every new map also resets the calendar's position.
                Map map = (Map) t;
                ((CalendarView) ((MarkHistoryActivity) this.activity).findCachedView(R$id.calendarView)).setSchemeDate(map);
                ((CalendarView) ((MarkHistoryActivity) this.activity).findCachedView(R$id.calendarView)).scrollToCurrent();
                return;
            }
            case 3: {
                ShowItemCal showItemCal = (ShowItemCal) t;
                // The state changes only when status is true. A false status leaves the screen as
                // it is, so cases 3 to 6 never clear a state themselves.
                if (showItemCal.getStatus()) {
                    ((MarkHistoryActivity) this.activity).showNotUpToStandardState(Float.valueOf(showItemCal.getCal()));
                }
                return;
            }
            case 4: {
                ShowItemCal showItemCal2 = (ShowItemCal) t;
                if (showItemCal2.getStatus()) {
                    ((MarkHistoryActivity) this.activity).showMarkedState(Float.valueOf(showItemCal2.getCal()));
                }
                return;
            }
            case 5: {
                ShowItemCal showItemCal3 = (ShowItemCal) t;
                if (showItemCal3.getStatus()) {
                    ((MarkHistoryActivity) this.activity).showMarkState(Float.valueOf(showItemCal3.getCal()));
                }
                return;
            }
            case 6: {
                ShowItemCal showItemCal4 = (ShowItemCal) t;
                if (showItemCal4.getStatus()) {
                    ((MarkHistoryActivity) this.activity).showPatchMarkState(Float.valueOf(showItemCal4.getCal()));
                }
                return;
            }
            default:
                throw null;
        }
    }
}
