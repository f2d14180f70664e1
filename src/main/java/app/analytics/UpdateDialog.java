/*
 * Shows an in-app update prompt and sends the user to the app's store listing. The dialog's text
 * comes from the UpdateEntity, and its force flag drives the behaviour. A forced update cannot be
 * dismissed by the back key or an outside touch, closing it finishes the host activity, and the
 * start button leaves it open after launching the store. Window background and sizing are set
 * after show().
 */
package app.analytics;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ScreenUtils;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.NoxApplication;
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.UpdateEntity;

public final class UpdateDialog {

  public static final void showUpdateDialog(final FragmentActivity activity, final UpdateEntity updateEntity) {

    final AlertDialog alertDialog = (new AlertDialog.Builder(activity)).create();

    final View view = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null);

    // Both flags are the inverse of force, so a forced prompt ignores outside touches and the back
    // key.
    alertDialog.setCanceledOnTouchOutside(!updateEntity.getForce());
    alertDialog.setCancelable(!updateEntity.getForce());

    TextView tvUpdateVersion = view.findViewById(R.id.tv_version);
    TextView tvUpdateDesc = view.findViewById(R.id.tv_update_desc);
    ImageView ivClose = view.findViewById(R.id.iv_close);
    TextView tvStart = view.findViewById(R.id.tv_start);


    tvUpdateDesc.setText(updateEntity.getReleaseNode());
    tvUpdateVersion.setText(updateEntity.getVersionName());

    ivClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        alertDialog.dismiss();
        // For a forced update, closing the prompt also finishes the activity, so the user cannot
        // keep using that screen.
        if (updateEntity.getForce()) {
          activity.finish();
        }

      }
    });

    tvStart.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        jumpToGooglePlay(NoxApplication.instance);
        // A forced prompt stays on screen after the store opens, so it is still there when the
        // user comes back.
        if (!updateEntity.getForce()) {
          alertDialog.dismiss();
        }

      }
    });

    alertDialog.setView(view);


    alertDialog.show();

    WindowManager.LayoutParams params = null;

    Window window = alertDialog.getWindow();
    if (null != window) {
      params = window.getAttributes();

    }
    if (null != window) {
      // With a transparent window background, only the inflated layout's own drawing is visible.
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    if (null != params) {
      params.gravity = Gravity.CENTER;
    }

    // 宽度为屏幕宽度的 90%
    params.width = (int) ((float) ScreenUtils.getScreenWidth() * 0.9F);
    // Applies the centred gravity and the width computed above; for a 1080 px wide screen that
    // width is (int)(1080 * 0.9) = 972 px.
    window.setAttributes(params);
  }

  /**
   * Opens the app's store listing: the Play Store app when present, otherwise its web page.
   */
  public static final void jumpToGooglePlay(Context context) {
    String packageName = context.getPackageName();
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
    intent.setPackage("com.android.vending");
    // NEW_TASK is required because the caller passes the application context, not an activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // A null from resolveActivity means no installed Play Store app handles the market URI. The
    // https listing is then used without a package restriction, so any browser can open it.
    if (intent.resolveActivity(context.getPackageManager()) == null) {
      intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    try {
      context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      // no store and no browser: nothing to open
    }
  }
}
