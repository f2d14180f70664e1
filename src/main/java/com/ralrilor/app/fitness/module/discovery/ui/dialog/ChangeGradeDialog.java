package com.ralrilor.app.fitness.module.discovery.ui.dialog;

import a0.Unit;
import a0.r.a.Function0;
import a0.r.b.Intrinsics;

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

import u.a0.s;

/**
 * Bottom sheet with the change-grade layout. Only the ok button is handled, and it runs okFunction
 * when one is set.
 */
public final class ChangeGradeDialog extends BaseDialogFragment {

    public MaterialDialog materialDialog;
    public Function0<Unit> okFunction;

    @Override
    public void bindViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.d(inflater, "inflater");
        // Relies on materialDialog having been set by createDialog. Until then the field is null.
        View customView = s.a(materialDialog);
        TextView tvOk = (TextView) customView.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(v -> {
            // okFunction is optional and read at tap time. With none set, tapping ok does nothing,
            // and nothing here dismisses the dialog.
            if (null != okFunction) {
                okFunction.invoke();
            }
        });
    }

    @Override
    public void onDismissDialog() {

    }

    @Override
    public Dialog createDialog() {
        Context context = requireContext();
        Intrinsics.a(context, "requireContext()");
        BottomSheet sheet = new BottomSheet(LayoutMode.WRAP_CONTENT);
        MaterialDialog materialDialog = new MaterialDialog(context, sheet);
        s.a(materialDialog, Integer.valueOf(R.layout.dialog_change_grade), null, false, true, false, false, 34);
        MaterialDialog.a(materialDialog, (Float) null, Integer.valueOf(R.dimen.len_20), 1);
        s.a(materialDialog, getActivity());
        materialDialog.show();
        // Kept in the field so bindViews works on the same dialog instance that is returned.
        this.materialDialog = materialDialog;
        return this.materialDialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
