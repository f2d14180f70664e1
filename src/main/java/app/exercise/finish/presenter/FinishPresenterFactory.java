/*
 * Dagger factory that builds a FinishPresenter from a model and a view taken from their providers,
 * then sets its error handler by assigning the field. Each get makes a new presenter and draws
 * fresh values from all three providers.
 */
package app.exercise.finish.presenter;

import app.exercise.finish.ui.contract.FinishContract;


import com.ralrilor.app.fitness.module.exercise.presenter.FinishPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FinishPresenterFactory implements Factory {
    public final Provider<RxErrorHandler> errorHandlerProvider;
    public final Provider<FinishContract.Model> modelProvider;
    public final Provider<FinishContract.View> viewProvider;

    public FinishPresenterFactory(Provider<FinishContract.Model> modelProvider, Provider<FinishContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    @Override
    public Object get() {
        FinishPresenter finishPresenter = new FinishPresenter(this.modelProvider.get(), this.viewProvider.get());
        // The handler is assigned after construction, so rxErrorHandler is not yet set while the
        // constructor runs.
        finishPresenter.rxErrorHandler = this.errorHandlerProvider.get();
        return finishPresenter;
    }
}
