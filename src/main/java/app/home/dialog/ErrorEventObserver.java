package app.home.dialog;

import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;

import app.fitness.data.error.ApiException;
import a0.r.b.g;
import u.p.s;

public final class ErrorEventObserver<T> implements s {
    public final HomeFragment fragment;

    /**
     * Expects an ApiException. Any other value type fails the cast.
     */
    @Override
    public void a(Object o) {
        ApiException errorEvent = (ApiException) o;
        g.d(errorEvent, "errorEvent");
        HomeFragment.onDataError(this.fragment, errorEvent);
    }

    public ErrorEventObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
