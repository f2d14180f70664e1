/*
 * Shows training history in three pages, day, week and month, switched by tabs, with a toolbar
 * that closes the host activity. initData gets a view model shared at activity scope and starts
 * its course download. It then builds the three detail fragments and their titles and hands them
 * to a pager adapter tied to the tab layout. Views are fetched through findCachedView, whose cache
 * onDestroyView empties, and onResume logs a page view event.
 */
package com.ralrilor.app.fitness.module.mine.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.EventLogger;
import app.feedback.ui.TrainHistoryPagerAdapter;
import app.splash.animation.CoroutineUtils;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.R$id;
import com.ralrilor.app.fitness.arms.base.BaseFragment;
import com.ralrilor.app.fitness.module.history.ui.TrainHistoryDetailFragment;
import com.ralrilor.app.fitness.module.history.ui.ViewPagerAutoHeight;
import com.ralrilor.app.fitness.module.history.viewmodel.TrainHistoryViewModel;
import com.ralrilor.app.fitness.utils.LogEventConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TrainHistoryFragment extends BaseFragment {

    public TrainHistoryViewModel viewModel;

    public HashMap viewCache;

    /**
     * Replaced in initData by the three detail fragments, indices 0 to 2, in the same order as the
     * day, week and month titles.
     */
    public List<TrainHistoryDetailFragment> fragments = new ArrayList<>();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_train_history_new,container,false);
        return view;
    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // Scoping to the activity rather than the fragment lets other fragments of the same
        // activity share this view model; with no activity it stays null and no download starts.
        viewModel = activity != null ? new ViewModelProvider(activity).get(TrainHistoryViewModel.class) : null;

        if (viewModel != null) {
            viewModel.downloadCourseData();
        }

        fragments = CoroutineUtils.asList(TrainHistoryDetailFragment.newInstance(0),
                TrainHistoryDetailFragment.newInstance(1), TrainHistoryDetailFragment.newInstance(2));

        // Titles follow the page order of fragments; the pager below keeps up to three offscreen
        // pages, so all three pages stay alive as tabs change.
        ArrayList<String> titleList = CoroutineUtils.asList(getResources().getString(R.string.data_day),
                getResources().getString(R.string.data_week),
                getResources().getString(R.string.data_month));

        ((ViewPagerAutoHeight) findCachedView(R$id.viewPager)).setOffscreenPageLimit(3);

        ((ViewPagerAutoHeight) findCachedView(R$id.viewPager)).setAdapter(new TrainHistoryPagerAdapter(this,titleList,getChildFragmentManager()));
        ((TabLayout) findCachedView(R$id.tabLayout)).setupWithViewPager((ViewPagerAutoHeight) findCachedView(R$id.viewPager));

        ((Toolbar) findCachedView(R$id.nox_toolbar)).setOnClickListener((v) -> {
            // getActivity can be null if the click arrives after detachment, so finish is only
            // called on an attached host.
            FragmentActivity host = getActivity();
            if (host != null) {
                host.finish();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy; emptying the map makes lookups after
        // a new onCreateView find fresh views.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogEventConstant logEventConstant = LogEventConstant.page_train_data;
        logEventConstant.name();
        // Report the page view to Firebase Analytics when it is available
        FirebaseAnalytics analytics = EventLogger.firebaseAnalytics;
        if (analytics != null) {
            // The event name is the enum constant's name, and no parameters are sent.
            analytics.logEvent(logEventConstant.name(), null);
        }
    }

    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            // Before the view exists, or after it is gone, there is nothing to search, so null is
            // returned and nothing is cached.
            if (root == null) {
                return null;
            }
            // A missing id caches null, which the get above treats as a miss, so the id is
            // searched again next time.
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
