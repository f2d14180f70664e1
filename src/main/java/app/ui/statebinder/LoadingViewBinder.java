/*
 * Supplies StateView's loading view, inflating the loading layout and applying a configurable
 * height on each bind.
 */
package app.ui.statebinder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.nox.fitness.weight.loss.workout.R;

import com.ralrilor.app.fitness.arms.widget.stateview.StateView;

public class LoadingViewBinder extends StateView.BaseItemBinder<StateView.BaseViewHolder2> {


    /**
     * -1 is ViewGroup.LayoutParams.MATCH_PARENT, so by default the loading view fills its parent.
     * Set this before binding for it to take effect.
     */
    public int loadingHeight = -1;

    @Override
    public StateView.BaseViewHolder2 onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new StateView.BaseViewHolder2(inflater.inflate(R.layout.common_layout_loading, parent, false));
    }

    @Override
    public void onBindViewHolder(StateView.BaseViewHolder2 viewHolder) {
        ViewGroup.LayoutParams layoutParams = viewHolder.loadingView.getLayoutParams();
        layoutParams.height = loadingHeight;
        // Setting the params back makes the view request a new layout with the changed height.
        viewHolder.loadingView.setLayoutParams(layoutParams);
    }
}
