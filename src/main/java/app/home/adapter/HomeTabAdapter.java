/*
 * Supplies the home screen's pager with its fragments and gives the custom TabLayout an icon pair
 * for each tab. The two icon arrays and the fragment list are parallel and are indexed by the same
 * page position.
 */
package app.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralrilor.app.fitness.module.home.ui.widget.TabLayout;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HomeTabAdapter extends FragmentPagerAdapter implements TabLayout.TabProvider {
    public final int[] iconNormal;
    public final int[] iconSelect;
    public final List<Fragment> fragments;

    public HomeTabAdapter(int[] mIconNormal, int[] mIconSelect, List<Fragment> fragmentList, FragmentManager fm) {
        // Behavior 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the
        // page on screen is resumed.
        super(fm, 1);
        Intrinsics.checkNotNullParameter(mIconNormal, "mIconNormal");
        Intrinsics.checkNotNullParameter(mIconSelect, "mIconSelect");
        Intrinsics.checkNotNullParameter(fragmentList, "fragmentList");
        Intrinsics.checkNotNullParameter(fm, "fm");
        this.iconNormal = mIconNormal;
        this.iconSelect = mIconSelect;
        this.fragments = fragmentList;
    }

    @Override
    public String getTabTitle(int position) {
        return "";
    }

    @Override
    public int[] getTabIcons(int position) {
        // The selected icon comes first and the normal icon second. Both arrays need an entry for
        // every fragment, or this throws ArrayIndexOutOfBoundsException.
        return new int[]{this.iconSelect[position], this.iconNormal[position]};
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment)this.fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone, not from the icon arrays.
        return this.fragments.size();
    }
}
