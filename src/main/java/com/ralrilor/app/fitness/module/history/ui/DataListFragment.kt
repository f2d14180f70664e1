/*
 * Shows day, week and month views of training data as three DataItemFragment pages in a tabbed
 * pager. initData logs a page event, gets the activity-scoped TrainHistoryViewModel, asks it to
 * download course data, then builds the page and title lists and connects the adapter and tab
 * layout. The two lists must be assigned before the adapter is set, because the adapter reads
 * them. A debounced toolbar click pops the navigation back stack.
 */
package com.ralrilor.app.fitness.module.history.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import app.analytics.EventLogger
import app.history.args.DataListFragmentArgs
import app.splash.animation.CoroutineUtils
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseFragment
import com.ralrilor.app.fitness.module.history.viewmodel.TrainHistoryViewModel
import com.ralrilor.app.fitness.utils.LogEventConstant
import kotlinx.android.synthetic.main.activity_data_details.*

class DataListFragment : BaseFragment() {
    private val args: DataListFragmentArgs by navArgs()
    lateinit var titleList: List<String>
    // Read by position alongside titleList, so both lists must keep the same length and order.
    lateinit var fragmentList: List<Fragment>
    // Stays null when the fragment has no activity during initData, and the download call is then
    // skipped.
    var viewModel: TrainHistoryViewModel? = null

    override fun onLazyClick() {
        // Debounced click on the toolbar
        CoroutineUtils.setOnLazyClickListener(toolbar) {
            if (it.id == R.id.toolbar) {
                exitIfBackStackEmpty()
            }
        }
    }

    private fun exitIfBackStackEmpty() {
        val navController = NavHostFragment.findNavController(this)
        // 如果栈内没 BACK 了,说明是第一页,就退出逻辑
        if (!navController.popBackStack()) {
            activity?.finish()
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.activity_data_details, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        EventLogger.logEvent(LogEventConstant.page_train_data_detail)

        viewModel = activity?.let { ViewModelProvider(it).get(TrainHistoryViewModel::class.java) }
        viewModel?.downloadCourseData()
        fragmentList = listOf(
                DataItemFragment.newInstance(0),
                DataItemFragment.newInstance(1),
                DataItemFragment.newInstance(2)
        )
        // Position 0 gets data_day, 1 data_week and 2 data_month, matching the page arguments 0, 1
        // and 2 above.
        titleList = listOf(resources.getString(R.string.data_day), resources.getString(R.string.data_week), resources.getString(R.string.data_month))
        // With only three pages, a limit of 3 keeps every page alive, so switching tabs never
        // recreates a page.
        viewPager.offscreenPageLimit = 3
        if (activity != null) {
            viewPager.adapter = DataPagerAdapter(childFragmentManager)
            tabLayout.setupWithViewPager(viewPager)
            viewPager.addOnPageChangeListener(PageChangeListener())
        }
    }

    // The pages live in the child manager, so they are nested in this fragment. In this mode,
    // selecting a page is reported to it through setUserVisibleHint.
    inner class DataPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {
        override fun getItem(position: Int): Fragment = fragmentList[position]
        override fun getCount(): Int = fragmentList.size
        override fun getPageTitle(position: Int): CharSequence? = titleList[position]
    }


    inner class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {

        }

        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
