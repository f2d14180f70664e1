/*
 * Screen built from the activity_train_customized layout that only records the trainId intent
 * extra in a field.
 */
package com.ralrilor.app.fitness.module.discovery.ui;

import android.os.Bundle;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.base.BaseActivity;

public final class TrainCustomizedActivity extends BaseActivity {

    public String trainId = "";


    @Override
    public void initData(Bundle bundle) {
        String stringExtra = getIntent().getStringExtra("trainId");
        // A missing extra is stored as an empty string, so trainId is never null after initData.
        if (stringExtra == null) {
            stringExtra = "";
        }
        this.trainId = stringExtra;
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_train_customized;
    }
}
