/*
 * Drives a per-tick countdown. Each chronometer tick shows the owning fragment's lastActionValue
 * through updateCountdown, then decrements that shared field.
 */
package app.share.nav;

import android.widget.Chronometer;

import com.ralrilor.app.fitness.module.exercise.ui.fragment.TrainingFragmentNew;

public final class TrainingTickListener implements Chronometer.OnChronometerTickListener {
    public final TrainingFragmentNew owner;

    public TrainingTickListener(TrainingFragmentNew fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        // Display comes before the decrement, e.g. a value of 10 shows 10 and leaves 9.
        this.owner.updateCountdown(this.owner.lastActionValue);
        TrainingFragmentNew fragment = this.owner;
        fragment.lastActionValue--;
    }
}
