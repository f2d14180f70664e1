/*
 * Shows HomeFragment's update dialog for each UpdateEntity emitted by the observed LiveData.
 */
package app.home.dialog;

import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.UpdateEntity;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateObserver<T> implements Observer {
    public final HomeFragment fragment;

    @Override
    public void onChanged(Object o) {
        UpdateEntity updateEntity = (UpdateEntity) o;
        // A null entity throws NullPointerException here, and a value of another type fails the
        // cast above.
        Intrinsics.checkNotNullParameter(updateEntity, "updateEntity");
        this.fragment.showUpdateDialog(updateEntity);
    }

    public UpdateObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
