package app.home.dialog;

import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.UpdateEntity;

import a0.r.b.g;
import u.p.s;

public final class UpdateObserver<T> implements s {
    public final HomeFragment fragment;

    /**
     * Expects an UpdateEntity. Any other value type fails the cast before a dialog is shown.
     */
    @Override
    public void a(Object o) {
        UpdateEntity updateEntity = (UpdateEntity) o;
        g.d(updateEntity, "updateEntity");
        HomeFragment.showUpdateDialog(this.fragment, updateEntity);
    }

    public UpdateObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
