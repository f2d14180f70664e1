/*
 * Shows the feedback-sent screen and lets either its close text or its back text end the activity.
 * initData wires both views through findCachedView, which looks each id up once and keeps it in a
 * lazily created map keyed by id.
 */
package com.ralrilor.app.fitness.module.mine.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.R$id;
import com.ralrilor.app.fitness.arms.base.BaseActivity;

import java.util.HashMap;

public final class FeedBackSucActivity extends BaseActivity {
    public HashMap viewCache;

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_feedback_suc;
    }

    @Override
    public void initData(Bundle bundle) {
        ((TextView)this.findCachedView(R$id.tv_feedback_suc_close)).setOnClickListener(new FinishClickListener(0, this));
        ((TextView)this.findCachedView(R$id.tv_back)).setOnClickListener(new FinishClickListener(1, this));
    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A miss, including a null stored for an id the layout lacks, falls through to
        // findViewById again.
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
