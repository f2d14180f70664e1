/*
 * Shows a dialog with a title, a message and ok and cancel views, each forwarding to an optional
 * callback through ButtonClickListener. The constructors fix the texts, createDialog builds and
 * shows the MaterialDialog and keeps it in a field, and initView reads that field to fill in the
 * texts and attach the listeners. Auto-dismiss is off and neither listener closes the dialog, so
 * it stays open unless a callback or other code dismisses it.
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.base.BaseDialogFragment;

import com.afollestad.materialdialogs.DialogBehavior;

import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;

public final class HintDialog extends BaseDialogFragment {

    public MaterialDialog materialDialog;
    public Function0<Unit> okFunction;
    public Function0<Unit> cancelFunction;

    public final String title;
    public final String content;
    public final String okText;
    public final String cancelText;

    /** Title and content with the layout's own ok and cancel labels. */
    public HintDialog(String title, String content) {
        // Mask 12 sets both bits 4 and 8, so both button texts end up empty whatever the
        // arguments.
        this(title, content, "", "", 12);
    }

    /**
     * Example: defaults 4 with ok "Yes" and cancel "No" blanks ok and keeps "No"; defaults 0 keeps
     * both as passed.
     */
    public HintDialog(String title, String content, String ok, String cancel, int defaults) {
        // bits 4 and 8 of the mask replace the button texts with empty defaults
        if ((defaults & 4) != 0) {
            ok = "";
        }
        if ((defaults & 8) != 0) {
            cancel = "";
        }
        this.title = title;
        this.content = content;
        this.okText = ok;
        this.cancelText = cancel;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View customView = DialogCustomViewExtKt.getCustomView(materialDialog);
        TextView tvTitle = (TextView) customView.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) customView.findViewById(R.id.tv_content);
        TextView tvOk = (TextView) customView.findViewById(R.id.tv_ok);
        TextView tvCancel = (TextView) customView.findViewById(R.id.tv_cancel);

        tvTitle.setText(title);
        tvContent.setText(content);
        // An empty text leaves the layout's own label in place instead of blanking the button.
        if (!okText.isEmpty()) {
            tvOk.setText(okText);
        }

        if (!cancelText.isEmpty()) {
            tvCancel.setText(cancelText);
        }

        // Action 0 runs okFunction and 1 runs cancelFunction; both read the field at tap time, so
        // callbacks can be assigned after this runs.
        tvOk.setOnClickListener(new ButtonClickListener(0, this));

        tvCancel.setOnClickListener(new ButtonClickListener(1, this));

    }

    @Override
    public Dialog createDialog() {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        DialogBehavior behavior = MaterialDialog.getDEFAULT_BEHAVIOR();
        MaterialDialog materialDialog = new MaterialDialog(context, behavior);
        DialogCustomViewExtKt.customView(materialDialog, Integer.valueOf(R.layout.dialog_hint), null, false, false, false, false);
        materialDialog.cornerRadius(null, Integer.valueOf(R.dimen.len_20));
        LifecycleExtKt.lifecycleOwner(materialDialog, getActivity());
        // Turns off MaterialDialog's own dismiss-on-action behaviour.
        materialDialog.noAutoDismiss();
        materialDialog.show();
        // Kept in the field so initView looks up views in the dialog that was returned.
        this.materialDialog = materialDialog;
        return this.materialDialog;
    }

    public void onDismissDialog() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
