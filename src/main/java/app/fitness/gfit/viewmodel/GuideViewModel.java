/*
 * Holds a GuideStore created with the view model, so it lives as long as the ViewModel does.
 */
package app.fitness.gfit.viewmodel;

import app.fitness.gfit.GuideStore;

import androidx.lifecycle.ViewModel;

public final class GuideViewModel extends ViewModel {
    public final GuideStore store = new GuideStore();
}
