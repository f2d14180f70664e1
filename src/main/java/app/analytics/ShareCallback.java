/*
 * Closes a share dialog fragment once a Facebook share finishes. On success it also records a
 * Firebase event whose name depends on which page opened the dialog.
 */
package app.analytics;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralrilor.app.fitness.utils.LogEventConstant;
import com.ralrilor.app.fitness.utils.ShareDialogFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every outcome ends with fragment.dismiss(). Only success logs an event, and only for the
 * two known share types.
 */
public final class ShareCallback implements FacebookCallback {
  public final ShareDialogFragment fragment;

  @Override
  public void onCancel() {
    this.fragment.dismiss();
  }

  /**
   * Logs the enum constant's name as the event name, with no parameters; it is skipped while
   * EventLogger holds no FirebaseAnalytics instance.
   */
  private void logEvent(LogEventConstant eventName) {

    FirebaseAnalytics firebaseAnalytics = EventLogger.firebaseAnalytics;
    if (firebaseAnalytics != null) {
      String name = eventName.name();
      firebaseAnalytics.logEvent(name, null);
    }
  }

  @Override
  public void onSuccess(Object result) {
    String shareType = this.fragment.sourcePage;

    // sourcePage is compared with finishPageTag first, then with completePageTag.
    // Intrinsics.areEqual treats two nulls as equal, so a null sourcePage matches a null tag.
    if (Intrinsics.areEqual(shareType, this.fragment.finishPageTag)) {
      this.logEvent(LogEventConstant.click_train_result_share_fb_suc);
    } else {
      if (Intrinsics.areEqual(shareType, this.fragment.completePageTag)) {
        this.logEvent(LogEventConstant.click_train_complete_share_fb_suc);
      }


    }

    this.fragment.dismiss();
  }

  @Override
  public void onError(FacebookException error) {
    this.fragment.dismiss();
  }

  public ShareCallback(ShareDialogFragment fragment) {
    super();
    this.fragment = fragment;
  }
}
