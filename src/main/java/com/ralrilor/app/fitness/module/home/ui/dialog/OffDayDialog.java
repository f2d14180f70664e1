/*
 * Shows a rounded MaterialDialog built from the dialog_off_day layout, where tapping tv_close
 * dismisses the fragment. createDialog builds the dialog, shows it and stores it in
 * materialDialog; initView reads that field to reach the custom view, so it wires nothing if no
 * dialog has been stored.
 */
package com.ralrilor.app.fitness.module.home.ui.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.base.BaseDialogFragment;

import com.afollestad.materialdialogs.DialogBehavior;

import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;

public final class OffDayDialog extends BaseDialogFragment {
    /**
     * Set by createDialog and read by initView; it stays null until createDialog has run.
     */
    public MaterialDialog materialDialog;

    @Override
    public Dialog createDialog() {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        DialogBehavior behavior = MaterialDialog.getDEFAULT_BEHAVIOR();
        MaterialDialog materialDialog = new MaterialDialog(context, behavior);
        // The layout resource becomes the dialog's custom view, which initView later fetches with
        // getCustomView to find tv_close.
        DialogCustomViewExtKt.customView(materialDialog, Integer.valueOf(R.layout.dialog_off_day), null, false, true, false, false);
        // The first argument is null, so the corner radius comes from the len_20 dimension
        // resource.
        materialDialog.cornerRadius(null, Integer.valueOf(R.dimen.len_20));
        // Ties the dialog to the host activity's lifecycle through the library's lifecycle
        // extension.
        LifecycleExtKt.lifecycleOwner(materialDialog, getActivity());
        materialDialog.show();
        this.materialDialog = materialDialog;
        if (materialDialog == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return materialDialog;
    }

    @Override
    public void initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        MaterialDialog materialDialog = this.materialDialog;
        // Each step on the way to tv_close is null-checked, so a missing dialog, custom view or
        // button leaves the dialog without a close handler instead of throwing.
        if (materialDialog != null) {
            View customView = DialogCustomViewExtKt.getCustomView(materialDialog);
            if (customView != null) {
                TextView textView = (TextView) customView.findViewById(R.id.tv_close);
                if (textView != null) {
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            OffDayDialog.this.dismiss();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void clearViewCache() {
    }
}
