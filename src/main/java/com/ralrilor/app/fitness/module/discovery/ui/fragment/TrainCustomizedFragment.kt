/*
 * Shows one customized training plan: its header, course list, the card of the current course,
 * diet recommendations and an article link. Loads start from loadTrainDetail, which runs on
 * arrival at this navigation destination, on retry and on return from the course screen. Each asks
 * the activity-scoped view model for the plan, and its trainDetailData LiveData feeds
 * showTrainCategory, which binds the header and course card and picks the course for
 * updateCourseContent and updateDietary. The loading and error LiveData switch stateView between
 * loading, content and error. The fields selectedCourse and trainCategory hold what the click
 * handlers act on, and list clicks replace selectedCourse.
 */
package com.ralrilor.app.fitness.module.discovery.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseFragment
import com.ralrilor.app.fitness.arms.widget.stateview.ViewType
import com.ralrilor.app.fitness.module.course.ui.activity.CourseActivity
import com.ralrilor.app.fitness.module.discovery.ui.TrainCustomizedActivity
import com.ralrilor.app.fitness.module.discovery.vm.CustomizedViewModel
import com.ralrilor.app.fitness.module.home.model.entity.Course
import com.ralrilor.app.fitness.module.home.model.entity.TrainCategoryEntity
import com.ralrilor.app.fitness.module.mine.ui.webview.WebViewActivity
import com.ralrilor.app.fitness.utils.LogEventConstant
import com.noober.background.drawable.DrawableCreator
import app.course.index.CourseIndexAdapter
import app.course.index.DietaryMealAdapter
import app.fitness.data.UserConfig
import app.fitness.data.error.ApiException
import app.analytics.EventLogger
import com.ralrilor.app.fitness.arms.mvp.IView as BaseView
import app.common.util.DensityUtils
import app.common.widget.ShadowDrawable
import com.ralrilor.app.fitness.arms.http.imageloader.glide.ImageConfigImpl
import app.splash.animation.CoroutineUtils
import com.ralrilor.app.fitness.arms.utils.ArmsUtils
import java.text.DecimalFormat
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kotlinx.android.synthetic.main.fragment_train_customized.*

