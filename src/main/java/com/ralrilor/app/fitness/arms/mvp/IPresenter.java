package com.ralrilor.app.fitness.arms.mvp;

/**
 * A presenter of the MVP pair; BasePresenter implements it.
 */
public interface IPresenter {

    /** Releases the model and the view. */
    void onDestroy();
}
