package com.ralrilor.app.fitness.module.home.ui.dialog;

import a0.r.b.g;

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
 * Shows a fixed text message in the dialog_toast layout with a single OK button.
 */
public final class ToastDialog extends BaseDialogFragment {
    public final String content;
    public MaterialDialog materialDialog;

    @Override
    public Dialog createDialog() {
        Context context = requireContext();
        g.a(context, "requireContext()");
        b behavior = MaterialDialog.r;
        MaterialDialog materialDialog = new MaterialDialog(context, behavior);
        s.a(materialDialog, Integer.valueOf(R.layout.dialog_toast), null, false, true, false, false, 34);
        MaterialDialog.a(materialDialog, (Float) null, Integer.valueOf(R.dimen.len_20), 1);
        s.a(materialDialog, getActivity());
        materialDialog.f = false;
        materialDialog.show();
        this.materialDialog = materialDialog;
        return materialDialog;
    }

    @Override
    public void initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        g.d(layoutInflater, "inflater");
        // Unlike OffDayDialog, a missing dialog is not skipped here. If createDialog has not run
        // yet, this path ends in throw null, which is a NullPointerException.
        MaterialDialog materialDialog = this.materialDialog;
        if (materialDialog != null) {
            View customView = s.a(materialDialog);
            // These views are not null-checked, so the layout must contain both tv_content and
            // tv_ok or this method throws.
            TextView textView = (TextView) customView.findViewById(R.id.tv_content);
            TextView textView2 = (TextView) customView.findViewById(R.id.tv_ok);
            g.a(textView, "tvContent");
            textView.setText(this.content);
            textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ToastDialog.this.a(false, false);
                }
            });
            return;
        }
        g.b("materialDialog");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void clearViewCache() {
    }

    /**
     * The message is set once here, and each initView call shows it unchanged.
     */
    public ToastDialog(String str) {
        g.d(str, "content");
        this.content = str;
    }
}
