/*
 * Click handler that reloads recommended training data through the fragment's view model, using
 * the fragment's current grade.
 */
package app.home.dialog;

import android.view.View;

import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;
import com.ralrilor.app.fitness.module.home.vm.HomeViewModel;

public final class HomeRefreshClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    @Override
    public final void onClick(View view) {
        HomeFragment fragment = this.fragment;
        HomeViewModel viewModel = fragment.viewModel;
        // If the view model is not set yet, the click does nothing.
        if (viewModel != null) {
            viewModel.getRecommendTrainData(fragment.grade, false);
        }

    }

    public HomeRefreshClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
