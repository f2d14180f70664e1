package app.exercise.finish.ui;

import android.view.View;

import u.b.a.g;

/**
 * Every click calls dismiss on the held dialog, and the clicked view is ignored.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final g dialog;

    public DismissClickListener(g dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
