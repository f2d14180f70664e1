package com.ralrilor.app.fitness.module.exercise.presenter;

import app.exercise.finish.ui.contract.FinishContract;

import com.ralrilor.app.fitness.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Presenter for the finish screen. It only wires the model and view into the base class.
 */
public final class FinishPresenter extends BasePresenter<FinishContract.Model, FinishContract.View> {
    public RxErrorHandler rxErrorHandler;

    public FinishPresenter(FinishContract.Model model, FinishContract.View view) {
        super(model, view);
    }
}
