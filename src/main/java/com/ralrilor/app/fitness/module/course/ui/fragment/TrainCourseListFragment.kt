/*
 * Shows a collapsing-header screen that lists the courses of one or more trains, using ids, a
 * banner URL and a title taken from the hosting CourseActivity's intent. initData reads those
 * extras, starts loading through CourseViewModel and registers StateObserver instances that route
 * the view model's list, banner, error and loading LiveData to the adapter, banner image and state
 * view. Tapping a course either writes codes into CourseActivity and opens the course list
 * destination, or opens the off-day destination, then logs a click keyed by the activity's
 * fromPageCode. onOffsetChanged shows the title in the toolbar once the header collapses past half
 * its height.
 */
package com.ralrilor.app.fitness.module.course.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.ralrilor.app.fitness.arms.utils.ArmsUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.appbar.AppBarLayout
import com.nox.fitness.weight.loss.workout.R
import app.analytics.EventLogger
import app.course.viewmodel.factory.CourseExceptionHandler
import app.course.viewmodel.factory.CourseListFallbackHandler
import com.ralrilor.app.fitness.arms.base.BaseFragment
import com.ralrilor.app.fitness.arms.http.imageloader.glide.ImageConfigImpl
import com.ralrilor.app.fitness.arms.widget.stateview.ViewType
import app.fitness.data.UserConfig
import com.ralrilor.app.fitness.module.course.ui.activity.CourseActivity
import app.action.list.item.DiscoveryCourseAdapter
import com.ralrilor.app.fitness.module.course.ui.adapter.DiscoveryCourseBean
import com.ralrilor.app.fitness.module.course.vm.CourseViewModel
import com.ralrilor.app.fitness.utils.LogEventConstant
import com.ralrilor.app.fitness.module.common.ext.dpToPx
import kotlinx.android.synthetic.main.activity_discovery_course_list.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class TrainCourseListFragment : BaseFragment(), AppBarLayout.OnOffsetChangedListener {

    /**
     * Scoped to the fragment through ViewModelProvider(this), so the view model is tied to the
     * fragment's lifetime rather than to its view.
     */
    private val discoveryCourseViewModel: CourseViewModel by lazy {
        ViewModelProvider(this).get(CourseViewModel::class.java)
    }
    private val adapter: DiscoveryCourseAdapter by lazy {
        DiscoveryCourseAdapter()
    }
    var trainBanner: String = ""
    private var bannerTitle:String = ""
    /**
     * Its size picks the request branch in loadCourses; it stays empty when the host is not a
     * CourseActivity or the extra is absent.
     */
    var trainIdList: Array<String> = arrayOf()
    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Extras are read before loadCourses because it branches on trainIdList. Observers are added
     * after the launch; LiveData still hands a newly active observer its latest value.
     */
    override fun initData(savedInstanceState: Bundle?) {
        (activity as? CourseActivity)?.let {
            trainIdList = it.intent.getStringArrayExtra("trainIdList") ?: arrayOf()
            trainBanner = it.intent.getStringExtra("trainBanner") ?: ""
            bannerTitle = it.intent.getStringExtra("bannerTitle") ?: ""
        }
        // Empty strings skip the image load and title, leaving the layout's defaults.
        if (trainBanner.isNotEmpty()) loadBanner(trainBanner)
        if (bannerTitle.isNotEmpty()) tv_title.text = bannerTitle
        loadCourses()

        discoveryCourseViewModel.courseList.observe(viewLifecycleOwner, StateObserver(type = 0, target = this))
        discoveryCourseViewModel.banner.observe(viewLifecycleOwner, StateObserver(type = 1, target = this))
        discoveryCourseViewModel.errorLiveData.observe(viewLifecycleOwner, StateObserver(type = 2, target = this))
        discoveryCourseViewModel.booleanLiveData.observe(viewLifecycleOwner, StateObserver(type = 3, target = this))
        appbar.addOnOffsetChangedListener(this)
        rv_course.adapter = adapter
        adapter.setEmptyView(R.layout.data_error_view)
        // Tapping the error view reruns loadCourses through ClickListener type 0.
        adapter.emptyLayout?.setOnClickListener(ClickListener(type = 0, target = this))
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The cast assumes every adapter item is a DiscoveryCourseBean.
                val bean: DiscoveryCourseBean = adapter.data[position] as DiscoveryCourseBean
                val cc = bean.categoryCode
                // A "default" or empty code falls back to the activity's code: bean "default" with
                // activity "abs" gives "abs", and with no CourseActivity gives "".
                val ct = if (cc == "default" || cc == "") {
                    (activity as? CourseActivity)?.categoryCode ?: ""
                } else cc
                // courseType 0 opens the course list with an empty grade; any other value opens
                // the off-day screen with an empty Bundle.
                if (bean.courseType == 0) {
                    navigateToCourseList(
                        this@TrainCourseListFragment,
                        bean.trainCode,
                        bean.courseCode,
                        ct,
                        ""
                    )
                } else {
                    val navOptions = getNavOptions(false, -1, false)
                    val controller = findNavController()
                    // Navigating only when the current destination defines this action avoids the
                    // exception navigate throws after the destination has already changed, for
                    // example on a fast second tap.
                    if (controller.currentDestination?.getAction(R.id.action_trainCourseListFragment_to_offDayFragment) != null) {
                        controller.navigate(
                            R.id.action_trainCourseListFragment_to_offDayFragment,
                            Bundle(),
                            navOptions
                        )
                    }
                }
                // Logged after either branch, even when navigation was skipped.
                trackCourseClick(this@TrainCourseListFragment, bean)
            }

        })
        val gender = UserConfig.userInfo.gender
        val categoryCode = (activity as? CourseActivity)?.categoryCode ?: ""
        // The page event reports only the first id, or "" when the list is empty.
        val trainCode = trainIdList.firstOrNull() ?: ""
        when ((activity as? CourseActivity)?.fromPageCode) {
            "train_discover_list" -> {
                EventLogger.instance.logEvent(LogEventConstant.page_discover_list_detail, mapOf("trainCode" to trainCode))
            }
            "train_discover_grid" -> {
                EventLogger.instance.logEvent(LogEventConstant.page_part_detail, mapOf("partCode" to categoryCode, "gender" to gender))
            }
        }
        toolbar_title.setOnClickListener(ClickListener(type = 1, target = this))
    }

    /**
     * Type 0 reloads; type 1 pops the back stack and finishes the activity when nothing was
     * popped; other types do nothing. Type 1 uses a hard cast, so a target other than this
     * fragment throws.
     */
    private class ClickListener(private val type:Int, private val target: Any) : View.OnClickListener {
        override fun onClick(v: View) {
            if (type == 0) {
                (target as? TrainCourseListFragment)?.loadCourses()
            } else if (type == 1) {
                (target as TrainCourseListFragment).run {
                    if (!findNavController().popBackStack()) {
                        activity?.finish()
                    }
                }
            }
        }
    }

    private fun loadCourses() {
        // Several ids are requested as a list and a single id as one train. An empty list requests
        // nothing, so the screen stays as it is.
        // The requests run in the view's lifecycle scope. A failed list posts the trains gathered so
        // far; a failed train posts the error and an empty list.
        if (trainIdList.size > 1) {
            val result = mutableListOf<DiscoveryCourseBean>()
            viewLifecycleOwner.lifecycleScope.launch(CourseListFallbackHandler(CoroutineExceptionHandler, discoveryCourseViewModel, result)) {
                discoveryCourseViewModel.requestTrainList(trainIdList, result)
            }
        } else if (trainIdList.isNotEmpty()) {
            viewLifecycleOwner.lifecycleScope.launch(CourseExceptionHandler(CoroutineExceptionHandler, discoveryCourseViewModel)) {
                discoveryCourseViewModel.requestTrainInfo(trainIdList.first())
            }
        }
    }

    /**
     * Retrying goes through the same branching as the first load.
     */
    override fun onRetry() {
        loadCourses()
    }

    /**
     * Does nothing while mContext is null. The same colour serves as placeholder, error and
     * fallback image, with 8 dp corners converted to pixels.
     */
    private fun loadBanner(url:String) {
        mContext?.run {
            val loader = ArmsUtils.obtainAppComponentFromContext(this).imageLoader()
            loader.loadImage(
                this, ImageConfigImpl.builder()
                    .placeholder(R.color.color_F3F4F8)
                    .errorPic(R.color.color_F3F4F8)
                    .fallback(R.color.color_F3F4F8)
                    .corners(8f.dpToPx(), 8f.dpToPx())
                    .imageView(iv_img)
                    .url(url)
                    .build()
            )
        }
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.activity_discovery_course_list, container, false)
    }

    /**
     * Type 0 fills the adapter, 1 loads the banner, 2 shows the error view, 3 toggles loading and
     * content; other types are ignored. The companion helpers force the cast result with !!, so a
     * target that is not this fragment throws instead of being skipped.
     */
    class StateObserver<T : Any>(private val type: Int, private val target: Any) : Observer<T> {
        override fun onChanged(t: T) {
            when (type) {
                0 -> {
                    (target as? TrainCourseListFragment).getAdapterOf().setList(t as List<DiscoveryCourseBean>)
                }
                1 -> {
                    (target as? TrainCourseListFragment).loadBannerOf(t as String)
                }
                2 -> {
                    (target as? TrainCourseListFragment).getStateView()?.setViewType(ViewType.ERROR)
                }
                3 -> {
                    // true shows LOADING and false shows CONTENT.
                    if (t as Boolean) {
                        (target as? TrainCourseListFragment).getStateView()?.setViewType(ViewType.LOADING)
                    } else (target as? TrainCourseListFragment).getStateView()?.setViewType(ViewType.CONTENT)
                }
            }
        }
    }

    /**
     * Starts at -1 so the first callback, usually offset 0, is not skipped.
     */
    private var lastOffset = -1
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Skips repeated offsets so the title is not reassigned on every identical callback.
        if (lastOffset == verticalOffset) return else lastOffset = verticalOffset
        val offset = collapsing_toolbar.height / 2
        // Example: a 400 px collapsing toolbar gives 200, so offset -200 or lower copies the title
        // and -199 clears it.
        if (verticalOffset <= -offset) {
            toolbar_title.text = tv_title.text
        } else {
            toolbar_title.text = ""
        }
    }

    companion object {
        /**
         * List sources log train and course codes from the bean, grid sources log the activity's
         * category as partCode with gender; any other or missing fromPageCode logs nothing.
         */
        private fun trackCourseClick(f: TrainCourseListFragment, bean: DiscoveryCourseBean) {
            val gender = UserConfig.userInfo.gender
            val categoryCode = (f.activity as? CourseActivity)?.categoryCode ?: ""
            val courseCode = bean.courseCode
            when ((f.activity as? CourseActivity)?.fromPageCode) {
                "train_discover_list" -> {
                    val trainCode = bean.trainCode
                    EventLogger.instance.logEvent(LogEventConstant.click_discover_list_detail_item, mapOf("trainCode" to trainCode, "courseCode" to courseCode))
                }
                "train_discover_grid" -> {
                    EventLogger.instance.logEvent(LogEventConstant.click_part_detail_train, mapOf("partCode" to categoryCode, "gender" to gender, "courseCode" to courseCode))
                }
            }
        }

        /**
         * Codes reach the destination through CourseActivity's fields, since the Bundle is empty.
         * When the host is not a CourseActivity the fields stay unset but navigation still runs.
         */
        private fun navigateToCourseList(f: TrainCourseListFragment, trainCode: String, courseCode: String, categoryCode: String, grade: String) {
            //直接进入课程内容列表
            (f.activity as? CourseActivity)?.let {
                it.courseCode = courseCode
                it.trainCode = trainCode
                it.categoryCode = categoryCode
                it.grade = grade
            }
            val navOptions = f.getNavOptions(false, -1, false)
            val controller = f.findNavController()
            if (controller.currentDestination?.getAction(R.id.action_trainCourseListFragment_to_courseListFragment) != null) {
                controller.navigate(
                    R.id.action_trainCourseListFragment_to_courseListFragment,
                    Bundle(),
                    navOptions
                )
            }
        }
        /**
         * These accept a nullable receiver only to force it with !!.
         */
        private fun TrainCourseListFragment?.getAdapterOf() = this!!.adapter
        private fun TrainCourseListFragment?.loadBannerOf(b:String) = this!!.loadBanner(b)
        private fun TrainCourseListFragment?.getStateView() = this!!.stateView
    }
}
