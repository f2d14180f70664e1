/*
 * Handles clicks on buttons of a remind dialog. Mode 0 closes the AlertDialog, then passes the
 * TrainCustomRemindFragment to CoroutineUtils.onRemindDialogConfirm.
 */
package unnamed;

import android.view.View;

import app.splash.animation.CoroutineUtils;
import com.ralrilor.app.fitness.module.discovery.ui.fragment.TrainCustomRemindFragment;

import kotlin.jvm.functions.Function0;
import androidx.appcompat.app.AlertDialog;

/**
 * In mode 1 the fragment field holds a Function0, which is invoked before the dialog is dismissed.
 * Other modes throw.
 */
public final class RemindCustomDialogListener implements View.OnClickListener {
    /**
     * Fixed at construction. It also decides what type the fragment field has to hold.
     */
    public final int mode;
    public final Object fragment;
    public final Object dialog;

    public RemindCustomDialogListener(int i, Object obj, Object obj2) {
        this.mode = i;
        this.fragment = obj;
        this.dialog = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        if (i == 0) {
            ((AlertDialog) this.dialog).dismiss();
            // Runs after dismiss, so the confirm handler starts with the dialog already closing.
            CoroutineUtils.onRemindDialogConfirm((TrainCustomRemindFragment) this.fragment);
        } else if (i == 1) {
            ((Function0) this.fragment).invoke();
            ((AlertDialog) this.dialog).dismiss();
        } else {
            throw null;
        }
    }
}
