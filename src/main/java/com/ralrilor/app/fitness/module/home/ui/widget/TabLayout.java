package com.ralrilor.app.fitness.module.home.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of equal-width tabs, one child per page of the pager it is set up with. Each tab shows the
 * icon pair and title the pager's adapter provides through TabProvider: the first icon when the tab
 * is selected, the second otherwise. Tapping a tab selects its page; the tab follows the pager.
 */
public class TabLayout extends LinearLayout {

  /** What a tab shows; the pager's adapter implements it. */
  public interface TabProvider {
    /** The tab's title; an empty title shows the icon alone. */
    String getTabTitle(int position);

    /** The selected icon, then the normal one. */
    int[] getTabIcons(int position);
  }

  private ViewPager viewPager;

  public TabLayout(Context context) {
    super(context);
    setOrientation(HORIZONTAL);
  }

  public TabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
  }

  /** Builds one tab per page of the pager's adapter and keeps the selection in step with it. */
  public void setViewPager(ViewPager pager) {
    this.viewPager = pager;
    removeAllViews();
    PagerAdapter adapter = pager.getAdapter();
    if (adapter == null) {
      return;
    }
    TabProvider provider = adapter instanceof TabProvider ? (TabProvider) adapter : null;
    for (int position = 0; position < adapter.getCount(); position++) {
      addView(createTab(provider, position), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }
    pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        select(position);
      }
    });
    select(pager.getCurrentItem());
  }

  private View createTab(TabProvider provider, final int position) {
    LinearLayout tab = new LinearLayout(getContext());
    tab.setOrientation(VERTICAL);
    tab.setGravity(Gravity.CENTER);
    ImageView icon = new ImageView(getContext());
    tab.addView(icon);
    String title = provider != null ? provider.getTabTitle(position) : null;
    if (!TextUtils.isEmpty(title)) {
      TextView text = new TextView(getContext());
      text.setText(title);
      text.setGravity(Gravity.CENTER);
      tab.addView(text);
    }
    tab.setTag(provider != null ? provider.getTabIcons(position) : null);
    tab.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (viewPager != null) {
          viewPager.setCurrentItem(position, false);
        }
      }
    });
    return tab;
  }

  private void select(int position) {
    for (int index = 0; index < getChildCount(); index++) {
      LinearLayout tab = (LinearLayout) getChildAt(index);
      boolean selected = index == position;
      tab.setSelected(selected);
      int[] icons = (int[]) tab.getTag();
      if (icons != null && icons.length > 1) {
        ((ImageView) tab.getChildAt(0)).setImageResource(selected ? icons[0] : icons[1]);
      }
    }
  }
}
