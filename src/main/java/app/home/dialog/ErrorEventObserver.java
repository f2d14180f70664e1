/*
 * Hands each ApiException emitted by the observed LiveData to HomeFragment.onDataError.
 */
package app.home.dialog;

import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;

import app.fitness.data.error.ApiException;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorEventObserver<T> implements Observer {
    public final HomeFragment fragment;

    @Override
    public void onChanged(Object o) {
        ApiException errorEvent = (ApiException) o;
        // A null event throws NullPointerException before the fragment sees it.
        Intrinsics.checkNotNullParameter(errorEvent, "errorEvent");
        this.fragment.onDataError(errorEvent);
    }

    public ErrorEventObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
