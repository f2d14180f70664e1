package app.home.dialog;

import com.ralrilor.app.fitness.module.home.model.entity.HomeListEntity;
import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;

import a0.r.b.g;
import u.p.s;

public final class HomeListObserver<T> implements s {
    public final HomeFragment fragment;

    /**
     * Expects a HomeListEntity. Any other value type fails the cast before binding.
     */
    @Override
    public void a(Object o) {
        HomeListEntity customEntity = (HomeListEntity) o;
        g.d(customEntity, "customEntity");
        HomeFragment.bindListEntity(this.fragment, customEntity);
    }

    public HomeListObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
