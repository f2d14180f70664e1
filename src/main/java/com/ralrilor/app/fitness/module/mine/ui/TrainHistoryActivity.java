/*
 * Shows the training history screen with the base toolbar turned on; it supplies only its layout
 * and does no data setup.
 */
package com.ralrilor.app.fitness.module.mine.ui;

import android.os.Bundle;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.base.BaseActivity;

public final class TrainHistoryActivity extends BaseActivity {

    @Override
    public boolean isToolbarEnabled() {
        return true;
}

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_train_history;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
