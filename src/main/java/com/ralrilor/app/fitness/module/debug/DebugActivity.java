/*
 * Debug screen whose content comes entirely from the activity_debug layout; initData does nothing,
 * so no intent extras are read.
 */
package com.ralrilor.app.fitness.module.debug;

import android.os.Bundle;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.base.BaseActivity;

public final class DebugActivity extends BaseActivity {

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_debug;
    }
}
