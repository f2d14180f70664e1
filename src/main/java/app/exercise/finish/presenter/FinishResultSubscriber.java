/*
 * Takes the share summary produced for a finished workout and hands it to the presenter's view;
 * errors go to the RxErrorHandler through the parent subscriber.
 */
package app.exercise.finish.presenter;

import app.exercise.finish.ui.contract.FinishContract;
import app.share.adapter.data.ShareSummary;


import com.ralrilor.app.fitness.module.exercise.presenter.FinishPresenter;

import kotlin.jvm.internal.Intrinsics;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public final class FinishResultSubscriber extends ErrorHandleSubscriber {
    public final FinishPresenter presenter;

    public FinishResultSubscriber(RxErrorHandler rxErrorHandler, FinishPresenter finishPresenter, String str, String str2, String str3) {
        super(rxErrorHandler);
        this.presenter = finishPresenter;
    }

    @Override
    public void onNext(Object obj) {
        ShareSummary shareSummary = (ShareSummary) obj;
        Intrinsics.checkParameterIsNotNull(shareSummary, "resultEntity");
        // The view is read when the result arrives and may be null by then; in that case the
        // result is dropped.
        FinishContract.View view = this.presenter.view;
        if (view != null) {
            view.showResult(shareSummary);
        }
    }
}
