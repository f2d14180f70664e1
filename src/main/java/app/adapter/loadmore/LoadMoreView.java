/*
 * Base for the footer shown while a list loads more items. Subclasses supply the four state views
 * from a row's holder, and convert sets their visibility to match a LoadMoreStatus. Hidden views
 * use GONE, so they take no layout space. Every getter is called for each of the four statuses, so
 * each one must return a non-null view.
 */
package app.adapter.loadmore;

import android.view.View;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class LoadMoreView {
    public LoadMoreView() {
    }

    public abstract View getLoadEndView(BaseViewHolder holder);

    public abstract View getLoadFailView(BaseViewHolder holder);

    public abstract View getLoadingView(BaseViewHolder holder);

    public abstract View getLoadCompleteView(BaseViewHolder holder);

    /**
     * For Complete, Loading and Fail exactly one of the loading, complete and fail views is shown.
     * The break then reaches the trailing line that hides the end view.
     */
    public void convert(BaseViewHolder helper, LoadMoreStatus loadMoreStatus) {
        switch (loadMoreStatus) {
            case Complete:
                this.setViewVisibility(this.getLoadingView(helper), false);
                this.setViewVisibility(this.getLoadCompleteView(helper), true);
                this.setViewVisibility(this.getLoadFailView(helper), false);
                break;
            case Loading:
                this.setViewVisibility(this.getLoadingView(helper), true);
                this.setViewVisibility(this.getLoadCompleteView(helper), false);
                this.setViewVisibility(this.getLoadFailView(helper), false);
                break;
            case Fail:
                this.setViewVisibility(this.getLoadingView(helper), false);
                this.setViewVisibility(this.getLoadCompleteView(helper), false);
                this.setViewVisibility(this.getLoadFailView(helper), true);
                break;
            // End hides the other three views and shows only the end view, then falls into default
            // and returns before the trailing hide.
            case End:
                this.setViewVisibility(this.getLoadingView(helper), false);
                this.setViewVisibility(this.getLoadCompleteView(helper), false);
                this.setViewVisibility(this.getLoadFailView(helper), false);
                this.setViewVisibility(this.getLoadEndView(helper), true);
            default:
                return;
        }

        this.setViewVisibility(this.getLoadEndView(helper), false);
    }

    public final void setViewVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
