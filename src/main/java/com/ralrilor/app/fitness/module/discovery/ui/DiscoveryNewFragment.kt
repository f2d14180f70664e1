/*
 * Shows a discovery screen made of two lists, a vertical feed of discovery banners, part grids and
 * course lists, and a recommended-plan list, and routes taps on their cards to course and plan
 * screens. The view model is refreshed on each resume, and one observer class, keyed by a type
 * number, pushes its four LiveData streams into the two adapters and the page's state view. Each
 * card tap turns into an Intent whose extras come from the tapped bean, with a click event logged
 * for some cards. Card exposure is kept in per-category code sets: they are emptied in onResume,
 * filled by the two collect methods, and flushed as one event per non-empty set in onPause.
 */
package com.ralrilor.app.fitness.module.discovery.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.EventLogger
import app.course.index.DiscoveryBannerBean
import app.course.index.DiscoveryGridBean
import app.course.index.DiscoveryListBean
import app.course.index.DiscoveryAdapter
import app.course.index.TrainHomeAdapter
import app.course.index.RecommendSection
import app.course.index.JoinItem
import app.course.index.NotJoinItem
import app.course.index.OneJoinItem
import app.discovery.ui.DiscoveryPageScrollListener
import app.discovery.ui.DiscoveryScrollListener
import app.fitness.data.UserConfig
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseFragment
import com.ralrilor.app.fitness.arms.widget.stateview.ViewType
import com.ralrilor.app.fitness.module.course.ui.activity.CourseActivity
import com.ralrilor.app.fitness.module.discovery.vm.DiscoveryNewViewModel
import com.ralrilor.app.fitness.module.home.model.entity.Course
import com.ralrilor.app.fitness.module.home.model.entity.TrainCategoryEntity
import com.ralrilor.app.fitness.utils.LogEventConstant
import kotlinx.android.synthetic.main.fragment_discovery_new.*

class DiscoveryNewFragment : BaseFragment(), com.chad.library.adapter.base.listener.OnItemChildClickListener {
    // Adapter for the main feed; it holds banner, grid and list beans, and onItemChildClick and
    // collectVisibleItems read its data by adapter position.
    private val gridAdapter = DiscoveryAdapter()
    // Adapter for the recommended-plan list; its data holds JoinItem, OneJoinItem and NotJoinItem
    // entries, and the recommend observer replaces it whenever a new list arrives.
    private val recommendAdapter = TrainHomeAdapter()
    // Created on first use and scoped to this fragment through ViewModelProvider(this), so it
    // outlives a recreated view but not the fragment.
    private val viewModel by lazy { androidx.lifecycle.ViewModelProvider(this).get(DiscoveryNewViewModel::class.java) }
    // The exposure sets from here down to discoverListCategoryCodes are emptied in onResume,
    // filled by the collect methods and read in onPause. Being sets, a card seen several times
    // between one resume and the next pause is counted once. mutableSetOf keeps insertion order,
    // so the indexed event keys follow the order in which the codes were first seen.
    private val noJoinTrainCodes = mutableSetOf<String>()
    private val joinTrainCodes = mutableSetOf<String>()
    private val joinCourseCodes = mutableSetOf<String>()
    private val joinCategoryCodes = mutableSetOf<String>()
    private val discoverCategoryCodes = mutableSetOf<String>()
    private val partCategoryCodes = mutableSetOf<String>()
    private val discoverTrainCodes = mutableSetOf<String>()
    private val discoverListCategoryCodes = mutableSetOf<String>()
    // Filled from the user's custom trains in initData and, unlike the exposure sets, never
    // cleared in onResume.
    private val customTrainCategoryCodes = mutableSetOf<String>()

