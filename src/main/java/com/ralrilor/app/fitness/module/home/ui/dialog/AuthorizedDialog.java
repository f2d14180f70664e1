/*
 * Shows a bottom-sheet dialog built from dialog_gfit_auth with an authorize action and a close
 * icon. createDialog builds, shows and stores the MaterialDialog in dialog. initView then pulls
 * the custom view from that field, finds both views and routes their clicks to onClick. An auth
 * tap logs an analytics event, reports result 0 to the result listener and dismisses, while a
 * close tap only dismisses.
 */
package com.ralrilor.app.fitness.module.home.ui.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.LayoutMode;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.bottomsheets.BottomSheet;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.base.BaseDialogFragment;
import com.ralrilor.app.fitness.utils.LogEventConstant;

import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;
import com.blankj.utilcode.util.SizeUtils;

import app.analytics.EventLogger;

public final class AuthorizedDialog extends BaseDialogFragment implements View.OnClickListener{

    public TextView auth_text_view;
    /**
     * Written by createDialog. If initView runs while it is still null, no views are found and no
     * click listeners are attached.
     */
    public MaterialDialog dialog;
    public ImageView iv_gfit_close;

    public AuthorizedDialog() {
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        MaterialDialog materialDialog = this.dialog;
        View v = null;
        if (materialDialog != null) {
            v = DialogCustomViewExtKt.getCustomView(materialDialog);
        }
        // Each lookup yields null when there is no custom view, and the null checks below then
        // skip wiring that view.
        auth_text_view = (TextView) (v != null ? v.findViewById(R.id.tv_auth) : null);
        iv_gfit_close = (ImageView) (v != null ? v.findViewById(R.id.iv_gfit_close) : null);
        TextView auth_textview = this.auth_text_view;
        if (auth_textview != null) {
            auth_textview.setOnClickListener(this);
        }
        ImageView close_imageview = this.iv_gfit_close;
        if (close_imageview != null) {
            close_imageview.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        // Only the close and auth ids reach dismiss() after the switch. Any other id returns
        // before it.
        switch(v.getId()) {
            case R.id.iv_gfit_close:

                break;
            case R.id.tv_auth:
                LogEventConstant logEventConstant = LogEventConstant.gfit_auth_guide_go;
                Intrinsics.checkParameterIsNotNull(logEventConstant, "logEventConstant");
                logEventConstant.name();
                // The event is skipped when the shared analytics instance has not been set. The
                // name sent is the enum constant's name, gfit_auth_guide_go.
                FirebaseAnalytics firebaseAnalytics = EventLogger.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    String eventName = logEventConstant.name();
                    firebaseAnalytics.logEvent(eventName, null);
                }
                BaseDialogFragment.OnResultListener resultListener = this.resultListener;
                if (resultListener != null) {
                    // Code 0 with an empty string is the only result this dialog reports, and the
                    // dismissal after the switch follows it.
                    resultListener.onResult(0, "");
                }
                break;
            default:
                return;
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void clearFindViewByIdCache() {
    }

    @Override
    public Dialog createDialog() {
        Context requireContext = requireContext();
        Intrinsics.checkExpressionValueIsNotNull(requireContext, "requireContext()");
        // WRAP_CONTENT sizes the sheet by its content.
        BottomSheet bottomSheet = new BottomSheet(LayoutMode.WRAP_CONTENT);
        MaterialDialog materialDialog = new MaterialDialog(requireContext, bottomSheet);
        // Inflates dialog_gfit_auth as the custom view that initView later reads back through
        // getCustomView.
        DialogCustomViewExtKt.customView(materialDialog, Integer.valueOf(R.layout.dialog_gfit_auth), null, false, true, false, false);
        materialDialog.cornerRadius(null, Integer.valueOf(R.dimen.len_20));
        // Ties the dialog to the hosting activity's lifecycle.
        LifecycleExtKt.lifecycleOwner(materialDialog, getActivity());
        // The dialog is shown and stored here before returning, so the field is already set when
        // initView reads it.
        materialDialog.show();
        this.dialog = materialDialog;
        if (materialDialog != null) {
            return materialDialog;
        }
        Intrinsics.throwNpe();
        throw null;
    }

}
