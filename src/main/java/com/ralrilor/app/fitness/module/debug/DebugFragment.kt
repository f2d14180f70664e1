/*
 * Builds a two-page debug screen: two DebugListFragment instances, given dataType 0 and 1 in their
 * arguments and titled with the male and female strings, are served by DebugPagerAdapter to a
 * ViewPager whose tabs come from a TabLayout. The adapter keeps no lists of its own and reads both
 * from the owning fragment, so initData must assign them before the adapter is attached. initData
 * calls requireView(), which throws unless initView has already returned the view. Tapping the
 * toolbar title finishes the host activity.
 */
package com.ralrilor.app.fitness.module.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ralrilor.app.fitness.module.common.ext.asList
import com.ralrilor.app.fitness.module.common.ext.setOnClick
import com.google.android.material.tabs.TabLayout
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseFragment

class DebugFragment : BaseFragment() {
    /**
     * Pages and tab titles share indexes: index 0 is the male page and index 1 the female page, so
     * both lists must keep the same length.
     */
    private lateinit var fragmentList: List<Fragment>
    private lateinit var titleList: List<String>
    override fun initData(savedInstanceState: Bundle?) {
        fragmentList = asList(
            DebugListFragment().apply {
                arguments = Bundle().apply {
                    putInt("dataType", 0)
                }
            },
            DebugListFragment().apply {
                arguments = Bundle().apply {
                    putInt(
                        "dataType",
                        1
                    )
                }
            }
        )
        titleList = asList(
            resources.getString(com.nox.fitness.weight.loss.workout.R.string.male),
            resources.getString(com.nox.fitness.weight.loss.workout.R.string.female)
        )
        activity?.let { fragmentActivity ->
            requireView().findViewById<ViewPager>(R.id.viewPager).let {
                // A limit of 3 is more than the two pages, so neither page is destroyed while the
                // other one is shown.
                it.offscreenPageLimit = 3
                it.adapter = DebugPagerAdapter(fragmentActivity, childFragmentManager, this)
            }

            // This has to come after the adapter is set, because the tabs are built from the
            // adapter's count and getPageTitle.
            requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(requireView().findViewById(R.id.viewPager))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(com.nox.fitness.weight.loss.workout.R.layout.fragment_debug, container, false)
        return view
    }
    override fun onLazyClick() {
        setOnClick(requireView().findViewById<TextView>(R.id.toolbar_title)) { v ->
            when (v.id) {
                com.nox.fitness.weight.loss.workout.R.id.toolbar_title -> {
                    activity?.finish()
                }
            }
        }
    }

    /**
     * BEHAVIOR_SET_USER_VISIBLE_HINT tells pages about visibility through setUserVisibleHint
     * instead of capping pages that are not current at STARTED.
     */
    class DebugPagerAdapter(
        activity: FragmentActivity,
        fm: FragmentManager,
        val fragment: DebugFragment,
    ) : FragmentPagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {
        override fun getCount(): Int = fragment.fragmentList.size

        override fun getItem(position: Int): Fragment = fragment.fragmentList[position]
        override fun getPageTitle(position: Int): CharSequence = fragment.titleList[position]
    }
}
