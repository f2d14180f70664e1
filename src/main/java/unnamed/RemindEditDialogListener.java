/*
 * Handles two buttons of a dialog opened for RemindEditFragment. Mode 0 closes the dialog and has
 * the fragment request calendar permission. Mode 1 saves a reminder, then closes the dialog. Any
 * other mode throws NullPointerException.
 */
package unnamed;

import android.view.View;

import com.ralrilor.app.fitness.module.mine.ui.fragment.RemindEditFragment;

import androidx.appcompat.app.AlertDialog;

public final class RemindEditDialogListener implements View.OnClickListener {
    public final int mode;
    /**
     * Cast to RemindEditFragment on every click, so it has to hold one.
     */
    public final Object fragment;
    public final Object dialog;

    public RemindEditDialogListener(int i, Object obj, Object obj2) {
        this.mode = i;
        this.fragment = obj;
        this.dialog = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        // Dismiss runs before requestCalendarPermission, so the dialog is already closing when the
        // request starts.
        if (i == 0) {
            ((AlertDialog) this.dialog).dismiss();
            ((RemindEditFragment) this.fragment).requestCalendarPermission();
        } else if (i == 1) {
            RemindEditFragment remindEditFragment = (RemindEditFragment) this.fragment;
            // Mode 1 saves whatever findMatchingRemind returns and dismisses the dialog only after
            // the save call returns.
            remindEditFragment.saveRemind(remindEditFragment.findMatchingRemind());
            ((AlertDialog) this.dialog).dismiss();
        } else {
            throw null;
        }
    }
}
