/*
 * Routes a dialog's result code to HomeFragment. Code 0 calls requestGFitAuth(true), 1 marks the
 * clock-in button as finished, and any other code is ignored.
 */
package app.home.dialog;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.base.BaseDialogFragment;
import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DialogStateCallback implements BaseDialogFragment.OnResultListener {
    public final HomeFragment fragment;

    @Override
    public void onResult(int stateFlag, String state) {
        // state is only null-checked; a null string throws NullPointerException.
        Intrinsics.checkNotNullParameter(state, "state");
        if (stateFlag == 0) {
            this.fragment.requestGFitAuth(true);
        } else if (stateFlag == 1) {
            // tv_clock_in is looked up twice. Either lookup may return null, and then that update
            // is skipped.
            TextView clockIn = (TextView)this.fragment.findCachedView(com.nox.fitness.weight.loss.workout.R.id.tv_clock_in);
            if (clockIn != null) {
                clockIn.setBackground((Drawable)this.fragment.getMarkBackground());
            }

            clockIn = (TextView)this.fragment.findCachedView(com.nox.fitness.weight.loss.workout.R.id.tv_clock_in);
            if (clockIn != null) {
                clockIn.setText((CharSequence)this.fragment.getString(R.string.target_finish));
            }
        }

    }

    public DialogStateCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
