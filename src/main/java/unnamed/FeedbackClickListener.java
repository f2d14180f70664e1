package unnamed;

import android.view.View;

import com.ralrilor.app.fitness.module.mine.ui.FeedbackActivity;

/**
 * The feedback screen's buttons, by mode: 0 sends the form (after its checks), 1 closes the
 * screen, 2 opens the contact type dialog.
 */
public final class FeedbackClickListener implements View.OnClickListener {
    public final int mode;
    public final FeedbackActivity activity;

    public FeedbackClickListener(int mode, FeedbackActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                if (activity.validateForm()) {
                    activity.commitFeedback();
                }
                break;
            case 1:
                activity.finish();
                break;
            case 2:
                activity.showContactDialog();
                break;
            default:
                throw new IllegalArgumentException("mode " + mode);
        }
    }
}
