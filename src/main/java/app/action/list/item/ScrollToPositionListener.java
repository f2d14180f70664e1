package app.action.list.item;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Click on a chart bar scrolls the list so that bar comes into view.
 */
public final class ScrollToPositionListener implements View.OnClickListener {
    public final EvaluationChartAdapter.EvaluationChartProvider provider;

    public final BaseViewHolder holder;

    public ScrollToPositionListener(EvaluationChartAdapter.EvaluationChartProvider provider, BaseViewHolder holder) {
        this.provider = provider;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        // The adapter holds its RecyclerView weakly. Once it is gone, the click does nothing.
        RecyclerView recycleView = provider.getAdapter().getRecyclerViewOrNull();
        if (recycleView != null)
            recycleView.smoothScrollToPosition(holder.getAdapterPosition());
    }

}
