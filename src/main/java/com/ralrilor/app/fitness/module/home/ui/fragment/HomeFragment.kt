/*
 * Runs the home screen of a training plan: it gets a HomeViewModel and subscribes to its course
 * list, today's metrics, update info, errors and a gender prompt, each through a helper observer
 * that is handed this fragment. bindListEntity flattens the plan's groups and courses into one
 * adapter list and records currentCourseIndex and weekTitleIndex, which the scroll listener, the
 * clock-in dialog and the click handlers read later. onTodayData caches steps, distance and
 * calories in fields and sets the clock-in button's tag, and onLazyClick switches on that tag.
 * onResume first refreshes from local user settings, then asks the view model for the list with
 * the current grade. Step counts come from the GFit path or from the step sensor, depending on
 * which permission is held.
 */
package com.ralrilor.app.fitness.module.home.ui.fragment

import android.content.Intent
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.appbar.AppBarLayout
import com.nox.fitness.weight.loss.workout.R
import com.noober.background.drawable.DrawableCreator
import com.ralrilor.app.fitness.arms.base.BaseDialogFragment
import com.ralrilor.app.fitness.arms.base.BaseFragment
import com.ralrilor.app.fitness.arms.base.delegate.IFragment
import com.ralrilor.app.fitness.arms.db.ObjectBoxHelper
import com.ralrilor.app.fitness.arms.http.imageloader.glide.ImageConfigImpl
import com.ralrilor.app.fitness.arms.utils.DeviceUtils
import com.ralrilor.app.fitness.arms.widget.guideview.GuideBuilder
import app.fitness.data.UserConfig as UserHelper
import app.fitness.data.error.ApiException
import app.fitness.data.error.ErrorType
import com.ralrilor.app.fitness.module.course.ui.activity.CourseActivity
import com.ralrilor.app.fitness.module.gfit.entity.GFitInfo
import com.ralrilor.app.fitness.module.gfit.helper.GFitHelper
import com.ralrilor.app.fitness.module.gfit.vm.GFitViewModel
import app.course.recommend.CourseLiveDataHolder
import app.metrics.SizeMetrics
import com.ralrilor.app.fitness.module.home.model.entity.Course
import com.ralrilor.app.fitness.module.home.model.entity.CourseList
import com.ralrilor.app.fitness.module.home.model.entity.HomeListEntity
import app.home.adapter.HomeAdapter as HomeCourseAdapter
import com.ralrilor.app.fitness.module.home.ui.dialog.ClockInDialog
import com.ralrilor.app.fitness.module.home.ui.dialog.OffDayDialog
import com.ralrilor.app.fitness.module.home.ui.dialog.SwitchGradeDialog
import com.ralrilor.app.fitness.module.home.ui.dialog.TargetConsumeDialog
import com.ralrilor.app.fitness.module.home.ui.dialog.ToastDialog
import app.home.course.DiscoveryGuidePage as HomeGuideComponent
import com.ralrilor.app.fitness.module.home.ui.widget.TabLayout
import com.ralrilor.app.fitness.module.home.vm.HomeViewModel
import com.ralrilor.app.fitness.module.common.utils.formatCalories
import com.ralrilor.app.fitness.module.common.utils.formatNumber
import com.ralrilor.app.fitness.module.common.ext.isValidClick
import com.ralrilor.app.fitness.module.common.ext.setOnLazyClick
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.UpdateEntity
import com.ralrilor.app.fitness.module.mine.ui.webview.WebViewActivity
import app.ui.snackbar.SnackbarHelper
import com.ralrilor.app.fitness.module.splash.viewmodel.UserInfoViewModel
import app.sensor.step.StepSensorHelper
import app.sensor.step.StepManager
import com.ralrilor.app.fitness.module.water.ui.WaterHomeActivity
import app.store.query.MarkRepository
import com.ralrilor.app.fitness.utils.PermissionHelper
import com.ralrilor.app.fitness.arms.utils.ArmsUtils
import app.analytics.EventLogger
import app.home.dialog.BackKeyListener
import app.home.dialog.BooleanObserver
import app.home.dialog.ClockInDismissListener
import app.home.dialog.DialogStateCallback
import app.home.dialog.ErrorEventObserver
import app.home.dialog.DebugClickListener
import app.home.dialog.GenderClickListener
import app.home.dialog.GuideListener
import app.home.dialog.HomeClockInCallback
import app.home.dialog.HomeGuideRunnable
import app.home.dialog.HomeListObserver
import app.home.dialog.HomeRefreshClickListener
import app.home.dialog.LevelDismissListener
import app.home.dialog.NoopResponseErrorListener
import app.home.dialog.ScrollToCourseRunnable
import app.home.dialog.TargetDismissListener
import app.home.dialog.TodayDataObserver
import app.home.dialog.UpdateObserver
import com.ralrilor.app.fitness.utils.LogEventConstant
import app.analytics.UpdateDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.fragment_home_new.*
import kotlin.LazyThreadSafetyMode
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import org.simple.eventbus.Subscriber
import java.text.DecimalFormat
import java.util.ArrayList
import javax.inject.Inject

