/*
 * Shows a list of debug actions for one data set and opens a details screen for the tapped row.
 * setupRecyclerView creates the adapter, attaches it to the recycler view, picks the male or
 * female live list from the activity-scoped DebugViewModel, observes it and asks the view model to
 * load that set. A tap passes the row position and data type through a navigation action, and a
 * small view cache serves the recycler view lookup until onDestroyView clears it.
 */
package com.ralrilor.app.fitness.module.debug;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.debug.action.ActionDebugFragmentToDebugDetailsFragment;
import app.debug.action.DebugAdapter;
import app.splash.animation.CoroutineUtils;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.base.BaseLazyLoadFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.HashMap;
import java.util.List;

import unnamed.DebugListCallback;

import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;

public final class DebugListFragment extends BaseLazyLoadFragment implements OnItemClickListener {

    public DebugAdapter adapter;

    public DebugViewModel viewModel;
    public HashMap _$_findViewCache;

    @Override
    public void setupRecyclerView(Bundle bundle) {
        // The fragment registers itself as the item click listener, so taps arrive in onItemClick
        // below.
        adapter = new DebugAdapter();
        DebugAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setOnItemClickListener(this);
        }

        // Fetched through the view cache, which returns null when the fragment has no view yet;
        // the null check then throws instead of passing null on.
        RecyclerView chart_recyclerView = (RecyclerView) _$_findCachedViewById(com.nox.fitness.weight.loss.workout.R.id.chart_recyclerView);
        Intrinsics.checkNotNullExpressionValue(chart_recyclerView, "chart_recyclerView");
        chart_recyclerView.setAdapter(adapter);

        // dataType 0 is the male page and 1 the female one. The view model is the activity's, so
        // the details screen reads the same lists.
        Bundle arguments = getArguments();
        // Missing arguments give 0, and any value other than 0, not just 1, selects the female
        // list and the "female" key.
        int dataType = arguments != null ? arguments.getInt("dataType") : 0;
        // The list observed next is tied to the view lifecycle owner, so updates stop once this
        // fragment's view is destroyed.
        viewModel = new ViewModelProvider(requireActivity()).get(DebugViewModel.class);
        (dataType == 0 ? viewModel.getMaleActions() : viewModel.getFemaleActions())
                .observe(getViewLifecycleOwner(), new DebugListCallback<List<DebugAction>>(dataType, this));
        // The load request uses the same dataType test as the observer, so the set loaded is the
        // set being watched.
        viewModel.getDataList(dataType == 0 ? "male" : "female");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            // Clearing drops references to the destroyed view hierarchy so a later view does not
            // get stale cached widgets.
            hashMap.clear();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        // Navigation runs only when isFastClick returns true for the tapped view; otherwise the
        // tap is ignored.
        if (CoroutineUtils.isFastClick(view)) {
            ActionDebugFragmentToDebugDetailsFragment debugDetailsFragment = new ActionDebugFragmentToDebugDetailsFragment(null);
            Intrinsics.checkNotNullExpressionValue((Object) debugDetailsFragment, "DebugFragmentDirections.\u2026tToDebugDetailsFragment()");
            // The row index goes in as "item"; "type" is added only when arguments exist, so
            // without them the details screen gets no type value.
            debugDetailsFragment.values.put("item", Integer.valueOf(i));
            Bundle arguments = getArguments();
            if (arguments != null) {
                int i2 = arguments.getInt("dataType");
                debugDetailsFragment.values.put("type", Integer.valueOf(i2));
            }
            NavOptions navOptions = getNavOptions(false, -1, false);
            Intrinsics.checkNotNullExpressionValue((Object) navOptions, "getNavOptions(false, -1, false)");
            NavController controller = NavHostFragment.findNavController(this);
            // only navigate when the current destination knows this action
            NavDestination destination = controller.getCurrentDestination();
            if (destination != null && destination.getAction(debugDetailsFragment.getActionId()) != null) {
                controller.navigate(debugDetailsFragment.getActionId(), debugDetailsFragment.getArguments(), navOptions);
            }
        }
    }

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.activity_test, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue((Object) inflate, "inflater.inflate(R.layou\u2026ity_test,container,false)");
        return inflate;
    }

    /**
     * Returns the view with id i from a lazily created map, calling findViewById only on a miss; a
     * null result is stored but reads back as null, so it is looked up again next time.
     */
    public final View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            // With no view yet, or after it is destroyed, this returns null without touching the
            // cache.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
