/*
 * Coroutine exception handler for the training history view model. An uncaught exception in a
 * coroutine whose context holds this element is logged as an error, tagged with the view model's
 * className, and nothing else is done. The key passed to the constructor is the one this element
 * is registered under in the context.
 */
package app.history.util;

import com.ralrilor.app.fitness.module.history.viewmodel.TrainHistoryViewModel;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import android.util.Log;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class TrainHistoryExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final TrainHistoryViewModel viewModel;

    @Override
    public void handleException(CoroutineContext coroutineContext, Throwable th) {
        Intrinsics.checkParameterIsNotNull(coroutineContext, "context");
        Intrinsics.checkParameterIsNotNull(th, "exception");
        // The tag is read from the view model when the failure happens, not when the handler is
        // built.
        String className = viewModel.className;
        Log.e(className, "Uncaught coroutine exception", th);
    }


    public TrainHistoryExceptionHandler(CoroutineContext.Key key, TrainHistoryViewModel trainHistoryViewModel, UserInfo userInfo) {
        super(key);
        this.viewModel = trainHistoryViewModel;
    }



}
