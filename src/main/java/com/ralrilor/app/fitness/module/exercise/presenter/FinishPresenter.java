/*
 * Asks the model for the finish record on an IO thread and delivers the result on the Android main
 * thread. Delivery goes to a FinishResultSubscriber, which also receives the error handler, this
 * presenter and the original arguments.
 */
package com.ralrilor.app.fitness.module.exercise.presenter;

import app.exercise.finish.ui.contract.FinishContract;

import com.ralrilor.app.fitness.arms.mvp.BasePresenter;

import app.exercise.finish.presenter.FinishResultSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FinishPresenter extends BasePresenter<FinishContract.Model, FinishContract.View> {
    /**
     * Read each time loadFinishRecord builds a subscriber, so whatever value it holds at that
     * moment, null included, is what the subscriber gets.
     */
    public RxErrorHandler rxErrorHandler;

    public FinishPresenter(FinishContract.Model model, FinishContract.View view) {
        super(model, view);
    }

    /** Loads the stored result of the course just trained, off the main thread, and shows it. */
    public void loadFinishRecord(String courseCode, String recordId, String trainCode) {
        model.loadFinishRecord(courseCode, recordId, trainCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FinishResultSubscriber(rxErrorHandler, this, courseCode, recordId, trainCode));
    }
}