    // Inflates without attaching (attachToRoot false), leaving the fragment machinery to add the
    // view to the container.
    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_discovery_new,
            container,
            false
        )
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Null entries in the user's custom-train list are skipped, and only their category codes
        // are kept.
        UserConfig.userInfo.customTrain.filterNotNull().forEach {
            customTrainCategoryCodes += it.categoryCode
        }
        // The refresh can run before the observers below are added, because LiveData hands its
        // latest value to an observer once that observer becomes active. Using viewLifecycleOwner
        // removes the observers when the view is destroyed.
        viewModel.refresh()
        viewModel.discoveryDataList.observe(viewLifecycleOwner, DiscoveryObserver(0, this))
        viewModel.recommendDataList.observe(viewLifecycleOwner, DiscoveryObserver(1, this))
        viewModel.errorLiveData.observe(viewLifecycleOwner, DiscoveryObserver(2, this))
        viewModel.booleanLiveData.observe(viewLifecycleOwner, DiscoveryObserver(3, this))
        // The language tag comes from a string resource, so the title image follows the resource
        // locale; any tag other than es or pt falls back to the English image.
        when (getString(R.string.app_lan)) {
            "en" -> {
                ivTitle.setImageResource(R.drawable.ic_discovery_en)
            }
            "es" -> {
                ivTitle.setImageResource(R.drawable.ic_discovery_es)
            }
            "pt" -> {
                ivTitle.setImageResource(R.drawable.ic_discovery_pt)
            }
            else -> {
                ivTitle.setImageResource(R.drawable.ic_discovery_en)
            }
        }
        rv_discovery.adapter = gridAdapter
        gridAdapter.apply {
            // Only these view ids produce child clicks in the feed; a tap elsewhere in a card does
            // nothing. All three bean types share this set, so the list-bean branch below also
            // receives ids such as iv_more.
            addChildClickViewIds(
                R.id.iv_img_1,
                R.id.iv_img_h_1,
                R.id.iv_img_2,
                R.id.iv_img_h_2,
                R.id.iv_img_3,
                R.id.iv_more,
                R.id.iv_banner,
                R.id.iv_top_banner,
                R.id.layout_one,
                R.id.layout_two
            )
            setOnItemChildClickListener(this@DiscoveryNewFragment)
        }
        // The scroll listener is given the fragment; collectVisibleItems is public, so other
        // classes can call it between resume and pause.
        rv_discovery.addOnScrollListener(DiscoveryScrollListener(this))
        layout_discovery_recommend.adapter = recommendAdapter
        // With no item animator, replacing the whole list through setList redraws the cards at
        // once instead of animating the change.
        layout_discovery_recommend.itemAnimator = null
        recommendAdapter.apply {
            setOnItemChildClickListener(this@DiscoveryNewFragment)
            // JoinItem taps on tv_join_view_card_1 open the course screen, and its other
            // registered ids open the customised-plan screen. OneJoinItem and NotJoinItem open the
            // not-custom screen whatever id was tapped.
            addChildClickViewIds(
                R.id.iv_not_join_img_1,
                R.id.iv_join_banner_1,
                R.id.tv_join_view_card_1,
                R.id.iv_not_join_background
            )
        }
        layout_discovery_recommend.addOnScrollListener(DiscoveryPageScrollListener(this))
    }

    // type 0: discovery list, 1: recommend list, 2: load error, 3: loading state
    inner class DiscoveryObserver<T>(private val type: Int, val fragment: Any) : androidx.lifecycle.Observer<T> {
        /**
         * The observer is generic, so each branch casts data to the type its stream carries: a
         * list for 0 and 1, a Boolean for 3, while 2 ignores the value.
         */
        @Suppress("UNCHECKED_CAST")
        override fun onChanged(data: T) {
            when (type) {
                0 -> {
                    // setList swaps in the new list as a whole rather than appending to it.
                    gridAdapter.setList(data as List<Nothing>)
                }
                1 -> {
                    (data as List<Nothing>).let { list ->
                        (fragment as DiscoveryNewFragment).layout_discovery_recommend?.apply {
                            // The orientation depends on the number of not-joined cards. For
                            // example, two NotJoinItems give a horizontal row, while one
                            // NotJoinItem next to a JoinItem, or no NotJoinItem at all, gives a
                            // vertical column.
                            val sum = list.filterIsInstance<NotJoinItem>()
                            if (sum.size > 1) {
                                layoutManager = LinearLayoutManager(
                                    (fragment as DiscoveryNewFragment).mContext,
                                    LinearLayoutManager.HORIZONTAL,
                                    false
                                )
                                // With clipToPadding off, the 15dp right padding set next is still
                                // drawn into while scrolling instead of cutting the cards off at
                                // that edge.
                                clipToPadding = false
                                setPadding(0, 0, com.blankj.utilcode.util.SizeUtils.dp2px(15f), 0)
                            } else {
                                layoutManager = LinearLayoutManager(
                                    (fragment as DiscoveryNewFragment).mContext,
                                    LinearLayoutManager.VERTICAL,
                                    false
                                )
                                // The padding is reset because the same RecyclerView can move from
                                // the horizontal layout back to the vertical one on a later
                                // update.
                                setPadding(0, 0, 0, 0)
                            }
                        }
                        // This runs even when the recommend view is null, since the ?.apply above
                        // only guards the layout setup.
                        recommendAdapter.setList(list.toMutableList())
                        // The plan section title is hidden whenever the recommend list is empty.
                        tv_train_plan?.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
                    }
                }
                2 -> {
                    // The state view comes from the base class; setting ERROR here is what allows
                    // onRetry to be triggered.
                    stateView!!.viewType = ViewType.ERROR
                }
                3 -> {
                    // true shows the loading state and false shows the content. A false value also
                    // clears an earlier ERROR state.
                    stateView!!.viewType = if (data as Boolean) ViewType.LOADING else ViewType.CONTENT
                }
            }
        }
    }

    // Both adapters share this handler, so the item is looked up in whichever adapter fired and
    // the branch is picked by its runtime type.
    override fun onItemChildClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (val item = adapter.data[position]) {
            is DiscoveryBannerBean -> {
                // A banner passes only its tags and discovery code; the image, title and category
                // fields are sent as empty strings.
                openTrainCourseList(
                    item.tags.toTypedArray(),
                    "",
                    "",
                    "",
                    "train_discover_banner",
                    item.discoveryCode
                )
                EventLogger.logEvent(LogEventConstant.click_discover_recommend)
            }
            is DiscoveryGridBean -> {
                when (view.id) {
                    // The two ids for each slot map to the same grid entry, so slot n reads
                    // item.list[n-1], and the grid must hold at least as many entries as the slot
                    // tapped. The entry's desc, title and code are passed as the background image,
                    // train name and category arguments.
                    R.id.iv_img_1, R.id.iv_img_h_1 -> {
                        clickPartCard(item.list[0].code)
                        openTrainCourseList(
                            item.list[0].tags.toTypedArray(),
                            item.list[0].desc,
                            item.list[0].title,
                            item.list[0].code,
                            "train_discover_grid",
                            item.discoveryCode
                        )
                    }
                    R.id.iv_img_2, R.id.iv_img_h_2 -> {
                        clickPartCard(item.list[1].code)
                        openTrainCourseList(
                            item.list[1].tags.toTypedArray(),
                            item.list[1].desc,
                            item.list[1].title,
                            item.list[1].code,
                            "train_discover_grid",
                            item.discoveryCode
                        )
                    }
                    R.id.iv_img_3 -> {
                        clickPartCard(item.list[2].code)
                        openTrainCourseList(
                            item.list[2].tags.toTypedArray(),
                            item.list[2].desc,
                            item.list[2].title,
                            item.list[2].code,
                            "train_discover_grid",
                            item.discoveryCode
                        )
                    }
                }
            }
            is DiscoveryListBean -> {
                when (view.id) {
                    R.id.layout_one -> {
                        // The click event logs the list's own train code together with the tapped
                        // row's train code, which is then passed to the course screen as its
                        // course code.
                        clickDiscoverListCourse(item.trainCode, item.list[0].trainCode)
                        openCourseActivity(
                            item.imgUrl,
                            item.title,
                            item.discoveryCode,
                            item.list[0].trainCode,
                            item.subtitle2,
                            "train_discover_list_item"
                        )
                    }
                    R.id.layout_two -> {
                        clickDiscoverListCourse(item.trainCode, item.list[1].trainCode)
                        openCourseActivity(
                            item.imgUrl,
                            item.title,
                            item.discoveryCode,
                            item.list[1].trainCode,
                            item.subtitle2,
                            "train_discover_list_item"
                        )
                    }
                    else -> {
                        // Any other registered id tapped on a list card, such as iv_more, opens
                        // the full course list. The list's single desc becomes a one-element train
                        // id array.
                        EventLogger.logEvent(
                            LogEventConstant.click_discover_list_more,
                            mapOf("trainCode" to item.trainCode)
                        )
                        openTrainCourseList(
                            arrayOf(item.desc),
                            item.imgUrl,
                            item.title,
                            item.subtitle2,
                            "train_discover_list",
                            item.discoveryCode
                        )
                    }
                }
            }
            is JoinItem -> {
                when (view.id) {
                    R.id.tv_join_view_card_1 -> {
                        // The click is logged only when the joined item carries a train; the same
                        // null check then decides whether the course screen opens.
                        val trainCategory = item.bean.trainVo
                        if (null != trainCategory) {
                            // the checked course, or the first one when none is checked
                            val courseID = trainCategory.courseList.firstOrNull { it.isCheck }
                                ?: trainCategory.courseList.first()
                            EventLogger.logEvent(
                                LogEventConstant.click_join_train_course,
                                mapOf(
                                    "categoryCode" to trainCategory.categoryCode,
                                    "courseCode" to courseID.courseCode,
                                    "gender" to UserConfig.userInfo.gender
                                )
                            )
                        }
                        item.bean.trainVo?.let { bean ->
                            openCourseActivity(bean, "train_recommend_join_item")
                        }
                    }
                    else -> {
                        val grade = UserConfig.userInfo.grade
                        // without a fixed train id, the id is built from the format and the user's grade
                        val trainIDTemp = if (item.bean.trainId.isEmpty()) {
                            item.bean.trainIdFormat.replace("{grade}", grade)
                        } else {
                            item.bean.trainId
                        }
                        // The resolved id is the only extra the customised-plan screen receives
                        // here.
                        val intent = Intent(context, TrainCustomizedActivity::class.java)
                        intent.putExtra("trainId", trainIDTemp)
                        startActivity(intent)
                    }
                }
            }
            is OneJoinItem -> {
                // One-joined and not-joined cards take the same route, both handing over their
                // RecommendSection.RecommendItem.
                openTrainNotCustom(item.bean)
            }
            is NotJoinItem -> {
                openTrainNotCustom(item.bean)
            }
        }
    }

    // Puts the recommend item's train fields into extras for the not-custom plan screen.
    private fun openTrainNotCustom(item: RecommendSection.RecommendItem) {
        val intent = Intent(context, TrainNotCustomActivity::class.java)
        intent.putExtra("trainCode", item.trainCode)
        // The train's own category code is preferred, and the item's category code is used only
        // when the item has no train.
        intent.putExtra("categoryCode", item.trainVo?.categoryCode ?: item.categoryCode)
        intent.putExtra("trainId", item.trainId)
        intent.putExtra("trainIdFormat", item.trainIdFormat)
        intent.putExtra("trainBanner", item.bannerUrl)
        intent.putExtra("bannerTitle", item.bannerTitle)
        intent.putExtra("courseCount", item.courseCount)
        intent.putIntegerArrayListExtra("restDayList", item.filterNoticeIndex)
        item.trainVo?.courseList?.let {
            // The course list must be an ArrayList at runtime, because the cast is needed for the
            // parcelable list extra and would throw otherwise.
            intent.putParcelableArrayListExtra("courseList", it as ArrayList<Course>)
        }
        startActivity(intent)
    }

    // Opens CourseActivity as a course list, marked by isShowCourseList. Callers decide what fills
    // each argument; for example, the discovery list card passes its subtitle2 as the category.
    private fun openTrainCourseList(
        array: Array<String>,
        backgroundImg: String,
        trainName: String,
        categoryName: String,
        fromPage: String,
        discoveryCode: String
    ) {
        val intent = Intent(context, CourseActivity::class.java)
        // The extra is named trainIdList, but it carries the tag array or single desc that the
        // caller supplies.
        intent.putExtra("trainIdList", array)
        intent.putExtra("categoryCode", categoryName)
        intent.putExtra("trainBanner", backgroundImg)
        intent.putExtra("bannerTitle", trainName)
        intent.putExtra("discoveryCode", discoveryCode)
        intent.putExtra("fromPageCode", fromPage)
        intent.putExtra("isShowCourseList", true)
        startActivity(intent)
    }

    // Opens CourseActivity on one course chosen by the caller's code; unlike openTrainCourseList,
    // it sets no isShowCourseList extra.
    private fun openCourseActivity(
        trainImg: String,
        trainName: String,
        discoveryCode: String,
        courseCode: String,
        categoryName: String,
        fromPage: String
    ) {
        val intent = Intent(context, CourseActivity::class.java)
        intent.putExtra("courseCode", courseCode)
        intent.putExtra("fromPageCode", fromPage)
        // The value passed as trainName is the one sent under the trainCode key.
        intent.putExtra("trainCode", trainName)
        intent.putExtra("trainBackground", trainImg)
        intent.putExtra("discoveryCode", discoveryCode)
        intent.putExtra("categoryCode", categoryName)
        startActivity(intent)
    }

    // A null train opens nothing. Otherwise the course is picked the same way as in the join-card
    // click, the checked one or else the first, so the course list must not be empty.
    private fun openCourseActivity(trainBean: TrainCategoryEntity?, fromPage: String) {
        if (null != trainBean) {
            val courseList = trainBean.courseList
            val simpleCourse = courseList.firstOrNull { it.isCheck } ?: courseList.first()
            val intent = Intent(context, CourseActivity::class.java)
            intent.putExtra("courseCode", simpleCourse.courseCode)
            intent.putExtra("courseName", simpleCourse.courseName)
            intent.putExtra("OnTheDay", simpleCourse.onTheDay)
            intent.putExtra("isCheck", simpleCourse.isCheck)
            intent.putExtra("courseType", simpleCourse.courseType)
            intent.putExtra("courseIndex", simpleCourse.courseIndex)
            intent.putExtra("trainCode", trainBean.trainCode)
            intent.putExtra("trainName", trainBean.trainName)
            intent.putExtra("grade", trainBean.grade)
            intent.putExtra("recordId", trainBean.recordId)
            intent.putExtra("categoryCode", trainBean.categoryCode)
            intent.putExtra("fromPageCode", fromPage)
            startActivity(intent)
        }
    }

    // A retry from the error state reloads through the same refresh used on resume.
    override fun onRetry() {
        viewModel.refresh()
    }

    override fun onResume() {
        super.onResume()
        // The exposure sets start empty on each resume, so every pause reports only the cards seen
        // since the last resume.
        partCategoryCodes.clear()
        discoverCategoryCodes.clear()
        discoverTrainCodes.clear()
        discoverListCategoryCodes.clear()
        joinCategoryCodes.clear()

        joinCourseCodes.clear()
        joinTrainCodes.clear()
        noJoinTrainCodes.clear()
        viewModel.refresh()
    }

    override fun onPause() {
        super.onPause()
        // A last collection pass records the cards still on screen at pause time before the sets
        // are read.
        collectVisibleRecommendItems()
        collectVisibleItems()
        val gender = UserConfig.userInfo.gender
        if (!discoverCategoryCodes.isNullOrEmpty()) {
            // Each banner code is both the key and the value, with gender added. For example,
            // {"d1"} logs d1=d1 and gender=g.
            val params = discoverCategoryCodes.associateWith { it }.toMutableMap()
            params["gender"] = gender
            EventLogger.logEvent(LogEventConstant.show_discover_recommend, params)
        }

        if (!partCategoryCodes.isNullOrEmpty()) {
            val params = mutableMapOf<String, String>()
            // Codes are numbered by position in the set. For example, {"a","b"} gives
            // categoryCode_0=a, categoryCode_1=b and gender.
            partCategoryCodes.filterNotNull().forEachIndexed { index, s ->
                params["categoryCode_$index"] = s
            }
            params["gender"] = gender
            EventLogger.logEvent(LogEventConstant.show_part_card, params)
        }
        if (!discoverTrainCodes.isNullOrEmpty()) {
            val params = mutableMapOf<String, String>()
            discoverTrainCodes.filterNotNull().forEachIndexed { index, s ->
                params["trainCode_$index"] = s
            }
            params["gender"] = gender
            EventLogger.logEvent(LogEventConstant.show_discover_list_card, params)
        }
        if (!discoverListCategoryCodes.isNullOrEmpty()) {
            val params = mutableMapOf<String, String>()
            discoverListCategoryCodes.filterNotNull().forEachIndexed { index, s ->
                params["courseCode_$index"] = s
            }
            // The list-card course event also carries the list train codes, under trainCode_ keys,
            // and adds no gender.
            discoverTrainCodes.filterNotNull().forEachIndexed { index, s ->
                params["trainCode_$index"] = s
            }
            EventLogger.logEvent(LogEventConstant.show_discover_list_card_course, params)
        }
        if (!joinTrainCodes.isNullOrEmpty()) {
            val params = mutableMapOf<String, String>()
            joinTrainCodes.filterNotNull().forEachIndexed { index, s ->
                params["categoryCode_$index"] = s
            }
            params["gender"] = gender
            EventLogger.logEvent(LogEventConstant.show_join_train_card, params)
        }
        if (!noJoinTrainCodes.isNullOrEmpty()) {
            val params = mutableMapOf<String, String>()
            noJoinTrainCodes.filterNotNull().forEachIndexed { index, s ->
                params["categoryCode_$index"] = s
            }
            params["gender"] = gender
            EventLogger.logEvent(LogEventConstant.discovery_train_no_join_card_show, params)
        }
        if (!joinCourseCodes.isNullOrEmpty()) {
            val params = mutableMapOf<String, String>()
            joinCourseCodes.filterNotNull().forEachIndexed { index, s ->
                params["courseCode_$index"] = s
            }
            // Course and category codes are numbered separately. The category set is filled only
            // for join cards that have courses, and each set removes its own duplicates, so the
            // same index in the two key groups can refer to different cards.
            joinCategoryCodes.filterNotNull().forEachIndexed { index, s ->
                params["categoryCode_$index"] = s
            }
            params["gender"] = gender
            EventLogger.logEvent(LogEventConstant.show_join_train_card_course, params)
        }
    }

    // The grid entry's code is logged under partCode, with the user's gender.
    private fun clickPartCard(categoryCode: String) {
        EventLogger.logEvent(
            LogEventConstant.click_part_card, mapOf(
                "partCode" to categoryCode,
                "gender" to UserConfig.userInfo.gender
            )
        )
    }

    private fun clickDiscoverListCourse(trainCode: String, courseCode: String) {
        EventLogger.logEvent(
            LogEventConstant.click_discover_list_card_course,
            mapOf("trainCode" to trainCode, "courseCode" to courseCode)
        )
    }

    // Adds the codes of the recommend cards now on screen to the join and not-join exposure sets.
    fun collectVisibleRecommendItems() {
        // Returns when the view is gone or has no layout manager. The cast below then assumes that
        // the manager is a LinearLayoutManager, as the recommend observer sets.
        if (null == layout_discovery_recommend?.layoutManager) {
            return
        }
        val lm = layout_discovery_recommend.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = lm.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = lm.findLastVisibleItemPosition()

        // A first position of -1 (NO_POSITION) means that nothing is laid out, and an empty
        // adapter has nothing to read, so both cases stop the scan.
        if (firstVisibleItemPosition < 0 || recommendAdapter.data.isNullOrEmpty() || firstVisibleItemPosition > lastVisibleItemPosition) {
            return
        }
        loop@ for (position in firstVisibleItemPosition..lastVisibleItemPosition) {
            when (val item = recommendAdapter.data[position]) {
                is JoinItem -> {
                    // The category is recorded as a join exposure even when the card has no train;
                    // only the course-level sets depend on the train's course list.
                    joinTrainCodes.add(item.bean.categoryCode)
                    // a joined item without courses is skipped
                    val courseList = item.bean.trainVo?.courseList ?: continue@loop
                    val checkCourse = courseList.firstOrNull { it.isCheck } ?: courseList.first()
                    joinCategoryCodes.add(item.bean.categoryCode)
                    joinCourseCodes.add(checkCourse.courseCode)
                }
                is OneJoinItem -> {
                    // One-joined and not-joined cards go into the same not-join set, so the
                    // not-join event does not tell them apart.
                    noJoinTrainCodes.add(item.bean.categoryCode)
                }
                is NotJoinItem -> {
                    noJoinTrainCodes.add(item.bean.categoryCode)
                }
            }
        }
    }

    // Adds the codes of the feed cards now on screen to the discovery exposure sets, using the
    // same visible-range guards as the recommend pass.
    fun collectVisibleItems() {
        if (null == rv_discovery?.layoutManager) {
            return
        }
        val lm = rv_discovery.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = lm.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = lm.findLastVisibleItemPosition()

        if (firstVisibleItemPosition < 0 || gridAdapter.data.isNullOrEmpty() || firstVisibleItemPosition > lastVisibleItemPosition) {
            return
        }
        for (position in firstVisibleItemPosition..lastVisibleItemPosition) {

            when (val item = gridAdapter.data[position]) {
                is DiscoveryBannerBean -> {
                    discoverCategoryCodes.add(item.discoveryCode)
                }
                is DiscoveryGridBean -> {
                    // Every entry in the grid bean is counted, not only the three slots that take
                    // taps.
                    item.list.forEach {
                        partCategoryCodes.add(it.code)
                    }
                }
                is DiscoveryListBean -> {
                    discoverTrainCodes.add(item.trainCode)
                    // At most the first two rows of a list card are recorded. For example, three
                    // rows give two codes, one row gives one, and an empty list gives none, while
                    // the list's own train code is added in every case.
                    if (item.list.size >= 2) {
                        discoverListCategoryCodes.add(item.list[0].trainCode)
                        discoverListCategoryCodes.add(item.list[1].trainCode)
                    } else {
                        if (item.list.size == 1) {
                            discoverListCategoryCodes.add(item.list[0].trainCode)
                        }
                    }
                }
            }
        }
    }
}
