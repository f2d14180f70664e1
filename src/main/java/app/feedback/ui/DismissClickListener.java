/*
 * Closes the given dialog on any click of the view it is attached to and does nothing else.
 */
package app.feedback.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
