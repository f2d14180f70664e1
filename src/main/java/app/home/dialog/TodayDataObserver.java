/*
 * Hands each SizeMetrics emitted by the observed LiveData to HomeFragment.onTodayData.
 */
package app.home.dialog;

import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;

import app.metrics.SizeMetrics;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class TodayDataObserver<T> implements Observer {
    public final HomeFragment fragment;

    @Override
    public void onChanged(Object o) {
        SizeMetrics todayData = (SizeMetrics) o;
        // A null value throws NullPointerException before the fragment is called.
        Intrinsics.checkNotNullParameter(todayData, "todayData");
        this.fragment.onTodayData(todayData);
    }

    public TodayDataObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
