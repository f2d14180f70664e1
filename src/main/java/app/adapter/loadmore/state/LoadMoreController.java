/*
 * Shared load-more state: the footer view, plus the current status that LoadMoreClickListener
 * reads to decide whether a click retries.
 */
package app.adapter.loadmore.state;

import app.adapter.loadmore.LoadMoreView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

public class LoadMoreController {
    public LoadMoreView loadMoreView;
    public LoadMoreStatus status;

    public final void loadMore() {
        throw null;
    }

    public final void retry() {
        throw null;
    }
}
