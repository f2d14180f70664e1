/*
 * Shows the weight-loss description layout with a back button that pops the navigation back stack,
 * or finishes the host activity when there is nothing to pop. The back view is looked up once
 * through viewCache, which onDestroyView clears.
 */
package com.ralrilor.app.fitness.module.home.ui.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.R$id;
import com.ralrilor.app.fitness.arms.base.BaseFragment;

import java.util.HashMap;

public final class WeightLossDescFragment extends BaseFragment {
    /**
     * Id-to-view cache filled in initData; its entries are valid only for the current view
     * hierarchy.
     */
    public HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        int ivBack = R$id.iv_back;
        // Creates the cache on first use, then searches the view tree for iv_back only if it is
        // not cached yet.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View backView = (View) viewCache.get(ivBack);
        if (backView == null) {
            View root = getView();
            if (root == null) {
                // With no root view, backView stays null and nothing is cached; the listener call
                // below needs a root view to exist.
                backView = null;
            } else {
                backView = root.findViewById(ivBack);
                viewCache.put(ivBack, backView);
            }
        }
        ((ImageView) backView).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Fragment fragment = WeightLossDescFragment.this;
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                // finish the activity when navigation could not go back
                if (!NavHostFragment.findNavController(fragment).popBackStack()) {
                    // getActivity returns null once the fragment is detached, so finish is called
                    // only on an attached activity.
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_weight_loss_desc, container, false);
    }
}
