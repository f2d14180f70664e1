/*
 * Counts taps on a view in HomeFragment.unusedIndex and opens DebugActivity when the count reaches
 * ten.
 */
package app.home.dialog;

import android.content.Intent;
import android.view.View;

import app.splash.animation.CoroutineUtils;
import com.ralrilor.app.fitness.module.debug.DebugActivity;
import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;

public final class DebugClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    @Override
    public final void onClick(View v) {
        HomeFragment current = this.fragment;
        ++current.unusedIndex;
        // When CoroutineUtils.checkClickInterval reports true for this view, the count restarts at
        // 0, so the current tap is not counted.
        if (CoroutineUtils.checkClickInterval(v)) {
            current = this.fragment;
            current.unusedIndex = 0;
        }

        // Ten counted taps open the debug screen
        if (this.fragment.unusedIndex == 10) {
            HomeFragment target = this.fragment;
            target.startActivity(new Intent(this.fragment.getActivity(), DebugActivity.class));
        }

    }

    public DebugClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
