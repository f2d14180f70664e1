package app.feedback.ui;

import android.view.View;

/**
 * Click listener whose only action is to dismiss the dialog it was built with.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final u.b.a.g dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DismissClickListener(u.b.a.g dialog) {
        this.dialog = dialog;
    }
}
