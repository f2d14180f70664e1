/*
 * Handles the two buttons of RemindEditFragment's weekday dialog, which keeps a working list
 * weekItems alongside a saved list weekItemsAll. Mode 1 rebuilds weekItems from weekItemsAll,
 * which throws away the dialog edits. Mode 0 does the reverse, copying weekItems into
 * weekItemsAll. It then gathers the checked days into pendingWeeks, sorts them, and writes their
 * labels to the repeat-day text. Both modes dismiss the dialog, and any other mode throws
 * NullPointerException.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.R$id;
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.WeekEntity;
import com.ralrilor.app.fitness.module.mine.ui.fragment.RemindEditFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AlertDialog;

public final class WeekSelectListener implements View.OnClickListener {
    public final int mode;
    public final Object fragment;
    public final Object dialog;

    public WeekSelectListener(int i, Object obj, Object obj2) {
        this.mode = i;
        this.fragment = obj;
        this.dialog = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        if (i == 1) {
            RemindEditFragment remindEditFragment = (RemindEditFragment) this.fragment;
            // Fresh WeekEntity objects are built, so the two lists never share an entity object.
            ArrayList arrayList = new ArrayList();
            Iterator it2 = ((RemindEditFragment) this.fragment).weekItemsAll.iterator();
            while (it2.hasNext()) {
                WeekEntity weekEntity = (WeekEntity) it2.next();
                // Each copy keeps the week index, text and check flag. The first and last
                // constructor arguments are set to 0 and "" rather than copied.
                arrayList.add(new WeekEntity(0, weekEntity.getWeek(), weekEntity.getWeekText(), weekEntity.isCheck(), ""));
            }
            remindEditFragment.weekItems = arrayList;
            ((AlertDialog) this.dialog).dismiss();
        } else if (i == 0) {
            RemindEditFragment remindEditFragment2 = (RemindEditFragment) this.fragment;
            ArrayList arrayList2 = new ArrayList();
            Iterator it3 = ((RemindEditFragment) this.fragment).weekItems.iterator();
            while (it3.hasNext()) {
                WeekEntity weekEntity2 = (WeekEntity) it3.next();
                arrayList2.add(new WeekEntity(0, weekEntity2.getWeek(), weekEntity2.getWeekText(), weekEntity2.isCheck(), ""));
            }
            remindEditFragment2.weekItemsAll = arrayList2;
            RemindEditFragment remindEditFragment3 = (RemindEditFragment) this.fragment;
            StringBuffer stringBuffer = new StringBuffer();
            // pendingWeeks is rebuilt on every confirm, so days unchecked since the last confirm
            // drop out of it.
            remindEditFragment3.pendingWeeks.clear();
            Iterator it4 = remindEditFragment3.weekItems.iterator();
            while (it4.hasNext()) {
                WeekEntity weekEntity3 = (WeekEntity) it4.next();
                if (weekEntity3.isCheck()) {
                    remindEditFragment3.pendingWeeks.add(Integer.valueOf(weekEntity3.getWeek()));
                }
            }
            List list = remindEditFragment3.pendingWeeks;
            Intrinsics.checkParameterIsNotNull(list, "$this$sort");
            // Sorting puts the days in index order, whatever order they were checked in. Example:
            // checking day 5 and then day 1 gives pendingWeeks [1, 5], and their labels appear in
            // that order.
            if (list.size() > 1) {
                Collections.sort(list);
            }
            for (Object obj : remindEditFragment3.pendingWeeks) {
                int intValue = ((Number) obj).intValue();
                Activity activity = remindEditFragment3.getActivity();
                if (activity != null) {
                    // Each day index selects its label from the weekly string array, followed by a
                    // comma. With no activity attached, the day is left out of the text but stays
                    // in pendingWeeks.
                    stringBuffer.append(activity.getResources().getStringArray(R.array.weekly)[intValue] + ",");
                }
            }
            String stringBuffer2 = stringBuffer.toString();
            Intrinsics.checkNotNullExpressionValue((Object) stringBuffer2, "sb.toString()");
            if (!TextUtils.isEmpty(stringBuffer2)) {
                TextView textView = (TextView) remindEditFragment3.findCachedView(R$id.tv_repeat_day);
                if (textView != null) {
                    // Removes the trailing comma. Example: "Mon,Wed," becomes "Mon,Wed". The
                    // non-empty check guarantees at least one character to remove.
                    String str2 = stringBuffer2.substring(0, stringBuffer2.length() - 1);
                    Intrinsics.checkExpressionValueIsNotNull((Object) str2, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                    textView.setText(str2);
                }
            } else {
                // This branch shows the remind_once text when no day is checked, or when no labels
                // could be read. If the view is missing, the text is skipped but the dialog is
                // still dismissed.
                TextView textView2 = (TextView) remindEditFragment3.findCachedView(R$id.tv_repeat_day);
                if (textView2 != null) {
                    textView2.setText(remindEditFragment3.getResources().getString(R.string.remind_once));
                }
            }
            ((AlertDialog) this.dialog).dismiss();
        } else {
            throw null;
        }
    }
}
