package app.home.adapter;

import androidx.fragment.app.Fragment;

import com.ralrilor.app.fitness.module.home.ui.widget.TabLayout;

import java.util.List;

import a0.r.b.g;
import u.n.a.m;
import u.n.a.r;

/**
 * Pager adapter whose tabs show icons only. Both icon arrays must be at least as long as
 * fragments, or getTabIcons throws for the extra positions.
 */
public final class HomeTabAdapter extends r implements TabLayout.TabProvider {
    public final int[] iconNormal;
    public final int[] iconSelect;
    public final List<Fragment> fragments;

    public HomeTabAdapter(int[] mIconNormal, int[] mIconSelect, List<Fragment> fragmentList, m fm) {
        super(fm, 1);
        g.d(mIconNormal, "mIconNormal");
        g.d(mIconSelect, "mIconSelect");
        g.d(fragmentList, "fragmentList");
        g.d(fm, "fm");
        this.iconNormal = mIconNormal;
        this.iconSelect = mIconSelect;
        this.fragments = fragmentList;
    }

    @Override
    public String getTabTitle(int position) {
        // Every tab title is empty.
        return "";
    }

    @Override
    public int[] getTabIcons(int position) {
        // Order is selected icon first, then normal icon.
        return new int[]{this.iconSelect[position], this.iconNormal[position]};
    }

    @Override
    public Fragment c(int position) {
        return (Fragment)this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
