package app.feedback.ui;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final u.b.a.g dialog;

    @Override
    public final void onClick(View view) {
        // Only closes the dialog; the clicked view is ignored.
        dialog.dismiss();
    }

    public DialogDismissClickListener(u.b.a.g mSexDialog) {
        this.dialog = mSexDialog;
    }
}
