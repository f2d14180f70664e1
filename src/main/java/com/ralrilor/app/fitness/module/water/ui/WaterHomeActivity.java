package com.ralrilor.app.fitness.module.water.ui;

import android.os.Bundle;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.base.BaseActivity;

/**
 * Only supplies the layout; initData does no setup of its own, so everything shown comes from the
 * layout and the base class.
 */
public final class WaterHomeActivity extends BaseActivity {
    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_wate_home;
    }
}
