package com.ralrilor.app.fitness.arms.mvp;

/**
 * The model side of the MVP pair in BasePresenter.
 */
public interface IModel {

    /** Releases what the model holds; BasePresenter.onDestroy calls it. */
    void onDestroy();
}
