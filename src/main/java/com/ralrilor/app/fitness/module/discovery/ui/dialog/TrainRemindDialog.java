/*
 * Bottom-sheet picker for a reminder time tied to one category code. createDialog builds and shows
 * the sheet and keeps it in a field; initView then takes the hour, minute and half-day pickers
 * from that sheet and, on an ok tap, packs their values with the category code into a
 * RemindListEntity for the optional callback.
 */
package com.ralrilor.app.fitness.module.discovery.ui.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.LayoutMode;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.bottomsheets.BottomSheet;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.base.BaseDialogFragment;
import com.ralrilor.app.fitness.arms.widget.NumberPickerView;
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.RemindListEntity;

import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;

public final class TrainRemindDialog extends BaseDialogFragment {
    public final String categoryCode;
    public MaterialDialog materialDialog;
    /**
     * Receives the assembled entry; it may stay null, in which case an ok tap has no effect.
     */
    public Function1<? super RemindListEntity, Unit> okFunction;

    /**
     * The code is stored unchanged and copied into every entity this dialog produces; null is not
     * rejected.
     */
    public TrainRemindDialog(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View customView = DialogCustomViewExtKt.getCustomView(materialDialog);
        TextView tvOk = (TextView) customView.findViewById(R.id.tv_ok);
        NumberPickerView pickerHour = (NumberPickerView) customView.findViewById(R.id.picker_hour);
        NumberPickerView pickerMinute = (NumberPickerView) customView.findViewById(R.id.picker_minute);
        NumberPickerView pickerHalfDay = (NumberPickerView) customView.findViewById(R.id.picker_half_day);
        // Values are read when ok is tapped, not when the view is set up, so the entry reflects
        // the pickers' positions at that moment.
        tvOk.setOnClickListener(v -> {
            int hour = pickerHour.getValue();
            int minute = pickerMinute.getValue();
            int day = pickerHalfDay.getValue();
            // A new entity is made on every tap, so two taps hand the callback two separate
            // objects; for example hour 7, minute 30 and half-day 0 give an entity with those
            // three values and this dialog's categoryCode.
            RemindListEntity item = new RemindListEntity();
            item.setHour(hour);
            item.setMinute(minute);
            item.setDay(day);
            item.setCategoryCode(categoryCode);
            if (null != okFunction) {
                okFunction.invoke(item);
            }
        });
    }

    public void onDismissDialog() {

    }

    @Override
    public Dialog createDialog() {
        Context context = requireContext();
        // Like the other dialogs, it is shown inside createDialog and stored for initView to use.
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        BottomSheet sheet = new BottomSheet(LayoutMode.WRAP_CONTENT);
        MaterialDialog materialDialog = new MaterialDialog(context, sheet);
        DialogCustomViewExtKt.customView(materialDialog, Integer.valueOf(R.layout.dialog_train_remind), null, false, true, false, false);
        materialDialog.cornerRadius(null, Integer.valueOf(R.dimen.len_20));
        LifecycleExtKt.lifecycleOwner(materialDialog, getActivity());
        materialDialog.show();
        this.materialDialog = materialDialog;
        return this.materialDialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