class TrainCustomizedFragment : BaseFragment(), BaseView, com.chad.library.adapter.base.listener.OnItemClickListener, AppBarLayout.OnOffsetChangedListener,
    NavController.OnDestinationChangedListener {

    // Taken from the activity's ViewModelProvider in initData, so other fragments of the same
    // activity share it. It is null before then, and any load requested earlier is skipped by the
    // safe call.
    var viewModel: CustomizedViewModel? = null
    // Course shown in the card, set only by updateCourseContent. The More toggle, card and article
    // clicks all read it, and nothing happens on those clicks while it is null.
    var selectedCourse: Course? = null
    // Latest plan from the view model, null until the first load arrives. selectedCourse is only
    // set after this is, so card clicks always have a plan to pass along.
    var trainCategory: TrainCategoryEntity? = null

    private var courseAdapter: CourseIndexAdapter? = null
    private var dietAdapter: DietaryMealAdapter? = null

    // Tag values for llMore. An unset tag counts as collapsed, because only openLabel expands the
    // diet list.
    private val openLabel = "open"
    private val closeLabel = "close"

    // Makes the course list jump to the current course only once. Later reloads, such as after
    // returning from a course, keep the user's scroll position.
    private var hasScrolledToCourse = false

    // Background of the GO button on the checked course, with 8dp corners. It is lazy because
    // resources needs an attached fragment, and NONE suffices since only main-thread binding reads
    // it.
    private val accentBackground by lazy(LazyThreadSafetyMode.NONE) {
        DrawableCreator.Builder()
            .setCornersRadius(DensityUtils.dp2px(context,8f).toFloat())
            .setSolidColor(resources.getColor(R.color.FF5D4B))
            .build()
    }

    // GO button background for every course that is not the checked one.
    private val neutralBackground by lazy(LazyThreadSafetyMode.NONE) {
        DrawableCreator.Builder()
            .setCornersRadius(DensityUtils.dp2px(context,8f).toFloat())
            .setSolidColor(resources.getColor(R.color.color_C1C5D9))
            .build()
    }

    // Last AppBar offset handled. Starting at -1 differs from the 0 offset of an expanded bar, so
    // the first callback is processed.
    private var appBarOffset = -1

    // NavController calls a newly added listener at once with its current destination, so
    // registering in initData triggers the first load. Returning here from the settings screen
    // reloads the plan too.
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        if (destination.id == R.id.trainCustomizedFragment) {
            loadTrainDetail()
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_train_customized, container, false)
    }

    // Retry from the error view reloads the same plan.
    override fun onRetry() {
        loadTrainDetail()
    }

    // The plan id comes from the host activity. The cast throws if the host is any other activity,
    // and the method quietly does nothing when detached.
    private fun loadTrainDetail() {
        val activity = (activity ?: return) as TrainCustomizedActivity
        viewModel?.getTrainDetail(activity.trainId)
    }

    // True shows the loading view and false shows content. Assumes stateView exists once the view
    // is created.
    private fun toggleLoading(aBoolean: Boolean) {
        if (aBoolean) {
            stateView!!.setViewType(ViewType.LOADING)
        } else {
            stateView!!.setViewType(ViewType.CONTENT)
        }
    }

    // Routes clicks for five views through one handler, keyed by view id.
    override fun onLazyClick() {
        CoroutineUtils.onLazyClick(ll_article,trainSetting,llMore,courseCard,toolbar_title) {
            when (it.id) {
                R.id.llMore -> {
                    // Flips the expand state and redraws the diet list of the current course.
                    // Without a course the tag still flips, and the next updateDietary shows the
                    // new state.
                    llMore.tag = if (llMore.tag == openLabel) closeLabel else openLabel
                    selectedCourse?.let { i -> updateDietary(i) }
                }
                R.id.toolbar_title -> {
                    // Pop the navigation stack, or close the screen when nothing is left to pop
                    if (!findNavController().popBackStack())
                        activity?.finish()
                }
                R.id.courseCard -> {
                    TextUtils.isEmpty("courseCard")
                    // Falls back to empty strings when the plan or course is missing.
                    EventLogger.instance.logEvent(LogEventConstant.click_train_customized_card, mapOf("categoryCode" to (trainCategory?.categoryCode
                        ?: ""),"courseCode" to (selectedCourse?.courseCode
                        ?: ""),"gender" to UserConfig.userInfo.gender))
                    // Request code 1001 is matched in onActivityResult, so the plan reloads after
                    // the course screen closes.
                    selectedCourse?.let {
                        val intent = Intent(context, CourseActivity::class.java)
                        intent.putExtra("courseCode", it.courseCode)
                        intent.putExtra("courseName", it.courseName)
                        intent.putExtra("OnTheDay", it.onTheDay)
                        intent.putExtra("isCheck", it.isCheck)
                        intent.putExtra("courseIndex", it.courseIndex)
                        intent.putExtra("trainCode", trainCategory?.trainCode)
                        intent.putExtra("trainName", trainCategory?.trainName)
                        intent.putExtra("grade", trainCategory?.grade)
                        intent.putExtra("recordId", trainCategory?.recordId)
                        intent.putExtra("categoryCode", trainCategory?.categoryCode)
                        intent.putExtra("fromPageCode", "train_customized_card")
                        startActivityForResult(intent, 1001)
                    }
                }
                R.id.trainSetting -> {
                    // The settings screen gets the category code, or "train_weight" when no plan
                    // is loaded. The button stays disabled until a plan is loaded.
                    val args = TrainCustomizedFragmentDirections.actionTrainCustomizedFragmentToTrainSettingFragment()
                    args.setCategoryCode(trainCategory?.categoryCode ?: "train_weight")
                    args.setTrainName(trainCategory?.trainName ?: "")
                    val navOptions = getNavOptions(false, -1, false)
                    val navController = findNavController()
                    // NavController.navigate throws IllegalArgumentException for an action the
                    // current destination lacks. A second tap after navigating has already left
                    // this destination is therefore ignored.
                    if (navController.currentDestination?.getAction(args.actionId) != null) {
                        navController.navigate(args.actionId, args.arguments, navOptions)
                    }
                }
                R.id.ll_article -> {
                    // Opens the selected course's article page and logs the click. Does nothing
                    // when no course is selected.
                    selectedCourse?.let {
                        EventLogger.instance.logEvent(LogEventConstant.click_customized_article, mapOf("courseCode" to (it.courseCode ?: "")))
                        WebViewActivity.start(requireContext(),it.docUrl,it.docTitle)
                    }
                }
            }
        }
    }

    // Shows the plan name in the toolbar once the bar has collapsed at least half the collapsing
    // view's height. With a height of 600, an offset of -300 or lower shows the name and -299
    // clears it. Repeats of the same offset return early.
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (appBarOffset == verticalOffset) {
            return
        }
        val totalScrollRange = collapsing.height
        appBarOffset = verticalOffset
        toolbar_title.text = if (verticalOffset <= -totalScrollRange / 2) {
            tv_trainName?.text
        } else {
            ""
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

        appbarLayout.addOnOffsetChangedListener(this)

        // Scoped to the activity, not the fragment, so the view model and its LiveData outlive
        // this view.
        activity?.let {
            viewModel = ViewModelProvider(it, viewModelFactory).get(CustomizedViewModel::class.java)
        }

        // Observers use viewLifecycleOwner so they detach when the view is destroyed, which avoids
        // duplicate observers when the view is recreated.
        viewModel?.booleanLiveData?.observe(viewLifecycleOwner, Observer {
            toggleLoading(it)
        })

        viewModel?.apiException?.observe(viewLifecycleOwner, Observer {
            showError(it)
        })

        viewModel?.trainDetailData?.observe(viewLifecycleOwner, Observer {
            showTrainCategory(it)
        })

        // This fragment handles item taps in onItemClick.
        courseAdapter = CourseIndexAdapter().apply {
            setOnItemClickListener(this@TrainCustomizedFragment)
        }
        recyclerView.adapter = courseAdapter

        dietAdapter = DietaryMealAdapter()
        recyclerView_dietary.adapter = dietAdapter

        // Stays disabled until showTrainCategory enables it, because the settings action needs the
        // plan's category and name.
        trainSetting.isEnabled = false

        val navController = findNavController()
        // Removed again in onDestroyView. Registering also performs the initial load through
        // onDestinationChanged.
        navController.addOnDestinationChangedListener(this)

        // White card with 8dp corners, a translucent black shadow with 8dp blur and a 2dp downward
        // shift.
        val shadowDrawable = ShadowDrawable.newInstance()
            .setCornerRadius(DensityUtils.dp2px(requireContext(), 8f).toInt())
            .setShadowColor(Color.parseColor("#33000000"))
            .setShapeColor(Color.parseColor("#FFFFFF"))
            .setShadowRadius(DensityUtils.dp2px(requireContext(), 8f).toInt())
            .setShadowEffect(150)
            .setShadowDy(DensityUtils.dp2px(requireContext(), 2f).toInt())
        courseCard?.let {
            it.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            ViewCompat.setBackground(it, shadowDrawable)
        }

        activity?.let {
            // The page event's category comes from the user's stored custom trains matched by
            // trainId, defaulting to "train_weight". It does not wait for the plan detail to load.
            val trainId = (it as TrainCustomizedActivity).trainId
            val trainCode =
                UserConfig.userInfo.customTrain.find { it.trainId == trainId }?.categoryCode ?: "train_weight"
            val gender = UserConfig.userInfo.gender
            EventLogger.instance.logEvent(LogEventConstant.page_train_customized,mapOf("categoryCode" to trainCode,"gender" to gender))
        }
    }

    // Any result from the course screen reloads the plan, whatever the result code, so completion
    // and unlock state stay current.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            loadTrainDetail()
        }
    }

    // Drops results that arrive after the fragment is detached or its context is gone.
    private fun showTrainCategory(trainCategoryEntity: TrainCategoryEntity) {
        if (!isAdded || !CoroutineUtils.isContextValid(context)) {
            return
        }
        this.trainCategory = trainCategoryEntity
        trainSetting.isEnabled = true

        // The current course is the checked one, or else the last in the list. For days 1 to 3
        // with none checked, day 3 is chosen. It is null only when the list is empty.
        val selectCourse = trainCategoryEntity.courseList.find { it.isCheck }
        var finishCourse: Course? = selectCourse
        if (selectCourse == null) {
            finishCourse = trainCategoryEntity.courseList.lastOrNull()
        }
        tv_trainName?.text = trainCategoryEntity.trainName

        // "middle" and "junior" map to the normal and easy level labels, and every other grade,
        // null included, shows the high level.
        when (trainCategoryEntity.grade) {
            "middle" -> tv_grade?.text = getString(R.string.level_normal)
            "junior" -> tv_grade?.text = getString(R.string.level_easy)
            else -> tv_grade?.text = getString(R.string.level_high)
        }
        loadImage(top_bg, trainCategoryEntity.trainBackground)

        val courseCount = trainCategoryEntity.courseList.size
        // Weekly frequency shown is 5 for the "train_weight" category and 4 for all others.
        if (trainCategoryEntity.categoryCode == "train_weight") {
            tv_day_week?.text = getString(R.string.week_frequency, 5)
        } else {
            tv_day_week?.text = getString(R.string.week_frequency, 4)
        }

        // finishCourse is null only for an empty course list, which shows "0/0". Otherwise the
        // plan's own finished count is used, for example 3/21.
        if (finishCourse == null) {
            tv_progress?.text = getString(R.string.complete) + " " + courseCount + "/" + courseCount
        } else {
            tv_progress?.text =
                getString(R.string.complete) + " " + trainCategoryEntity.finishCourseCount + "/" + courseCount
        }

        // Defaults to the plan's courseCount field, not the list size, and is replaced by the
        // current course's index.
        var currentIndex = trainCategoryEntity.courseCount
        if (finishCourse == null) {
            val fallbackCourse: Course? = trainCategoryEntity.courseList.lastOrNull()
            if (fallbackCourse != null) {
                bindCourseItem(fallbackCourse)
            }
        } else {
            currentIndex = finishCourse.courseIndex
            bindCourseItem(finishCourse)
        }

        // The adapter gets the whole course list on every load.
        courseAdapter?.setNewInstance(trainCategoryEntity.courseList as MutableList<Any>)

        // Scroll to the current course only on the first load
        if (!hasScrolledToCourse) {
            (recyclerView?.layoutManager as LinearLayoutManager?)?.scrollToPosition(currentIndex - 1)
            // courseIndex counts from 1 and adapter positions from 0, so the scroll above sends
            // day 5 to position 4.
            hasScrolledToCourse = true
        }
        // Also sets selectedCourse. A null course hides both content panels.
        updateCourseContent(finishCourse)
    }

    // courseType 0 shows llContent with the card, diet list and article. Any other type shows
    // clReset instead. With no course both are hidden.
    private fun updateCourseContent(course: Course?) {
        selectedCourse = course
        selectedCourse?.let {
            if (it.courseType == 0) {
                clReset?.visibility = View.GONE
                llContent?.visibility = View.VISIBLE
                bindCourseItem(it)
                updateDietary(it)
                // A non-empty docUrl shows the article row and logs an impression each time the
                // course is shown.
                if (it.docUrl.isNotEmpty()) {
                    ll_article?.visibility = View.VISIBLE
                    articleTitle?.text = it.docTitle
                    articleDesc?.text = it.docDesc
                    articleIcon?.setImageResource(R.drawable.article_bg)
                    EventLogger.instance.logEvent(LogEventConstant.page_customized_article, mapOf("courseCode" to (selectedCourse?.courseCode ?: "")))
                } else {
                    ll_article?.visibility = View.GONE
                }
            } else {
                clReset?.visibility = View.VISIBLE
                llContent?.visibility = View.GONE
            }
        } ?: run {
            clReset?.visibility = View.GONE
            llContent?.visibility = View.GONE
        }
    }

    // Expanded shows every recommended meal. Collapsed shows only the first, so a three-meal list
    // shows one. An empty list hides the section, and a missing adapter stops before any list is
    // set.
    private fun updateDietary(course: Course) {
        val list = course.dietRecommendList
        if (list.isNotEmpty()) {
            llDietary?.visibility = View.VISIBLE
            if (llMore?.tag == openLabel) {
                tvMore?.text = getString(R.string.pack_up)
                ivMore?.setBackgroundResource(R.drawable.shape_triangle_up);
                (dietAdapter ?: return).setNewInstance(list as MutableList<Any>)
            } else {
                tvMore?.text = getString(R.string.more)
                ivMore?.setBackgroundResource(R.drawable.shape_triangle_down)
                (dietAdapter ?: return).setNewInstance(listOf(list.first()) as MutableList<Any>)
            }
        } else {
            llDietary?.visibility = View.GONE
        }
    }

    // Ignores out-of-range positions and non-Course items. Only the course matching both code and
    // index is marked selected. The full refresh redraws every item's highlight.
    override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
        val list = adapter.data
        if (list.isNotEmpty() && list.size > position) {
            val item = list[position]
            if (item is Course) {
                updateCourseContent(item)
                if (list.isNotEmpty()) {
                    (list as List<Course>).forEach { course ->
                        course.isSelected = course.courseCode == item.courseCode
                                && course.courseIndex == item.courseIndex
                    }
                }
                courseAdapter?.notifyDataSetChanged()
            }
        }
    }

    // The checked course is always unlocked and returns early with the accent button or the
    // current-finish icon. Other courses are never locked in "train_weight". Elsewhere isLock
    // hides GO behind a lock and disables the card.
    private fun bindCourseItem(course: Course) {
        loadImage(courseIcon, course.courseIcon)
        courseName?.text = course.courseName
        courseAction?.text = getString(R.string.discovery_action_count, course.actionCount)
        courseTime?.text = getString(R.string.discovery_time_count, course.minutes)
        // Hidden by default. Only the locked branch shows the text.
        tv_day_desc?.visibility = View.GONE
        // DecimalFormat("0") prints the index with no decimals, for example 7 becomes "7".
        tv_day?.text = getString(R.string.home_item_day, DecimalFormat("0").format(course.courseIndex))
        if (course.isCheck) {
            courseLock?.visibility = View.GONE
            courseCard?.isEnabled = true
            tv_day_desc?.text = getString(R.string.motivational_language)
            if (course.isFinish) {
                tvGO?.visibility = View.INVISIBLE
                ivRest?.visibility = View.VISIBLE
                ivRest?.setImageResource(R.drawable.icon_item_curr_finish)
            } else {
                tvGO?.visibility = View.VISIBLE
                tvGO?.background = accentBackground
                ivRest?.visibility = View.INVISIBLE
            }
            return
        }

        if (trainCategory?.categoryCode == "train_weight") {
            tv_day_desc?.text = getString(R.string.motivational_language)
            courseLock?.visibility = View.GONE
            courseCard?.isEnabled = true
        } else if (course.isLock) {
            tv_day_desc?.text = getString(R.string.course_not_unlock)
            tv_day_desc?.visibility = View.VISIBLE
            courseLock?.visibility = View.VISIBLE
            courseCard?.isEnabled = false
        } else {
            tv_day_desc?.text = getString(R.string.motivational_language)
            courseLock?.visibility = View.GONE
            courseCard?.isEnabled = true
        }
        if (course.isFinish) {
            tvGO?.visibility = View.INVISIBLE
            ivRest?.visibility = View.VISIBLE
            ivRest?.setImageResource(R.drawable.icon_item_finish)
        } else {
            tvGO?.visibility = View.VISIBLE
            tvGO?.background = neutralBackground
            ivRest?.visibility = View.INVISIBLE
        }
    }

    // The view's tag remembers the last URL, so repeated binds of the same image skip reloading. A
    // null URL on an untagged view also matches, and nothing is loaded.
    private fun loadImage(imageView: ImageView?, url: String?) {
        if (imageView == null || !CoroutineUtils.isContextValid(context)) {
            return
        }
        if (imageView.tag == url)
            return
        else
            imageView.tag = url
        // Loads through the app component's image loader, with the default course icon as
        // placeholder.
        ArmsUtils.obtainAppComponentFromContext(context)
            .imageLoader()
            .loadImage(
                context,
                ImageConfigImpl.builder()
                    .url(url)
                    .placeholder(R.drawable.icon_course_default)
                    .imageView(imageView)
                    .build()
            )
    }

    // Removes the listener before the view goes away, so navigation no longer triggers loads for a
    // destroyed view.
    override fun onDestroyView() {
        findNavController().removeOnDestinationChangedListener(this)
        super.onDestroyView()
    }

    // Every API error switches to the error view, whatever its type.
    private fun showError(errorEvent: ApiException) {
        stateView!!.setViewType(ViewType.ERROR)
    }
}
