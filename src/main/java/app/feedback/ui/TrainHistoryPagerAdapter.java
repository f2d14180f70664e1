/*
 * A view pager adapter whose pages are read on each call from the fragment's fragments list, with
 * tab titles taken from a separate list at the same index.
 */
package app.feedback.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralrilor.app.fitness.module.mine.ui.TrainHistoryFragment;

import java.util.ArrayList;

public final class TrainHistoryPagerAdapter extends FragmentPagerAdapter {
    public final TrainHistoryFragment fragment;
    public final ArrayList titles;

    @Override
    public Fragment getItem(int i) {
        // The list is read live, so the pages follow any change to fragment.fragments.
        return this.fragment.fragments.get(i);
    }

    @Override
    public int getCount() {
        return this.fragment.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // Needs at least as many titles as fragments; otherwise a page index past the end of the
        // titles throws IndexOutOfBoundsException.
        return (CharSequence) this.titles.get(i);
    }

    public TrainHistoryPagerAdapter(TrainHistoryFragment fragment, ArrayList titles, FragmentManager fragmentManager) {
        // 0 is FragmentPagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT mode.
        super(fragmentManager, 0);
        this.fragment = fragment;
        this.titles = titles;
    }
}
