/*
 * On any click it dismisses the AlertDialog it was built with, ignoring which view was clicked.
 */
package app.feedback.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DialogDismissListener(AlertDialog mSexDialog) {
        this.dialog = mSexDialog;
    }
}
