/*
 * Hosts three tab pages (home, discovery, mine) in a FixViewPager with user swiping turned off,
 * linked to the custom TabLayout. initData starts the reminder service, builds the tab fragments
 * and their adapter, and listens for page changes. Each selection stores its index in currentPage
 * and logs it to Firebase Analytics, and onResume logs it again. View lookups go through
 * findCachedViewById, whose cache onDestroyView clears. Activity results are forwarded to
 * whichever tab fragment is showing.
 */
package com.ralrilor.app.fitness.module.home.ui.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.R$id;
import com.ralrilor.app.fitness.arms.base.BaseFragment;
import com.ralrilor.app.fitness.module.discovery.ui.DiscoveryNewFragment;
import com.ralrilor.app.fitness.module.home.ui.widget.FixViewPager;
import com.ralrilor.app.fitness.module.home.ui.widget.TabLayout;
import com.ralrilor.app.fitness.module.mine.ui.fragment.MineFragment;
import com.ralrilor.app.fitness.module.service.RemindService;
import com.ralrilor.app.fitness.utils.LogEventConstant;

import app.analytics.EventLogger;
import app.home.adapter.HomeTabAdapter;
import app.splash.animation.CoroutineUtils;
import com.blankj.utilcode.util.AppUtils;

import java.util.HashMap;
import java.util.List;

import androidx.fragment.app.FragmentManager;

public final class MainTabFragment extends BaseFragment {
    /**
     * Pages in tab order; set in initData and indexed by pager position in onActivityResult.
     */
    public List<Fragment> fragments; //保存tab对应的fragment
    //选中的图标
    public final int[] selectedIcons = {R.drawable.ic_home_select, R.drawable.ic_discovery_select, R.drawable.ic_mine_select};
    //未选中的图标
    public final int[] unselectedIcons = {R.drawable.ic_home_unselect, R.drawable.ic_discovery_unselect, R.drawable.ic_mine_unselect};
    /**
     * Index of the last selected page; it starts at 0, so the first onResume logs page_main.
     */
    public int currentPage;
    /**
     * Maps view ids to found views; created lazily by findCachedViewById.
     */
    public HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping views of the destroyed hierarchy makes a recreated view get looked up afresh.
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Activity activity = getActivity();
        // With no host activity nothing below runs and fragments stays null, so a later
        // onActivityResult would throw.
        if (activity != null) {
            // Newer Android releases reject startService from the background with
            // IllegalStateException, so the service is started only while the app is in the
            // foreground.
            if (AppUtils.isAppForeground()) {
                activity.startService(new Intent(activity, RemindService.class));
            }

            this.fragments = CoroutineUtils.toList(new Fragment[]{new HomeFragment(), new DiscoveryNewFragment(), new MineFragment()});
            ViewPager pager = (FixViewPager) findCachedViewById(R$id.vp_home);
            Intrinsics.checkNotNullExpressionValue(pager, "vp_home");
            // A limit of 4 is more than the two neighbours any of the three pages can have, so
            // every tab fragment stays attached while switching.
            pager.setOffscreenPageLimit(4);
            ViewPager homePager = (FixViewPager) findCachedViewById(R$id.vp_home);
            Intrinsics.checkNotNullExpressionValue(homePager, "vp_home");
            int[] unselectedIcons = this.unselectedIcons;
            int[] selectedIcons = this.selectedIcons;
            List<Fragment> fragments = this.fragments;
            if (fragments == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentMap");
                throw null;
            }
            // The child fragment manager is used because the tab pages are nested inside this
            // fragment.
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            homePager.setAdapter(new HomeTabAdapter(unselectedIcons, selectedIcons, fragments,
                    childFragmentManager));
            ((TabLayout) findCachedViewById(R$id.tab_layout)).setViewPager((FixViewPager) findCachedViewById(R$id.vp_home));

            ((FixViewPager) findCachedViewById(R$id.vp_home)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    MainTabFragment fragment = MainTabFragment.this;
                    // The position is stored before logging because logPageView reads currentPage
                    // instead of taking a parameter.
                    fragment.currentPage = position;
                    fragment.logPageView();
                }
            });

            ((FixViewPager) findCachedViewById(R$id.vp_home)).swipeEnabled = false;
        }
    }

    // reports the currently selected tab to analytics
    public final void logPageView() {
        LogEventConstant logEventConstant;
        // Maps the page index to an analytics event; for example, position 1 logs page_discovery,
        // and indexes outside 0 to 3 log nothing.
        switch (this.currentPage) {
            case 0:
                logEventConstant = LogEventConstant.page_main;
                break;
            case 1:
                logEventConstant = LogEventConstant.page_discovery;
                break;
            case 2:
                logEventConstant = LogEventConstant.page_mine;
                break;
            case 3:
                logEventConstant = LogEventConstant.page_mine;
                break;
            default:
                return;
        }
        Intrinsics.checkNotNullParameter(logEventConstant, "logEventConstant");
        logEventConstant.name();
        FirebaseAnalytics analytics = EventLogger.firebaseAnalytics;
        // Logging is skipped quietly while EventLogger holds no FirebaseAnalytics instance.
        if (analytics == null) {
            return;
        }
        String name = logEventConstant.name();
        // The enum constant's name is used as the event name, sent with no parameters.
        analytics.logEvent(name, null);
    }

    // looks up a view of this fragment once and caches it by id
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // Keys are boxed ids; a missing or null entry leads to a fresh lookup.
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            // Returns null without caching before the view exists or after it is destroyed.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // A null result from findViewById is stored too, but the null check above repeats the
            // lookup on the next call.
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = this.fragments;
        if (fragments == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentMap");
            throw null;
        }
        ViewPager pager = (FixViewPager) findCachedViewById(R$id.vp_home);
        Intrinsics.checkNotNullExpressionValue(pager, "vp_home");
        // Only the visible page gets the result; for example, with item 2 showing, MineFragment
        // receives it and the other tabs do not.
        fragments.get(pager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_tab, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logging again on each resume makes a return to this screen count as a page view of the
        // current tab.
        logPageView();
    }
}
