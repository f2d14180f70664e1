package app.home.dialog;

import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;

import a0.r.b.g;
import u.p.s;

public final class BooleanObserver<T> implements s {
    public final HomeFragment fragment;

    /**
     * A null Boolean never reaches showGenderDialog.
     */
    @Override
    public void a(Object o) {
        Boolean value = (Boolean) o;
        HomeFragment fragment = this.fragment;
        g.a(value, "it");
        HomeFragment.showGenderDialog(fragment, value.booleanValue());
    }

    public BooleanObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
