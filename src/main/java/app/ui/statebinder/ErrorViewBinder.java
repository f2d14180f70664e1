/*
 * Builds and binds the error view for StateView. The holder inflates the error layout and finds
 * its reload view, and binding wires that view's clicks to the holder's retry listener.
 */
package app.ui.statebinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrilor.app.fitness.arms.widget.stateview.StateView;

import com.nox.fitness.weight.loss.workout.R;

public class ErrorViewBinder extends StateView.BaseItemBinder {
    @Override
    public StateView.BaseViewHolder2 onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params and the caller attaches the
        // view.
        return new ErrorViewHolder(inflater.inflate(R.layout.common_layout_error, parent, false));
    }

    @Override
    public void onBindViewHolder(StateView.BaseViewHolder2 holder) {
        final ErrorViewHolder viewHolder = (ErrorViewHolder) holder;
        viewHolder.reloadView.setOnClickListener(v -> {
            // The listener is read at click time, so one set after binding still works. While it
            // is null, clicks do nothing.
            final StateView.ErrorRetryListener retryListener = viewHolder.retryListener;
            if (retryListener != null) {
                retryListener.onRetry();
            }
        });
    }

    public static class ErrorViewHolder extends StateView.BaseViewHolder2 {

        public final View reloadView;

        public ErrorViewHolder(View itemView) {
            super(itemView);
            reloadView = itemView.findViewById(R.id.rlReload);
        }
    }
}
