package app.fitness.gfit.viewmodel;

import app.fitness.gfit.GuideStore;

import u.p.z_2;

/**
 * Each view model creates and keeps its own GuideStore for its whole lifetime.
 */
public final class GuideViewModel extends z_2 {
    public final GuideStore store = new GuideStore();
}
