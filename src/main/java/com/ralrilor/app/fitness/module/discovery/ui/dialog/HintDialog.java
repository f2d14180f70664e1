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

import com.afollestad.materialdialogs.MaterialDialog;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.base.BaseDialogFragment;

import d.a.a.b;

import u.a0.s;

/**
 * Dialog with caller-supplied title, content and two buttons. Each button runs its callback
 * through ButtonClickListener.
 */
public final class HintDialog extends BaseDialogFragment {

    public MaterialDialog materialDialog;
    public Function0<Unit> okFunction;
    public Function0<Unit> cancelFunction;

    public final String title;
    public final String content;
    public final String okText;
    public final String cancelText;

    public HintDialog(String title, String content, String ok, String cancel, int defaults) {
        // bits 4 and 8 of the mask replace the button texts with empty defaults
        if ((defaults & 4) != 0) {
            ok = "";
        }
        if ((defaults & 8) != 0) {
            cancel = "";
        }
        // With defaults 12 both button texts become "", with 4 only ok does, and with 0 both stay.
        // Other bits are ignored.
        this.title = title;
        this.content = content;
        this.okText = ok;
        this.cancelText = cancel;
    }

    @Override
    public void bindViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.d(inflater, "inflater");
        View customView = s.a(materialDialog);
        TextView tvTitle = (TextView) customView.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) customView.findViewById(R.id.tv_content);
        TextView tvOk = (TextView) customView.findViewById(R.id.tv_ok);
        TextView tvCancel = (TextView) customView.findViewById(R.id.tv_cancel);

        tvTitle.setText(title);
        tvContent.setText(content);
        // An empty text leaves the layout's own button label in place.
        if (!okText.isEmpty()) {
            tvOk.setText(okText);
        }

        if (!cancelText.isEmpty()) {
            tvCancel.setText(cancelText);
        }

        // Action 0 means ok and 1 means cancel. The callbacks are read at click time, so they may
        // be assigned after the dialog is shown.
        tvOk.setOnClickListener(new ButtonClickListener(0, this));

        tvCancel.setOnClickListener(new ButtonClickListener(1, this));

    }

    @Override
    public Dialog createDialog() {
        Context context = requireContext();
        Intrinsics.a(context, "requireContext()");
        b behavior = MaterialDialog.r;
        MaterialDialog materialDialog = new MaterialDialog(context, behavior);
        s.a(materialDialog, Integer.valueOf(R.layout.dialog_hint), null, false, false, false, false, 34);
        MaterialDialog.a(materialDialog, (Float) null, Integer.valueOf(R.dimen.len_20), 1);
        s.a(materialDialog, getActivity());
        materialDialog.f = false;
        materialDialog.show();
        // Kept in the field so bindViews looks up views in the dialog that was returned.
        this.materialDialog = materialDialog;
        return this.materialDialog;
    }

    @Override
    public void onDismissDialog() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
