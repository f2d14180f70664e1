/*
 * Smooth-scrolls the history chart list to the tapped bar, reaching the RecyclerView through the
 * binder's adapter and reading the position from the bound holder.
 */
package app.fitness.history.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class ScrollToPositionListener implements View.OnClickListener {
    public final HistoryChartAdapter.HistoryChartItemProvider recyclerRef;
    public final BaseViewHolder holder;

    @Override
    public final void onClick(View view) {
        // Null while the adapter is not attached to a RecyclerView, in which case the click does
        // nothing.
        RecyclerView recyclerView = this.recyclerRef.getAdapter().getRecyclerViewOrNull();
        if (recyclerView != null) {
            int position = this.holder.getAdapterPosition();
            // NO_POSITION occurs when the holder's item is removed or awaiting layout; scrolling
            // is skipped then.
            if (position != RecyclerView.NO_POSITION) {
                recyclerView.smoothScrollToPosition(position);
            }
        }
    }

    public ScrollToPositionListener(HistoryChartAdapter.HistoryChartItemProvider historyChartItemProvider, BaseViewHolder baseViewHolder) {
        this.recyclerRef = historyChartItemProvider;
        this.holder = baseViewHolder;
    }
}
