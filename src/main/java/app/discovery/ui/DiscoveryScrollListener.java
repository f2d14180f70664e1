/*
 * Calls DiscoveryNewFragment.collectVisibleItems on each scroll callback, whatever the offsets,
 * including the zero-offset call RecyclerView makes after a layout changes which items are
 * visible.
 */
package app.discovery.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrilor.app.fitness.module.discovery.ui.DiscoveryNewFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DiscoveryScrollListener extends RecyclerView.OnScrollListener {
    public final DiscoveryNewFragment fragment;

    public DiscoveryScrollListener(DiscoveryNewFragment discoveryNewFragment) {
        this.fragment = discoveryNewFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.fragment.collectVisibleItems();
    }
}
