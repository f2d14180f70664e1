/*
 * Dialog dismiss listener that calls TrainSettingFragment.refreshGradeText with the fragment it
 * was built with each time the dialog is dismissed.
 */
package app.discovery.trainsetting.args;

import android.content.DialogInterface;

import com.ralrilor.app.fitness.module.discovery.ui.fragment.TrainSettingFragment;

public final class SettingDismissListener implements DialogInterface.OnDismissListener {
    public final TrainSettingFragment trainSettingFragment;

    public SettingDismissListener(TrainSettingFragment trainSettingFragment) {
        this.trainSettingFragment = trainSettingFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        TrainSettingFragment.refreshGradeText(this.trainSettingFragment);
    }
}
