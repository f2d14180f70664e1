/*
 * Shows a bottom share sheet with Facebook, WhatsApp, system chooser and cancel options for a
 * course share link. requestShareUrl checks which of the two apps are installed and posts the
 * course entity as JSON to ShareApi. It stores the returned URL in shareUrl, then calls onSuccess,
 * or onFail if the request fails or no URL comes back. showWithTag then records sourcePage for
 * analytics and either shows the dialog or, when neither app is installed, opens the chooser
 * directly. requestShareUrl should therefore run before showWithTag, because the install flags and
 * shareUrl it sets decide which buttons appear and what gets shared.
 */
package com.ralrilor.app.fitness.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.NoxApplication;
import com.ralrilor.app.fitness.arms.utils.ArmsUtils;
import com.ralrilor.app.fitness.arms.base.BaseResponse;
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.CourseShareEntity;
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.ShareEntity;

import app.analytics.EventLogger;
import app.analytics.ShareCallback;
import app.stats.api.ShareApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ScreenUtils;

public final class ShareDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Clicks compare sourcePage with these two tags to pick which analytics event to log; any
     * other tag logs no event but the share still happens.
     */
    public final String finishPageTag = "TrainFinishPage";
    public final String completePageTag = "TrainCompleteListPage";
    /**
     * Created in onCreateDialog and fed by onActivityResult, so Facebook share results reach the
     * ShareCallback registered on a Facebook tap.
     */
    public CallbackManager callbackManager;
    public ShareDialog facebookShareDialog;
    /**
     * Stays empty until requestShareUrl gets a non-empty URL; each share target sends this value,
     * with or without a platform suffix.
     */
    public String shareUrl = "";
    public String sourcePage = "";
    /**
     * Both flags default to true, so if requestShareUrl never ran, both app buttons stay visible
     * and showWithTag always opens the dialog.
     */
    public boolean hasFacebookApp = true;
    public boolean hasWhatsAppApp = true;

    @SuppressWarnings("unchecked")
    public final void requestShareUrl(CourseShareEntity requestBean,
                                      Function0<Unit> onSuccess,
                                      Function0<Unit> onFail) {
        Intrinsics.checkNotNullParameter(requestBean, "requestBean");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onFail, "onFail");
        // A zero course index sends an empty index name, whatever name was set on the entity.
        if (requestBean.getCourseIndex() == 0) {
            requestBean.setCourseIndexName("");
        }

        // The install state is sampled here, at request time, not when the dialog is later shown.
        hasFacebookApp = AppUtils.isAppInstalled("com.facebook.katana");
        hasWhatsAppApp = AppUtils.isAppInstalled("com.whatsapp");

        // The entity is serialized with the app component's Gson and sent as a UTF-8 JSON request
        // body.
        String json = ArmsUtils.obtainAppComponentFromContext(NoxApplication.getInstance()).getGson().toJson(requestBean);
        RequestBody.Companion companion = RequestBody.Companion;
        Intrinsics.checkNotNullExpressionValue(json, "toJson");
        MediaType mediaType = MediaType.Companion.parse("application/json; charset=utf-8");
        RequestBody body = companion.create(json, mediaType);

        Intrinsics.checkNotNullExpressionValue(NoxApplication.getInstance(), "NoxApplication.getInstance()");
        ShareApi shareApi = ArmsUtils.obtainAppComponentFromContext(NoxApplication.getInstance()).repositoryManager().obtainRetrofitService(ShareApi.class);
        shareApi.shareCourse(body).enqueue(new Callback<ShareEntity>() {
            @Override
            public void onFailure(Call<ShareEntity> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                onFail.invoke();
            }

            @Override
            public void onResponse(Call<ShareEntity> call, Response<ShareEntity> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");

                Function0<Unit> item = null;
                // Exactly one callback runs per response. For example, an HTTP 200 whose data has
                // a null URL leaves url as "" and calls onFail; a null body also leaves url as ""
                // and fails.
                if (response.isSuccessful()) {
                    String url = "";
                    BaseResponse shareEntity = response.body();
                    if (shareEntity != null) {
                        ShareEntity data = (ShareEntity) shareEntity.getData();
                        if (data != null) {
                            url = data.getUrl();
                            if (url == null) {
                                url = "";
                            }
                        } else {
                            url = "";
                        }
                    }
                    // shareUrl is overwritten even when empty, so a failed retry clears a URL from
                    // an earlier success.
                    shareUrl = url;
                    if (!Intrinsics.areEqual(shareUrl, "")) {
                        item = onSuccess;
                    } else {
                        item = onFail;
                    }
                } else {
                    item = onFail;
                }
                item.invoke();
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The SDK's init provider (in its AAR manifest) is not merged here: ShareDialog needs it initialized.
        if (!FacebookSdk.isInitialized()) FacebookSdk.sdkInitialize(requireContext().getApplicationContext());
        // The ShareDialog is bound to this fragment, so its activity results come back through
        // this fragment's onActivityResult.
        facebookShareDialog = new ShareDialog(this);
        callbackManager = new CallbackManagerImpl();
        Dialog dialog = null;
        AlertDialog alertDialog = null;
        if (getContext() != null) {
            // With no context the dialog stays null, and the final fallback returns the
            // framework's default dialog instead.
            alertDialog = new AlertDialog.Builder(getContext(), R.style.BottomSheetDialogStyle).create();
            dialog = alertDialog;
        }
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The window spans the full screen width, and -2 (WRAP_CONTENT) lets the height
                // follow the inflated layout.
                window.setLayout(ScreenUtils.getScreenWidth(), -2);
            }
        }
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                if (layoutParams != null) {
                    // Bottom gravity anchors the sheet to the lower edge of the screen.
                    layoutParams.gravity = Gravity.BOTTOM;
                }
            }
        }

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share, null);
        ImageView iv_fb = view.findViewById(R.id.iv_share_fb);
        TextView tv_fb = view.findViewById(R.id.tv_share_fb);
        ImageView iv_whatsapp = view.findViewById(R.id.iv_share_whatsapp);
        TextView tv_whatsapp = view.findViewById(R.id.tv_share_whatsapp);
        ImageView iv_more = view.findViewById(R.id.iv_share_more);
        TextView tv_more = view.findViewById(R.id.tv_share_more);

        TextView tv_cancel = view.findViewById(R.id.tv_share_cancel);

        // All seven views share one listener; onClick tells them apart by view id.
        iv_fb.setOnClickListener(this);
        tv_fb.setOnClickListener(this);
        iv_whatsapp.setOnClickListener(this);
        tv_whatsapp.setOnClickListener(this);
        iv_more.setOnClickListener(this);
        tv_more.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        if (dialog != null && alertDialog != null) {
            alertDialog.setView(view);
        }

        // Each app's icon and label are hidden together, so no orphaned label is left for a
        // missing app.
        if (!hasFacebookApp) {
            Intrinsics.checkNotNullExpressionValue(iv_fb, "iv_fb");
            iv_fb.setVisibility(View.GONE);
            Intrinsics.checkNotNullExpressionValue(tv_fb, "tv_fb");
            tv_fb.setVisibility(View.GONE);
        }

        if (!hasWhatsAppApp) {
            Intrinsics.checkNotNullExpressionValue(iv_whatsapp, "iv_whatsapp");
            iv_whatsapp.setVisibility(View.GONE);
            Intrinsics.checkNotNullExpressionValue(tv_whatsapp, "tv_whatsapp");
            tv_whatsapp.setVisibility(View.GONE);
        }

        // Reached only when getContext() was null above.
        if (dialog == null) {
            dialog = super.onCreateDialog(savedInstanceState);
            Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
        }
        return dialog;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View view) {
        // Facebook clicks return without dismissing, and unknown ids do nothing. WhatsApp, more
        // and cancel clicks all fall through to dismiss() at the end.
        Integer vId = null;
        if (view != null) {
            vId = view.getId();
        }
        if ((vId != null && vId == R.id.tv_share_fb)
                || (vId != null && vId == R.id.iv_share_fb)) {
            if (Intrinsics.areEqual(sourcePage, finishPageTag)) {
                EventLogger.logEvent(LogEventConstant.click_train_result_share_fb);
            } else if (Intrinsics.areEqual(sourcePage, completePageTag)) {
                EventLogger.logEvent(LogEventConstant.click_train_complete_share_fb);
            }

            if (facebookShareDialog != null) {
                // The callback is registered again on every Facebook tap, before the share content
                // is built.
                facebookShareDialog.registerCallback(callbackManager, new ShareCallback(this));
            }

            // If Facebook cannot show link content, nothing happens and the sheet stays open.
            boolean canShow = ShareDialog.canShow(ShareLinkContent.class);

            if (canShow) {
                ShareLinkContent.Builder shareLinkContentBuilder = new ShareLinkContent.Builder();
                // The platform marker is appended as a query string, for example a stored URL U
                // becomes U?platform_type=fb.
                shareLinkContentBuilder.setContentUrl(Uri.parse(shareUrl + "?platform_type=fb"));

                ShareLinkContent shareLinkContent = shareLinkContentBuilder.build();
                if (facebookShareDialog != null) {
                    facebookShareDialog.show(shareLinkContent);
                }
            }
            // The Facebook share keeps this dialog open
            return;
        } else if ((vId != null && vId == R.id.tv_share_whatsapp)
                || (vId != null && vId == R.id.iv_share_whatsapp)) {
            if (Intrinsics.areEqual(sourcePage, finishPageTag)) {
                EventLogger.logEvent(LogEventConstant.click_train_result_share_whatsapp);
            } else if (Intrinsics.areEqual(sourcePage, completePageTag)) {
                EventLogger.logEvent(LogEventConstant.click_train_complete_share_whatsapp);
            }

            // shareUrl is put into the text parameter without URL-encoding, followed by
            // ?platform_type=wa.
            Uri uri = Uri.parse("whatsapp://send?text=" + shareUrl + "?platform_type=wa");
            Intrinsics.checkNotNullExpressionValue(uri, "Uri.parse(\"whatsapp://se…${URL}?platform_type=wa\")");

            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // A failed launch, for example when no app handles the whatsapp scheme, is only
                // printed, and the sheet is still dismissed.
                startActivityForResult(intent, -1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ((vId != null && vId == R.id.tv_share_more)
                || (vId != null && vId == R.id.iv_share_more)) {
            shareByChooser(getActivity());
        } else if (vId == null || vId != R.id.tv_share_cancel) {
            return;
        }
        dismiss();
    }

    /**
     * share in more
     */
    public final void shareByChooser(FragmentActivity context) {
        // With no activity there is nothing to start the chooser from, so no event is logged
        // either.
        if (context == null) {
            return;
        }

        if (Intrinsics.areEqual(sourcePage, finishPageTag)) {
            EventLogger.logEvent(LogEventConstant.click_train_result_share_more);
        } else if (Intrinsics.areEqual(sourcePage, completePageTag)) {
            EventLogger.logEvent(LogEventConstant.click_train_complete_share_more);
        }

        String url = shareUrl;
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        // The chooser shares the bare URL, with no platform_type suffix.
        intent.putExtra("android.intent.extra.TEXT", url);
        context.startActivity(Intent.createChooser(intent, "").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * tag 统计打点用
     */
    public final void showWithTag(FragmentActivity activity, String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.sourcePage = tag;

        // With neither app installed the sheet would only offer "more", so the chooser opens
        // directly and the dialog is never shown.
        if (!hasFacebookApp && !hasWhatsAppApp) {
            shareByChooser(activity);
        } else {
            // A null activity with at least one app installed shows nothing at all.
            if (activity != null) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
                show(fragmentManager, tag);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwarding to the Facebook callback manager lets the registered ShareCallback receive
        // the result of the Facebook share flow.
        CallbackManager manager = callbackManager;
        if (manager != null) {
            manager.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        try {
            // Removal of this fragment is queued ahead of the add done by super.show. Calling show
            // on an instance that is already attached therefore re-adds it instead of adding it
            // twice.
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(this);
            transaction.commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
