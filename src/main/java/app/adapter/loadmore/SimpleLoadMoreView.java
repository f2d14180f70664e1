/*
 * Binds the four load-more footer states to fixed view ids in the footer row's layout, looking
 * each one up through the holder whenever convert asks.
 */
package app.adapter.loadmore;

import android.view.View;

import com.chad.library.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class SimpleLoadMoreView extends LoadMoreView {

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        // The footer layout must hold all four ids, because convert touches every one of them on
        // each status.
        return holder.getView(R.id.load_more_load_fail_view);
    }

    @Override
    public View getLoadCompleteView(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_complete_view);
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_loading_view);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_end_view);
    }
}