/***
 *  首页
 */
class HomeFragment : BaseFragment(), IFragment, OnItemChildClickListener,
    AppBarLayout.OnOffsetChangedListener, OnItemClickListener {

    @JvmField
    var isLoaded: Boolean = false

    /**
     * Holds a mixed list: CourseList group headers, Course rows and one trailing String hint, in
     * the order bindListEntity builds it.
     */
    @JvmField
    var courseAdapter: HomeCourseAdapter? = null
    /**
     * The last entity passed to bindListEntity, and null until then; click handling, the clock-in
     * dialog and openCourse read train-level fields from it.
     */
    @JvmField
    var homeListEntity: HomeListEntity? = null
    /**
     * One-shot flag: bindListEntity shows the switch-success toast when it is true and then always
     * clears it.
     */
    @JvmField
    var showSwitchSuccess: Boolean = false
    /**
     * Set when showHomeGuide runs but the target area is off screen; onOffsetChanged checks it to
     * retry once the app bar is fully expanded.
     */
    private var guideShowPending: Boolean = false

    /**
     * Must be set through setSharedCourse before openCourse runs, because openCourse writes the
     * chosen course into it and an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var mSharedCourse: CourseLiveDataHolder

    /** The app-wide course holder, handed over by the injector. */
    fun setSharedCourse(sharedCourse: CourseLiveDataHolder) {
        mSharedCourse = sharedCourse
    }

    /**
     * Must be injected before initData, which passes it to ViewModelProvider to build
     * HomeViewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @JvmField
    var viewModel: HomeViewModel? = null
    /**
     * Built with the default factory; in this class only onGFitLogin uses it, to insert an empty
     * record.
     */
    private var gFitViewModel: GFitViewModel? = null
    @JvmField
    var unusedIndex: Int = 0

    /**
     * Cached from the latest onTodayData; stepCount and distanceValue go into the clock-in dialog
     * arguments, and calories decides which state updateClockInButton shows.
     */
    private var stepCount: Int = 0
    private var distanceValue = 0
    private var calories = 0f

    /**
     * Starts as "junior" and is replaced in refreshHomeUi by the user's grade when that is
     * non-blank; onResume sends it with the list request and updateGradeText maps it to a label.
     */
    @JvmField
    var grade = "junior"
    /**
     * Pill-shaped drawable with 22dp corners, built on first use because it needs resources;
     * LazyThreadSafetyMode.NONE skips locking, so the first access must not race across threads.
     */
    val markBackground by lazy(LazyThreadSafetyMode.NONE) {
        DrawableCreator.Builder().setCornersRadius(DeviceUtils.dp2px(context, 22f).toFloat()).setSolidColor(
            resources.getColor(R.color.color_FBA199)
        ).build()
    }
    /**
     * Same shape in the training colour; the train state and showMarkButton use it.
     */
    private val trainBackground by lazy(LazyThreadSafetyMode.NONE) {
        DrawableCreator.Builder().setCornersRadius(DeviceUtils.dp2px(context, 22f).toFloat()).setSolidColor(
            resources.getColor(R.color.FF5D4B)
        ).build()
    }

    /**
     * Created on first access, which initData triggers when it calls fetchUserInfo.
     */
    val userInfoViewModel: UserInfoViewModel? by lazy { ViewModelProvider(this).get(UserInfoViewModel::class.java) }

    // hides the floating week title once the list scrolls it away
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // Moves the floating title up by each scroll delta until it has fully slid away. For
        // example, a 60px title scrolled by dy 25 goes to -25, then by dy 40 to -65, which is past
        // -60, so it becomes GONE. Because of the VISIBLE check, once hidden it never reappears
        // through this listener.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The synthetic view reference is null once the fragment's view is gone, so the null
            // check guards late scroll callbacks.
            if (week_title != null) {
                if (week_title.visibility == View.VISIBLE) {
                    // The cast relies on the LinearLayoutManager that initData installs.
                    val firstPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    // When the real group header row reaches the top of the list, the floating
                    // copy is hidden at once so both do not show.
                    if (firstPosition == weekTitleIndex) {
                        week_title.visibility = View.GONE
                        return
                    }
                    val translation = week_title.translationY - dy
                    if (translation < 0) {
                        week_title.translationY = translation
                        if (week_title.translationY <= -week_title.height.toFloat()) {
                            week_title.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
    /**
     * Adapter position of the checked course, or -1 when no course is checked; bindListEntity
     * rebuilds it on every list.
     */
    @JvmField
    var currentCourseIndex: Int = -1
    /**
     * Adapter position of the group header that the floating week title shows; -1 until a list is
     * bound.
     */
    private var weekTitleIndex: Int = -1

    override fun useEventBus(): Boolean = true

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_home_new, container, false)
    }

    /**
     * The order matters: view models first, then observers bound to viewLifecycleOwner so they
     * detach when the view is destroyed, then list setup, then the initial requests, and finally
     * data sources that start only if permission is already held.
     */
    override fun initData(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this, viewModelFactory).get(HomeViewModel::class.java)
        gFitViewModel = ViewModelProvider(this).get(GFitViewModel::class.java)
        viewModel?.mList?.observe(viewLifecycleOwner, HomeListObserver<HomeListEntity>(this))
        viewModel?.todayData?.observe(viewLifecycleOwner, TodayDataObserver<SizeMetrics>(this))
        viewModel?.updateData?.observe(viewLifecycleOwner, UpdateObserver<UpdateEntity>(this))
        viewModel?.errorData?.observe(viewLifecycleOwner, ErrorEventObserver<ApiException>(this))
        viewModel?.genderData?.observe(viewLifecycleOwner, BooleanObserver<Boolean>(this))

        // tv_article is registered as a child click id; without it onItemChildClick is never
        // called for the article link.
        courseAdapter = HomeCourseAdapter().apply {
            addChildClickViewIds(R.id.tv_article)
        }
        courseAdapter?.setOnItemClickListener(this)
        courseAdapter?.setOnItemChildClickListener(this)
        // With no item animator, setList swaps the whole list without change animations.
        rv_reduce.itemAnimator = null
        rv_reduce.layoutManager = LinearLayoutManager(context)
        rv_reduce.addOnScrollListener(scrollListener)
        // Keeps up to 40 off-screen item views bound, so scrolling back does not rebind them.
        rv_reduce.setItemViewCacheSize(40)
        rv_reduce.adapter = courseAdapter

        // The callback is empty; this call only triggers a user info fetch, and the result is not
        // used here.
        userInfoViewModel?.fetchUserInfo(callback = {})
        viewModel?.checkUpdateData()
        viewModel?.getSplashData()

        // Fills target, grade and step state from local data before any network result arrives.
        refreshHomeUi()
        if (GFitHelper.hasPermissions(requireContext())) {
            viewModel?.loadGFitData()
        }
        if (PermissionHelper.isActivityRecognitionGranted(activity)) {
            StepSensorHelper.registerStepSensor()
        }
        // The water icon animation plays only after the one-time home guide has been marked as
        // shown.
        if (ObjectBoxHelper.getBoolean("has_show_home_guide")) {
            iv_water.playAnimation()
        }
        // Clicks on fl_test go to DebugClickListener, which is handed this fragment.
        fl_test.setOnClickListener(DebugClickListener(this))
    }

    /**
     * One handler for several views, routed by view id.
     */
    override fun onLazyClick() {
        setOnLazyClick(
            arrayOf(
                tv_grade, ll_authorize, tv_target_edit, tv_clock_in,
                iv_water, tv_lose_title, tv_lose_weight_desc
            )
        ) { view ->
            when (view.id) {
                R.id.iv_water -> {
                    EventLogger.logEvent(LogEventConstant.water_home_enter)
                    startActivity(Intent(activity, WaterHomeActivity::class.java))
                }
                R.id.ll_authorize -> requestGFitAuth(false)
                R.id.tv_clock_in -> {
                    EventLogger.logEvent(LogEventConstant.home_click_clock)
                    // The tag comes from updateClockInButton or showMarkButton: "train" opens the
                    // checked course, "offday" shows OffDayDialog, and anything else, including
                    // "clock" or no tag before today's data arrives, opens the clock-in dialog.
                    if (tv_clock_in?.tag == "train") {
                        // checkedCourse only confirms that a checked course exists; the adapter
                        // position used to open it is currentCourseIndex.
                        val checkedCourse = homeListEntity?.groupList?.flatMap { it.courseList }?.firstOrNull { it.isCheck }
                        if (checkedCourse != null && currentCourseIndex > -1) {
                            courseAdapter?.let {
                                EventLogger.logEvent(LogEventConstant.home_clock_train_button_click)
                                openCourse(it, currentCourseIndex, "train_home_unclock_train")
                            }
                        }
                    } else if (tv_clock_in?.tag == "offday") {
                        parentFragmentManager?.let {
                            val dialog: BaseDialogFragment = OffDayDialog()
                            dialog.showDialog(it, "")
                        }
                    } else {
                        showClockInDialog()
                    }
                }
                R.id.tv_grade -> {
                    showSwitchGradeDialog()
                    EventLogger.logEvent(LogEventConstant.click_home_level_switch)
                }
                R.id.tv_lose_title, R.id.tv_lose_weight_desc -> {
                    EventLogger.logEvent(LogEventConstant.lose_weight_dec_click)
                    val navOptions = getNavOptions(false, -1, false)
                    val navController = NavHostFragment.findNavController(this)
                    // Navigates only if the current destination owns this action; otherwise
                    // navigate would throw IllegalArgumentException, for example after a quick
                    // second tap.
                    if (navController.currentDestination?.getAction(R.id.action_mainTabFragment_to_weightLossDescFragment) != null) {
                        navController.navigate(R.id.action_mainTabFragment_to_weightLossDescFragment, Bundle(), navOptions)
                    }
                }
                R.id.tv_target_edit -> showTargetConsumeDialog()
            }
        }
    }

    /**
     * Builds the dialog's arguments from the on-screen text. currentValue falls back to 0 and
     * targetValue to 100 when the text does not parse as a float.
     */
    fun showClockInDialog() {
        parentFragmentManager?.let {
            val dialog = ClockInDialog()
            dialog.resultListener = DialogStateCallback(this)
            dialog.onDismissListener = ClockInDismissListener(this)
            val bundle = Bundle()
            bundle.putFloat("currentValue", tv_calories?.text.toString().toFloatOrNull() ?: 0f)
            bundle.putFloat("targetValue", tv_target_value?.text.toString().toFloatOrNull() ?: 100f)
            val data = courseAdapter?.data
            // trainFinish is true whenever no valid Course sits at currentCourseIndex; only an
            // unfinished course with a type other than 1 adds the course details.
            if (!data.isNullOrEmpty()) {
                if (data.size > currentCourseIndex && currentCourseIndex > -1) {
                    val item = data[currentCourseIndex]
                    if (item is Course) {
                        // For example, an unfinished course with courseType 1 still counts as
                        // finished, so the dialog gets no course fields.
                        val trainFinish = item.isFinish || item.courseType == 1
                        bundle.putBoolean("trainFinish", trainFinish)
                        if (!trainFinish) {
                            // The background is added only when an entity has been bound.
                            homeListEntity?.let { entity ->
                                bundle.putString("background", entity.trainBackground)
                            }
                            bundle.putString("courseName", item.courseName)
                            bundle.putInt("actionCount", item.actionCount)
                            bundle.putInt("minutes", item.minutes)
                            bundle.putInt("distance", distanceValue)
                            bundle.putInt("step", stepCount)
                            bundle.putInt("minutes", item.minutes)
                        }
                    } else {
                        bundle.putBoolean("trainFinish", true)
                    }
                } else {
                    bundle.putBoolean("trainFinish", true)
                }
            } else {
                bundle.putBoolean("trainFinish", true)
            }
            dialog.arguments = bundle
            dialog.showDialog(it, "")
        }
    }

    /**
     * Flattens the entity into the adapter list and fills the floating header. Example: group A
     * with two unchecked courses, then group B whose second course is checked, gives A(0), a1(1),
     * a2(2), B(3), b1(4), b2(5), b3(6), hint(7), so weekTitleIndex is 3 and currentCourseIndex is
     * 5. It then requests today's data, scrolls to the checked course, shows any pending toast and
     * tries the guide.
     */
    fun bindListEntity(entity: HomeListEntity) {
        // The upload request is sent on every bind, but only for a logged-in user.
        if (UserHelper.isUserLoggedIn()) {
            viewModel?.UploadCoustomTrain()
        }
        homeListEntity = entity

        tv_lose_title?.text = entity.trainName
        // The grade switch and the description show only for the "train_weight" category;
        // INVISIBLE keeps their layout space.
        if (entity.categoryCode == "train_weight") {
            tv_grade?.visibility = View.VISIBLE
            tv_lose_weight_desc?.visibility = View.VISIBLE
        } else {
            tv_grade?.visibility = View.INVISIBLE
            tv_lose_weight_desc?.visibility = View.INVISIBLE
        }
        val list = ArrayList<Any>()
        // Both indices are reset so that positions from a previous list cannot outlive it.
        currentCourseIndex = -1
        weekTitleIndex = -1
        entity.groupList?.forEach {
            list.add(it)
            // weekTitleIndex stops moving once a checked course has been seen, so it ends on the
            // header of the first group with a checked course, or on the last header if none is
            // checked.
            if (currentCourseIndex == -1) {
                weekTitleIndex = list.size - 1
            }
            it.courseList?.forEach { course ->
                list.add(course)
                if (course.isCheck) {
                    // This assignment overwrites earlier matches, so with several checked courses
                    // the last one wins.
                    currentCourseIndex = list.size - 1
                }
            }
        }

        // The list always ends with this String item, even when the entity has no groups.
        list.add(getString(R.string.discovery_course_hint))

        // Copies the name, introduction and banner of the selected group into the floating header
        // views.
        if (weekTitleIndex != -1 && weekTitleIndex < list.size) {
            val item = list[weekTitleIndex]
            if (item is CourseList) {
                tv_week.text = item.groupName
                tv_desc.text = item.introduction
                ArmsUtils.obtainAppComponentFromContext(context).imageLoader().loadImage(
                    context,
                    ImageConfigImpl.builder().url(item.groupBanner).imageView(iv_bg).build()
                )
            }
        }
        courseAdapter?.setList(list)

        /**
         * 当天步数
         */
        viewModel?.getTodayData()

        // Scrolls only when the checked row is past position 1. Position 1 is the first course
        // right under the first header, which is already on screen.
        if (currentCourseIndex > 1) {
            val currentCourse = getCheckedCourse()
            currentCourse?.let {
                // Posted so that the scroll runs after the RecyclerView has laid out the new list.
                rv_reduce?.post(ScrollToCourseRunnable(this, list, it))
            }
        }

        if (showSwitchSuccess) {
            ToastUtils.showShort(R.string.switch_success)
        }
        showSwitchSuccess = false
        showHomeGuide()
    }

    /**
     * Collects every course of every group and returns the first checked one; it returns null when
     * no entity is bound or nothing is checked.
     */
    fun getCheckedCourse(): Course? {
        val list = ArrayList<Course>()
        homeListEntity?.groupList?.forEach {
            list.addAll(it.courseList)
        }
        return list.firstOrNull { it.isCheck }
    }

    @Synchronized
    private fun showHomeGuide() {
        if (userVisibleHint) {
            if (!ObjectBoxHelper.getBoolean("has_show_home_guide")) {
                if (activity != null) {
                    // getGlobalVisibleRect returns false when the view is fully clipped, and the
                    // == true comparison also treats a null view as not visible.
                    if (cl_lose_weight?.getGlobalVisibleRect(Rect()) == true) {
                        guideShowPending = false
                        if (cl_lose_weight.visibility == View.VISIBLE) {
                            cl_lose_weight.postDelayed(HomeGuideRunnable(this), 200L)
                        }
                    } else {
                        guideShowPending = true
                    }
                }
            }
        }
    }

    /**
     * Highlights the second child of the parent's tab_layout. The cast assumes the parent fragment
     * is a MainTabFragment and throws ClassCastException otherwise.
     */
    fun showGuideView() {
        val tabView = (parentFragment as MainTabFragment).requireView()
            .findViewById<TabLayout>(R.id.tab_layout).getChildAt(1)
        activity?.let {
            val builder = GuideBuilder()
            builder.setTargetView(tabView)
            builder.setAlpha(150)
            builder.setHighTargetCorner(20)
            builder.setHighTargetPaddingLeft(-80)
            builder.setHighTargetPaddingRight(-80)
            builder.setHighTargetGraphStyle(1)
            builder.setOnVisibilityChangedListener(GuideListener())
            builder.addComponent(HomeGuideComponent())
            builder.createGuide().show(it)
        }
    }

    /**
     * An offset of 0 means the app bar is fully expanded, which brings the target back on screen
     * for a pending guide.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (guideShowPending && verticalOffset == 0) {
            showHomeGuide()
        }
    }

    /**
     * Saves the current step info before super.onDestroy, and only while the activity recognition
     * permission is still granted.
     */
    override fun onDestroy() {
        val activity = activity
        if (activity != null && PermissionHelper.isActivityRecognitionGranted(activity)) {
            var mss = StepManager.INSTANCE.getStepInfo()
            if (mss != null) {
                StepManager.INSTANCE.saveStepInfo(mss)
            }
        }
        super.onDestroy()
    }

    /**
     * On the "close" event, stores a GFitInfo with all-zero values for the current user, or with
     * an empty id when there is no user.
     */
    @Subscriber(tag = "close")
    private fun onGFitLogin(event: ErrorType) {
        gFitViewModel?.run {
            gFitRepository.insertFit(GFitInfo(0L, 0, 0f, 0, 0f, 0f, UserHelper.getUserInfo()?.userID ?: ""))
        }
    }

    /**
     * After a successful authorization from home, the success is logged, and GFit data is reloaded
     * only if the permissions are really present.
     */
    @Subscriber(tag = "sucHome")
    private fun onGFitLoginSuccess(event: ErrorType) {
        EventLogger.logEvent(LogEventConstant.gfit_auth_suc)
        if (GFitHelper.hasPermissions(requireContext())) {
            viewModel?.loadGFitData()
        }
    }

    /**
     * Same reload for a login that succeeded on the mine page, without logging.
     */
    @Subscriber(tag = "sucMine")
    private fun onMineGFitLogin(event: ErrorType) {
        if (GFitHelper.hasPermissions(requireContext())) {
            viewModel?.loadGFitData()
        }
    }

    /**
     * refreshHomeUi updates grade first, so the list request below uses the user's current level.
     */
    override fun onResume() {
        super.onResume()
        // 本地读取
        refreshHomeUi()
        // 通过接口获取数据
        viewModel?.getDiscoveryHome(grade, false)
    }

    /**
     * A missing user or a target of 0 shows 100 as the target. Steps show from GFit when it is
     * granted, from the step sensor when activity recognition is granted, and otherwise an
     * underlined authorize prompt replaces the step value.
     */
    fun refreshHomeUi() {
        tv_calories.setDuration(500L)
        val user = UserHelper.getUserInfo()
        var targetCalory = user?.targetCalorie ?: 0f
        if (targetCalory == 0f) {
            targetCalory = 100f
        }
        tv_target_value?.text = formatNumber(targetCalory)
        val userGrade = user?.grade
        if (!userGrade.isNullOrBlank()) {
            grade = userGrade
        }

        updateGradeText(grade)

        if (activity != null) {
            if (GFitHelper.hasPermissions(requireContext())) {
                // In the GFit case the step text is written later by onTodayData.
                ll_authorize.visibility = View.INVISIBLE
                tv_step_value?.visibility = View.VISIBLE

            } else if (PermissionHelper.isActivityRecognitionGranted(activity)) {
                ll_authorize.visibility = View.INVISIBLE
                tv_step_value?.visibility = View.VISIBLE
                // In the sensor case the count is read straight from StepManager.
                tv_step_value?.text = formatNumber(StepManager.INSTANCE.todayCount)

            } else {
                ll_authorize.visibility = View.VISIBLE

                tv_step_value?.visibility = View.INVISIBLE
                tv_authorize.paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
            }
        }

    }

    /**
     * Clears the list so the adapter shows the error view, whose refresh button goes to
     * HomeRefreshClickListener.
     */
    fun onDataError(error: ApiException) {
        TextUtils.isEmpty("onDataError1111:${error.message}")
        courseAdapter?.setNewInstance(ArrayList<Any>())
        courseAdapter?.let {
            val emptyView = View.inflate(context, R.layout.data_error_view, null)
            emptyView.findViewById<TextView>(R.id.tv_refresh).setOnClickListener(HomeRefreshClickListener(this))
            it.setEmptyView(emptyView)
        }
    }

    //处理当天步数活动
    fun onTodayData(todayPreformance: SizeMetrics) {
        // Caches the metrics in fields and refreshes the dashboard. The ring uses targetCalorie as
        // its maximum, so a target of 300 with 120 calories fills 40 percent.
        val targetCalorie = todayPreformance.targetCalorie
        val actionCount = todayPreformance.actionCount
        calories = todayPreformance.calorie
        val duration = todayPreformance.duration
        stepCount = todayPreformance.step
        distanceValue = todayPreformance.distance
        // Only the GFit path writes steps here; the sensor path shows the count set in
        // refreshHomeUi.
        if (GFitHelper.hasPermissions(requireContext())) {
            tv_step_value?.text = stepCount.toString()
        }
        tv_action_value?.text = actionCount.toString()
        tv_target_value?.text = formatNumber(targetCalorie)
        circularProgressBar?.progressMax = todayPreformance.targetCalorie
        circularProgressBar?.setProgressWithAnimation(calories, 500L)
        // The number animation runs only when the formatted value has changed; zero or negative
        // calories show a plain "0".
        if (calories > 0) {
            val oldValue = tv_calories?.text.toString()
            val newValue = formatCalories(calories)
            if (oldValue != newValue) {
                tv_calories?.setNumberString(oldValue, newValue)
            }
        } else {
            tv_calories?.text = "0"
        }
        // duration is divided by 60 before formatting, so 150 becomes 2.5.
        tv_minute_value?.text = formatNumber(duration / 60f)
        // The button is updated only after both the adapter and the bound entity have content.
        if (!courseAdapter?.data.isNullOrEmpty() && !homeListEntity?.groupList.isNullOrEmpty()) {
            val course = getCheckedCourse()
            if (course != null) {
                // A type 0 course passes (false, false) while unfinished and (true, false) when
                // finished; any other type passes (true, true); no checked course passes (true,
                // false, 0).
                if (course.courseType == 0) {
                    if (!course.isFinish) {
                        updateClockInButton(false, false, course.courseIndex)
                    } else {
                        updateClockInButton(true, false, course.courseIndex)
                    }
                } else {
                    updateClockInButton(true, true, course.courseIndex)
                }
            } else {
                updateClockInButton(true, false, 0)
            }
        }
    }

    /**
     * An existing latest mark always wins with the mark look and the "clock" tag. Otherwise, when
     * calories reach the target, the mark button shows. Below the target, an unfinished course
     * shows its day with the "train" tag, a finished normal day shows the mark button, and a rest
     * day gets the "offday" tag and keeps its previous background. Example: target 300, calories
     * 120, unfinished, index 5 gives "train" with day 5.
     */
    private fun updateClockInButton(isFinish: Boolean, isRestDay: Boolean, courseIndex: Int) {
        if (MarkRepository.INSTANCE.latestMark != null) {
            tv_clock_in?.background = markBackground
            tv_clock_in?.text = getString(R.string.target_finish)
            tv_clock_in.tag = "clock"
        } else {
            // The target is read back from the label that onTodayData just set, with 100 when it
            // does not parse.
            val target = tv_target_value?.text.toString().toFloatOrNull() ?: 100f
            val current = calories
            if (current < target) {
                if (!isFinish) {
                    EventLogger.logEvent(LogEventConstant.home_clock_train_button_show)
                    tv_clock_in.background = trainBackground
                    tv_clock_in.tag = "train"
                    // DecimalFormat("0") prints the index as a whole number without grouping.
                    tv_clock_in?.text = getString(R.string.home_item_day, DecimalFormat("0").format(courseIndex))
                } else if (!isRestDay) {
                    showMarkButton()
                } else if (current < target) {
                    tv_clock_in.tag = "offday"
                    tv_clock_in?.text = getString(R.string.home_item_rest_day)
                } else {
                    showMarkButton()
                }
            } else {
                showMarkButton()
            }
        }
    }

    /**
     * Tags the button "clock", so the next tap opens the clock-in dialog.
     */
    private fun showMarkButton() {
        tv_clock_in.background = trainBackground
        tv_clock_in?.text = getString(R.string.mark)
        tv_clock_in.tag = "clock"
        EventLogger.logEvent(LogEventConstant.home_mark_show)
    }

    /**
     * Ignores positions past the end of the data and items that are not Course. The chosen course
     * always goes into the shared holder first. A type 0 course starts CourseActivity, but only
     * when an entity is bound, because the train extras come from it; any other type navigates to
     * the off-day screen.
     */
    fun openCourse(adapter: HomeCourseAdapter, position: Int, fromPageCode: String) {
        val data = adapter.data
        if (data.size > position) {
            val item = data[position]
            if (item is Course) {
                mSharedCourse.courseList.value = item
                if (item.courseType == 0) {
                    val intent = Intent(context, CourseActivity::class.java)
                    intent.putExtra("courseCode", item.courseCode)
                    intent.putExtra("courseName", item.courseName)
                    intent.putExtra("OnTheDay", item.onTheDay)
                    intent.putExtra("isCheck", item.isCheck)
                    intent.putExtra("courseIndex", item.courseIndex)
                    homeListEntity?.let {
                        intent.putExtra("trainCode", it.trainCode)
                        intent.putExtra("trainName", it.trainName)
                        intent.putExtra("trainBackground", it.trainBackground)
                        intent.putExtra("trainBanner1", it.trainBanner1)
                        intent.putExtra("grade", it.grade)
                        intent.putExtra("recordId", it.recordId)
                        intent.putExtra("categoryCode", it.categoryCode)
                        intent.putExtra("fromPageCode", fromPageCode)
                        startActivity(intent)
                    }
                } else {
                    EventLogger.logEvent(LogEventConstant.click_home_lose_weight_rest)
                    val navOptions = getNavOptions(false, -1, false)
                    val navController = NavHostFragment.findNavController(this)
                    // Same guard as above: navigate only when the current destination owns this
                    // action.
                    if (navController.currentDestination?.getAction(R.id.action_mainTabFragment_to_offDayFragment) != null) {
                        navController.navigate(R.id.action_mainTabFragment_to_offDayFragment, Bundle(), navOptions)
                    }
                }
            }
        }
    }

    /**
     * Only the article link of a Course row acts. trainId is the id of the user's custom train
     * whose category matches the user's current one, or "" if none matches. After two log events,
     * the read is recorded and the web page opens.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (isValidClick(view) && view.id == R.id.tv_article) {
            val item = adapter.data[position]
            if (item is Course) {
                activity?.let { act ->
                    val userInfo = UserHelper.getUserInfo()
                    val categoryCode = userInfo.categoryCode
                    val trainId = userInfo.customTrain.firstOrNull { it.categoryCode == categoryCode }?.trainId ?: ""
                    EventLogger.logEvent(
                        LogEventConstant.home_article_click,
                        mapOf("trainId" to trainId, "courseCode" to item.courseCode)
                    )
                    EventLogger.logEvent(
                        LogEventConstant.click_home_lose_weight_article,
                        mapOf("courseCode" to item.courseCode)
                    )
                    viewModel?.addArticleRecord(item.courseCode, item.docTitle, item.docUrl)
                    WebViewActivity.start(act, item.docUrl, item.docTitle)
                }
            }
        }
    }

    /**
     * Every Course tap is logged. A locked course shows a toast dialog and stops there. Otherwise
     * the course opens with "home_page_enter" as its source, and nothing happens until an entity
     * has been bound.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (isValidClick(view) && adapter is HomeCourseAdapter) {
            val item = adapter.data[position]
            if (item is Course && item.courseType == 0) {
                EventLogger.logEvent(
                    LogEventConstant.click_home_lose_weight_course,
                    mapOf("courseCode" to item.courseCode)
                )
            }
            if (item is Course && homeListEntity != null) {
                val userInfo = UserHelper.getUserInfo()
                val categoryCode = userInfo.categoryCode
                val trainId = userInfo.customTrain.firstOrNull { it.categoryCode == categoryCode }?.trainId ?: ""
                EventLogger.logEvent(
                    LogEventConstant.home_course_list_click,
                    mapOf("trainId" to trainId, "courseCode" to item.courseCode, "courseIndex" to item.courseIndex)
                )
                if (item.isLock) {
                    parentFragmentManager?.let {
                        // isAdded guards against showing a dialog from a detached fragment.
                        if (isAdded) {
                            val dialog: BaseDialogFragment = ToastDialog(getString(R.string.course_lock_toast))
                            dialog.showDialog(it, "")
                        }
                    }
                    return
                }
                openCourse(adapter, position, "home_page_enter")
            }
        }
    }

    /**
     * Gfit授权
     */
    fun requestGFitAuth(disableRequest: Boolean) {
        //未安装GMS
        if (!DeviceUtils.isGmsAvailable(activity)) {
            // Without GMS the user only sees a snackbar, and no request is made.
            showGMSSnackBar()
        } else if (!GFitHelper.hasPermissions(requireContext())) {
            // When the permissions are already granted, this branch is skipped and nothing
            // happens.
            EventLogger.logEvent(LogEventConstant.gfit_auth_click_home)

            activity?.let {
                // On Android Q and later the activity recognition permission is requested first,
                // and HomeClockInCallback receives disableRequest; otherwise sign-in starts at
                // once with request code 1001.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !PermissionHelper.isActivityRecognitionGranted(it)) {
                    PermissionHelper.requestActivityRecognition(
                        HomeClockInCallback(it, this@HomeFragment, disableRequest),
                        RxPermissions(it),
                        RxErrorHandler.builder().with(it).responseErrorListener(NoopResponseErrorListener()).build()
                    )
                } else {
                    GFitHelper.requestSignIn(it, 1001)
                }
            }

        }
    }

    private fun showGMSSnackBar() {
        // The snackbar has an empty action label and an empty action.
        SnackbarHelper.showSnackbar(cl_root_home, getString(R.string.gms_not_available), "") {}
    }

    fun showSnackBar() {
        // The action opens the app's settings page so the user can grant activity recognition by
        // hand.
        SnackbarHelper.showSnackbar(cl_root_home, getString(R.string.activity_recognition_per), getString(R.string.open)) {
            activity?.let { PermissionHelper.openAppSettings(it) }
        }
    }

    /******************************
     * Dialog
     ******************************/
    private fun showTargetConsumeDialog() {
        // TargetDismissListener receives this fragment and handles the dismissal.
        parentFragmentManager?.let {
            val dialog: BaseDialogFragment = TargetConsumeDialog()
            dialog.onDismissListener = TargetDismissListener(this)
            EventLogger.logEvent(LogEventConstant.home_edit_target_show)
            dialog.showDialog(it, "")
        }
    }

    private fun showSwitchGradeDialog() {
        parentFragmentManager?.let {
            val dialog = SwitchGradeDialog()
            dialog.onDismissListener = LevelDismissListener(this)
            val bundle = Bundle()
            // categoryCode is null until a list has been bound.
            bundle.putString("categoryCode", homeListEntity?.categoryCode)
            dialog.arguments = bundle
            dialog.showDialog(it, "")
        }
    }

    fun showGenderDialog(show: Boolean) {
        // Builds a bottom gender picker. Tapping an icon or its row selects that side and clears
        // the other. OK goes to GenderClickListener with both icons, outside touches cannot
        // cancel, and BackKeyListener handles key events.
        if (show && context != null) {
            val dialog = AlertDialog.Builder(requireContext()).create()
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_gender_select, null)
            val layoutMale = view.findViewById<View>(R.id.layout_male)
            val layoutFemale = view.findViewById<View>(R.id.layout_female)
            val ivMale = view.findViewById<ImageView>(R.id.iv_male)
            val ivFemale = view.findViewById<ImageView>(R.id.iv_female)
            val tvOk = view.findViewById<View>(R.id.tv_ok)
            ivMale.setOnClickListener {
                ivMale.isSelected = true
                ivFemale.isSelected = false
            }
            layoutMale.setOnClickListener {
                ivMale.isSelected = true
                ivFemale.isSelected = false
            }
            ivFemale.setOnClickListener {
                ivMale.isSelected = false
                ivFemale.isSelected = true
            }
            layoutFemale.setOnClickListener {
                ivMale.isSelected = false
                ivFemale.isSelected = true
            }
            tvOk.setOnClickListener(GenderClickListener(this, ivMale, ivFemale, dialog))
            dialog.setCanceledOnTouchOutside(false)
            dialog.setOnKeyListener(BackKeyListener.INSTANCE)
            dialog.setView(view)
            dialog.show()
            // After show(), the window gets a rounded top background, bottom gravity and the full
            // screen width.
            val dialogWindow = dialog.window
            val attributes = dialogWindow?.attributes
            dialogWindow?.setBackgroundDrawable(resources.getDrawable(R.drawable.shape_top_white_10, null))
            attributes?.gravity = Gravity.BOTTOM
            attributes?.width = DeviceUtils.getScreenWidth(activity).toInt()
            dialogWindow?.attributes = attributes
        }
    }

    fun showUpdateDialog(updateEntity: UpdateEntity) {
        val activity = activity
        // Returns early when the fragment is detached, and shows the dialog only when hasUpdate is
        // set.
        if (activity == null || !isAdded) {
            return
        }
        if (updateEntity.hasUpdate) {
            UpdateDialog.showUpdateDialog(activity, updateEntity)
        }
    }

    fun updateGradeText(grade: String) {
        // "middle" maps to the normal label and "junior" to the easy label; any other value,
        // unknown ones included, gets the high label.
        when (grade) {
            "middle" -> tv_grade.text = getString(R.string.level_normal)
            "junior" -> tv_grade.text = getString(R.string.level_easy)
            else -> tv_grade.text = getString(R.string.level_high)
        }
    }
}
