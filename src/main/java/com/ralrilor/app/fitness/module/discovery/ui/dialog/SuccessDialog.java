/*
 * Success dialog built from the dialog_success layout whose ok view runs an optional callback.
 * createDialog creates, configures and shows the MaterialDialog and saves it, and initView then
 * looks up the layout's views in that saved dialog and wires the ok tap.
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
import android.text.TextUtils;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.base.BaseDialogFragment;

import com.afollestad.materialdialogs.DialogBehavior;

import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;

public final class SuccessDialog extends BaseDialogFragment {

    public MaterialDialog materialDialog;

    public Function0<Unit> okFunction;

    @Override
    public Dialog createDialog() {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        DialogBehavior behavior = MaterialDialog.getDEFAULT_BEHAVIOR();
        // Uses MaterialDialog's default behaviour rather than a bottom sheet, with a non-scrolling
        // custom view and no vertical padding.
        MaterialDialog materialDialog = new MaterialDialog(context, behavior);
        DialogCustomViewExtKt.customView(materialDialog, Integer.valueOf(R.layout.dialog_success), null, false, true, false, false);
        materialDialog.cornerRadius(null, Integer.valueOf(R.dimen.len_20));
        // Binding to the activity's lifecycle lets the dialog go away with that activity.
        LifecycleExtKt.lifecycleOwner(materialDialog, getActivity());
        materialDialog.show();
        // initView depends on this assignment, so createDialog must run before it.
        this.materialDialog = materialDialog;
        return this.materialDialog;
    }

    @Override
    public void initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View customView = DialogCustomViewExtKt.getCustomView(materialDialog);
        TextView tvTitle = (TextView) customView.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) customView.findViewById(R.id.tv_content);
        TextView tvOk = (TextView) customView.findViewById(R.id.tv_ok);

        tvTitle.setText(null);
        tvContent.setText(null);
        if (!TextUtils.isEmpty((CharSequence) null)) {
            tvOk.setText(null);
        }

        // okFunction is read at tap time, so a callback assigned after initView still fires; with
        // none set the tap does nothing, and the listener itself never dismisses the dialog.
        tvOk.setOnClickListener(view -> {
            if (null != okFunction) {
                okFunction.invoke();
            }
        });

    }

    public void onDismissDialog() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
