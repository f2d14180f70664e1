/*
 * Click listener that only dismisses the dialog passed at construction, so a button can close it
 * with no other effect.
 */
package app.feedback.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public DialogDismissClickListener(AlertDialog mSexDialog) {
        this.dialog = mSexDialog;
    }
}
