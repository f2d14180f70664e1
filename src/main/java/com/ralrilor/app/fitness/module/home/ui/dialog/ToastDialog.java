/*
 * Shows a rounded MaterialDialog from the dialog_toast layout that displays the text given to the
 * constructor, and dismisses the fragment when tv_ok is tapped. createDialog builds and stores the
 * dialog. initView then puts content into tv_content and wires tv_ok, and it throws if
 * materialDialog is still null when it runs.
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

public final class ToastDialog extends BaseDialogFragment {
    /**
     * Message shown in tv_content; the constructor rejects null.
     */
    public final String content;
    public MaterialDialog materialDialog;

    @Override
    public Dialog createDialog() {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        DialogBehavior behavior = MaterialDialog.getDEFAULT_BEHAVIOR();
        MaterialDialog materialDialog = new MaterialDialog(context, behavior);
        DialogCustomViewExtKt.customView(materialDialog, Integer.valueOf(R.layout.dialog_toast), null, false, true, false, false);
        materialDialog.cornerRadius(null, Integer.valueOf(R.dimen.len_20));
        LifecycleExtKt.lifecycleOwner(materialDialog, getActivity());
        // Turns off the library's automatic dismissal, so the tv_ok handler below dismisses the
        // fragment itself.
        materialDialog.noAutoDismiss();
        materialDialog.show();
        this.materialDialog = materialDialog;
        return materialDialog;
    }

    @Override
    public void initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        MaterialDialog materialDialog = this.materialDialog;
        if (materialDialog != null) {
            View customView = DialogCustomViewExtKt.getCustomView(materialDialog);
            // The dialog_toast layout must contain both ids: tvContent is asserted non-null before
            // use, and tv_ok is used without a check.
            TextView textView = (TextView) customView.findViewById(R.id.tv_content);
            TextView textView2 = (TextView) customView.findViewById(R.id.tv_ok);
            Intrinsics.checkNotNullExpressionValue(textView, "tvContent");
            textView.setText(this.content);
            textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ToastDialog.this.dismiss();
                }
            });
            return;
        }
        // Reached only when no dialog has been stored; this throws Kotlin's uninitialized-property
        // exception rather than skipping setup quietly.
        Intrinsics.throwUninitializedPropertyAccessException("materialDialog");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void clearViewCache() {
    }

    /**
     * The content is fixed here and only read later in initView; for example, new
     * ToastDialog(text) shows text in tv_content.
     */
    public ToastDialog(String str) {
        Intrinsics.checkNotNullParameter(str, "content");
        this.content = str;
    }
}
