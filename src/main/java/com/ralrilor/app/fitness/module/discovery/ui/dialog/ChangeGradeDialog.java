/*
 * Bottom-sheet dialog built from the dialog_change_grade layout whose ok view runs an optional
 * callback. createDialog builds, configures and shows the MaterialDialog and stores it in a field,
 * and initView then reads the custom view from that field, so createDialog has to run first.
 */
package com.ralrilor.app.fitness.module.discovery.ui.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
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

import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;

public final class ChangeGradeDialog extends BaseDialogFragment {

    public MaterialDialog materialDialog;
    public Function0<Unit> okFunction;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View customView = DialogCustomViewExtKt.getCustomView(materialDialog);
        TextView tvOk = (TextView) customView.findViewById(R.id.tv_ok);
        // The callback is read when tapped, so setting okFunction after the view is wired still
        // takes effect; the tap itself does not close the sheet.
        tvOk.setOnClickListener(v -> {
            if (null != okFunction) {
                okFunction.invoke();
            }
        });
    }

    public void onDismissDialog() {

    }

    @Override
    public Dialog createDialog() {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        BottomSheet sheet = new BottomSheet(LayoutMode.WRAP_CONTENT);
        MaterialDialog materialDialog = new MaterialDialog(context, sheet);
        // The flags request a non-scrolling custom view without vertical padding; cornerRadius
        // then takes its size from the len_20 dimension resource.
        DialogCustomViewExtKt.customView(materialDialog, Integer.valueOf(R.layout.dialog_change_grade), null, false, true, false, false);
        materialDialog.cornerRadius(null, Integer.valueOf(R.dimen.len_20));
        // Tying the dialog to the activity's lifecycle lets it be dismissed when that activity is
        // destroyed.
        LifecycleExtKt.lifecycleOwner(materialDialog, getActivity());
        materialDialog.show();
        // Kept in the field so initView works on the same dialog instance that is returned.
        this.materialDialog = materialDialog;
        return this.materialDialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
