package app.home.dialog;

import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;

import app.metrics.SizeMetrics;
import a0.r.b.g;
import u.p.s;

public final class TodayDataObserver<T> implements s {
    public final HomeFragment fragment;

    /**
     * Expects SizeMetrics. Any other value type fails the cast before stats are updated.
     */
    @Override
    public void a(Object o) {
        SizeMetrics todayData = (SizeMetrics) o;
        g.d(todayData, "todayData");
        HomeFragment.updateStats(this.fragment, todayData);
    }

    public TodayDataObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
