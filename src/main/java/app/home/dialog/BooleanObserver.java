/*
 * Forwards each Boolean emitted by the observed LiveData to HomeFragment.showGenderDialog.
 */
package app.home.dialog;

import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class BooleanObserver<T> implements Observer {
    public final HomeFragment fragment;

    @Override
    public void onChanged(Object o) {
        Boolean value = (Boolean) o;
        HomeFragment fragment = this.fragment;
        // A null value throws NullPointerException here, and a non-Boolean fails the cast above.
        Intrinsics.checkNotNullExpressionValue(value, "it");
        fragment.showGenderDialog(value.booleanValue());
    }

    public BooleanObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
