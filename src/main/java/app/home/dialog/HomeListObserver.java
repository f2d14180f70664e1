/*
 * Passes each HomeListEntity emitted by the observed LiveData to HomeFragment.bindListEntity.
 */
package app.home.dialog;

import com.ralrilor.app.fitness.module.home.model.entity.HomeListEntity;
import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class HomeListObserver<T> implements Observer {
    public final HomeFragment fragment;

    @Override
    public void onChanged(Object o) {
        HomeListEntity customEntity = (HomeListEntity) o;
        // A null entity throws NullPointerException, and a value of another type fails the cast,
        // so the fragment never receives either.
        Intrinsics.checkNotNullParameter(customEntity, "customEntity");
        this.fragment.bindListEntity(customEntity);
    }

    public HomeListObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
