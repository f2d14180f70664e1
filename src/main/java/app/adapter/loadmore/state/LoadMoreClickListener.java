/*
 * Click handler for the load-more footer that asks the shared controller to retry, but only while
 * its status is Fail or Complete; clicks during Loading or End do nothing.
 */
package app.adapter.loadmore.state;

import android.view.View;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

public final class LoadMoreClickListener implements View.OnClickListener {
    public final LoadMoreController controller;

    @Override
    public final void onClick(View view) {
        if (this.controller.status == LoadMoreStatus.Fail || this.controller.status == LoadMoreStatus.Complete) {
            this.controller.retry();
            return;
        }
    }

    public LoadMoreClickListener(LoadMoreController controller) {
        this.controller = controller;
    }
}
