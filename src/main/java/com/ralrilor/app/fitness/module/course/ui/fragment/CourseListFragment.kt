/*
 * Shows one course's list of exercise actions, with a collapsing header, a start button and
 * loading and error states. initData reads the launch values from the host CourseActivity, gets
 * the activity-scoped CourseListViewModel and observes its loading, error and course LiveData.
 * onResume and onRetry ask the ViewModel to load the course, and each result reaches bindCourse,
 * which fills the adapter and the header views. The start button looks for the first action not
 * yet trained and either opens ExerciseActivity at once or asks through a dialog, while tapping a
 * row opens that action's detail destination. Analytics events are chosen by the page the user
 * came from.
 */
package com.ralrilor.app.fitness.module.course.ui.fragment

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.AutoSizeableTextView
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.ralrilor.app.fitness.arms.utils.ArmsUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.nox.fitness.weight.loss.workout.R as WorkoutR
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.app.navigation.MainHostFragment
import com.ralrilor.app.fitness.arms.base.BaseFragment
import com.ralrilor.app.fitness.arms.http.imageloader.glide.ImageConfigImpl
import com.ralrilor.app.fitness.arms.mvp.view.EvaluationView
import com.blankj.utilcode.util.ScreenUtils
import com.ralrilor.app.fitness.arms.widget.stateview.ViewType
import app.fitness.data.UserConfig
import app.fitness.data.error.ApiException
import app.splash.animation.CoroutineUtils
import com.ralrilor.app.fitness.module.course.ui.activity.CourseActivity
import app.action.list.item.ActionAdapter
import app.course.navigation.CourseIntroClickListener
import app.course.navigation.CourseListFragmentDirections
import com.ralrilor.app.fitness.module.course.vm.CourseListViewModel
import com.ralrilor.app.fitness.module.exercise.ui.ExerciseActivity
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.Action
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.CourseListEntity
import com.ralrilor.app.fitness.module.exercise.ui.widget.ExpandTextView
import com.ralrilor.app.fitness.repository.entity.UserInfo
import app.analytics.EventLogger
import com.ralrilor.app.fitness.utils.LogEventConstant
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import javax.inject.Inject

/**
 * Registers itself as the row click listener of the action adapter and as the offset listener of
 * the app bar, so rows and header scrolling call back into this fragment.
 */
class CourseListFragment : BaseFragment(), EvaluationView,
    OnItemClickListener, AppBarLayout.OnOffsetChangedListener {
    /**
     * Maps view id to view for findCachedView; created on first lookup and emptied in
     * onDestroyView so views from a destroyed layout are not returned again.
     */
    private var viewCache: HashMap<Int, View>? = null

    //注入的ViewModel工厂对象
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory


    //具体的ViewModel对象
    private var viewModel: CourseListViewModel? = null

    /**
     * Created in initData and given the action list from each bindCourse; its data is also scanned
     * when the start button is pressed.
     */
    private var adapter: ActionAdapter? = null

    //课程Index
    private var courseIndex = 0

    /**
     * Copied from CourseActivity.check and passed as the last argument of every loadCourseList
     * call.
     */
    private var needsRefresh: Boolean = false

    /**
     * 获取布局文件
     */
    override fun initView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? = inflater.inflate(
        WorkoutR.layout.fragment_courselist,
        group,
        false
    )

    override fun onRetry() {
        // Same request as onResume, so a retry from the error state reloads the course with the
        // same codes and record id.
        viewModel?.loadCourseList(courseCode, trainCode, recordId, needsRefresh)
    }

    /**
     * Registers the toolbar title and the start button with CoroutineUtils.clickLazy; the lambda
     * receives the clicked view and branches on its id.
     */
    override fun onLazyClick() {
        CoroutineUtils.clickLazy(
            findCachedView(R.id.toolbar_title) as TextView,
            findCachedView(R.id.start_text) as TextView
        ) {
            when (it.id) {
                WorkoutR.id.start_text -> {
                    // Any exception inside the start branch is caught and ignored, which also
                    // skips trackStartClick for that press.
                    try {
                        //找到第一个未训练的动作
                        (adapter?.data?.filterIsInstance<Action>() as List<Action>).let {
                            // With an empty list nothing is started and no dialog is shown, but
                            // the start click is still tracked below.
                            if (it.isNotEmpty()) {
                                // Ends as the index of the first action whose isTrain is false, or
                                // stays -1 when every action has been trained.
                                var lastIndex = -1

                                var index = 0
                                // Linear scan that stops at the first untrained action; for
                                // actions [trained, trained, untrained, untrained] it ends with
                                // lastIndex 2.
                                while (index < it.size) {
                                    if (!it[index].isTrain) {
                                        lastIndex = index
                                        break;
                                    }
                                    index++
                                }
                                if (lastIndex != -1) {
                                    // First action untrained means nothing in the course has been
                                    // done, so the exercise starts at position 0 without a dialog;
                                    // otherwise the dialog offers to resume at lastIndex, for
                                    // example position 2.
                                    if (lastIndex == 0) {
                                        //开始重新计算
                                        startExercise(false, 0, true)
                                    } else {
                                        //开始继续上次未完成的计算
                                        showContinueDialog(0, lastIndex)
                                    }
                                } else {
                                    // Every action trained: type 1 shows the finished dialog,
                                    // whose buttons never read the position, so -1 is not used.
                                    showContinueDialog(1, lastIndex)
                                }
                            }
                        }

                        //点击事件
                        trackStartClick()

                    } catch (e: Exception) {
                    }

                }
                // Tapping the toolbar title behaves like the back key.
                WorkoutR.id.toolbar_title -> exitIfNoBackStack()
                else -> {

                }
            }
        }
    }


    /**
     * Must run after the view exists, since it looks up views through findCachedView and observes
     * with viewLifecycleOwner.
     */
    override fun initData(savedInstanceState: Bundle?) {

        CoroutineUtils.initStatusBar(activity)

        (findCachedView(R.id.appbar) as AppBarLayout).addOnOffsetChangedListener(this)

        // The callback is tied to this fragment's lifecycle, so it only intercepts back presses
        // while the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)

        val tvTitle = findCachedView(R.id.tv_title) as TextView

        // API 27 and up uses TextViewCompat directly; below that, uniform auto-size is applied
        // only when the title view implements AutoSizeableTextView.
        if (Build.VERSION.SDK_INT >= 27) {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(
                tvTitle,
                TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
            )
        } else {
            if (tvTitle is AutoSizeableTextView) {
                ((tvTitle as AutoSizeableTextView).setAutoSizeTextTypeWithDefaults(
                    TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
                ))
            }
        }


        // The ViewModel is scoped to the activity, so it is shared with other fragments of
        // CourseActivity. The observers are tied to this fragment's view lifecycle.
        activity?.also {
            //获取当前Fragment对应的viewModel对象
            viewModel =
                ViewModelProvider(it, viewModelFactory).get(CourseListViewModel::class.java)
            // True switches the state view to LOADING, false back to CONTENT.
            viewModel?.booleanLiveData?.observe(viewLifecycleOwner) { enable ->
                showLoading(enable as Boolean)
            }

            // Any error shows the ERROR state; the exception itself is not read, and onRetry
            // reloads from there.
            viewModel?.errorLiveData?.observe(viewLifecycleOwner) { error ->
                showError(error as ApiException)
            }
            // Seeds the shared LiveData with an empty entity before observing, so the first
            // bindCourse call shows the start button and header with empty values, and data from
            // an earlier screen of the same activity is not shown.
            viewModel?.courseListData?.value = CourseListEntity(ArrayList())
            viewModel?.courseListData?.observe(viewLifecycleOwner) { value ->
                bindCourse(value as CourseListEntity)
            }

            // The casts require the host to be CourseActivity; any other host throws a
            // ClassCastException here.
            val actionnActivity = it as CourseActivity
            trainBackground = (it as CourseActivity).trainBackground

            trainBanner1 = (it as CourseActivity).trainBanner

            trainCode = actionnActivity.trainCode
            trainName = actionnActivity.trainName
            courseCode = actionnActivity.courseCode
            courseIndex = actionnActivity.courseIndex
            recordId = actionnActivity.recordId
            // The activity's check flag becomes the refresh flag sent with every load request.
            needsRefresh = actionnActivity.check
            grade = actionnActivity.grade
            categoryCode = actionnActivity.categoryCode
            // The category code is also kept as discoveryCode, which goes to ExerciseActivity and
            // is logged as partCode on grid start clicks.
            discoveryCode = categoryCode
            fromPageCode = actionnActivity.fromPageCode


            // A new adapter is made each time initData runs, so a recreated view never reuses the
            // previous list.
            adapter = ActionAdapter()

            adapter?.setOnItemClickListener(this)

            (findCachedView(R.id.recyclerView) as RecyclerView).adapter = adapter

            //难度 轻松 适中 高强度
            val tvLevel = findCachedView(R.id.tv_grade) as TextView
            // junior, middle and senior map to the easy, normal and high labels; any other grade
            // hides the label but keeps its space.
            when (grade) {
                "junior" -> tvLevel.text = getString(WorkoutR.string.level_easy)
                "middle" -> tvLevel.text = getString(WorkoutR.string.level_normal)
                "senior" -> tvLevel.text = getString(WorkoutR.string.level_high)
                else -> tvLevel.visibility = View.INVISIBLE
            }

            // The weight-loss and train_fragment categories hide the level label whatever the
            // grade is.
            if (categoryCode == "train_weight") {
                //减肥模块自己的course列表显示
                tvLevel.visibility = View.INVISIBLE

            }
            if (categoryCode == "train_fragment") {
                tvLevel.visibility = View.INVISIBLE

            }

        }



        // Weight-loss entries log one Firebase event with no parameters and one EventLogger event
        // carrying the train code.
        if ((activity as CourseActivity?)?.fromPageCode == "train_weight") {
            //from lose weight all
            EventLogger.firebaseAnalytics?.logEvent(
                LogEventConstant.mine_course_to_lose_list_to_detail_all.name,
                null
            )
            EventLogger.logEvent(
                LogEventConstant.mine_course_to_lose_list_to_detail,
                mapOf("trainCode" to trainCode)
            )
        }

        //按来源页面统计
        trackByOrigin()
        //默认需要记录的该接口调用的记录
        EventLogger.logEvent(
            LogEventConstant.page_course_list_all,
            mapOf("trainCode" to trainCode)
        )
        EventLogger.logEvent(
            LogEventConstant.page_course_list_index,
            mapOf(
                "trainCode" to trainCode,
                "courseCode" to courseCode
            )
        )
    }

    /**
     * Logs one page-view event chosen by the host's fromPageCode; unknown or null origins log
     * nothing here.
     */
    private fun trackByOrigin() {

        val sex: String? = UserConfig.getUserInfo().gender

        // The customized card and recommend-join origins also send the user's gender, and the
        // recommend-join event sends categoryCode instead of trainCode.
        when ((activity as CourseActivity?)?.fromPageCode) {
            "home_page_enter" -> EventLogger.logEvent(
                LogEventConstant.course_action_list_show,
                mapOf(
                    "trainCode" to trainCode,
                    "courseCode" to courseCode
                )
            )
            "train_discover_grid" -> EventLogger.logEvent(
                LogEventConstant.page_part_detail_courselist,
                mapOf(
                    "trainCode" to trainCode,
                    "courseCode" to courseCode
                )
            )
            "train_discover_list" -> EventLogger.logEvent(
                LogEventConstant.page_dis_list_detail_courselist,
                mapOf(
                    "trainCode" to trainCode,
                    "courseCode" to courseCode
                )
            )
            "train_discover_list_item" -> EventLogger.logEvent(
                LogEventConstant.page_discover_list_courselist,
                mapOf(
                    "trainCode" to trainCode,
                    "courseCode" to courseCode
                )
            )
            "train_customized_card" -> EventLogger.logEvent(
                LogEventConstant.page_customized_courselist,
                mapOf(
                    "trainCode" to trainCode,
                    "courseCode" to courseCode,
                    "gender" to sex
                )
            )
            "train_discover_banner" -> EventLogger.logEvent(
                LogEventConstant.page_discover_recommend_list,
                mapOf(
                    "trainCode" to trainCode,
                    "courseCode" to courseCode
                )
            )
            "train_weight" -> EventLogger.logEvent(
                LogEventConstant.page_lose_weight_list,
                mapOf(
                    "trainCode" to trainCode,
                    "courseCode" to courseCode
                )
            )
            "train_recommend_join_item" -> EventLogger.logEvent(
                LogEventConstant.page_join_train_courselist,
                mapOf(
                    "categoryCode" to categoryCode,
                    "courseCode" to courseCode,
                    "gender" to sex
                )
            )
        }
    }

    /**
     * Always logs the generic start click, then one extra event chosen by the origin page.
     */
    private fun trackStartClick() {

        val sex: String? = UserConfig.getUserInfo().gender

        EventLogger.logEvent(
            LogEventConstant.click_course_list_start,
            mapOf(
                "trainCode" to trainCode,
                "courseCode" to courseCode
            )
        )

        // The unlock-train origin goes straight to Firebase with no parameters; the others go
        // through EventLogger with their own keys.
        when ((activity as CourseActivity?)?.fromPageCode) {
            "train_home_unclock_train" -> EventLogger.firebaseAnalytics?.logEvent(
                LogEventConstant.course_train_clock_button.name,
                null
            )
            "train_discover_grid" -> EventLogger.logEvent(
                LogEventConstant.click_part_detail_courselist_start,
                mapOf(
                    "courseCode" to courseCode,
                    "partCode" to discoveryCode,
                    "gender" to sex
                )
            )
            "train_discover_list" -> EventLogger.logEvent(
                LogEventConstant.click_dis_list_detail_start,
                mapOf(
                    "trainCode" to trainCode,
                    "courseCode" to courseCode
                )
            )
            "train_discover_list_item" -> EventLogger.logEvent(
                LogEventConstant.click_discover_list_courselist_start,
                mapOf(
                    "trainCode" to trainCode,
                    "courseCode" to courseCode
                )
            )
            "train_customized_card" -> EventLogger.logEvent(
                LogEventConstant.click_customized_courselist_start,
                mapOf(
                    "trainCode" to trainCode,
                    "courseCode" to courseCode,
                    "gender" to sex
                )
            )
            "train_discover_banner" -> EventLogger.logEvent(
                LogEventConstant.click_discover_recommend_list_train,
                mapOf(
                    "trainCode" to trainCode,
                    "courseCode" to courseCode
                )
            )
            "train_weight" -> EventLogger.logEvent(
                LogEventConstant.click_lose_weight_list_train,
                mapOf(
                    "trainCode" to trainCode,
                    "courseCode" to courseCode
                )
            )
            "train_recommend_join_item" -> EventLogger.logEvent(
                LogEventConstant.click_join_train_card_course_start,
                mapOf(
                    "categoryCode" to categoryCode,
                    "courseCode" to courseCode,
                    "gender" to sex
                )
            )
        }
    }

    /**
     * Opens the detail destination for the tapped action; position is the adapter position passed
     * in by the adapter.
     */
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Returns without doing anything when CoroutineUtils.isValidClick rejects this click.
        if (!CoroutineUtils.isValidClick(view)) {
            return
        }

        // Safe Args directions carrying the tapped position and the course code to the action
        // detail destination.
        val directions = CourseListFragmentDirections.actionCourseListFragmentToActionGistFragment()
            .setPosition(position)
            .setCourseCode(
                courseCode
            )
        val navController = findNavController()
        //仅当当前页面存在该跳转时才导航
        if (navController.currentDestination?.getAction(directions.actionId) != null) {
            // The check above means that when the current destination has no such action,
            // navigate, which would throw IllegalArgumentException, is not called.
            navController.navigate(directions.actionId, directions.arguments, null)
        }
        // Logged even when navigation was skipped.
        EventLogger.firebaseAnalytics?.logEvent(LogEventConstant.page_action_demo.name, null)
    }

    /**
     * Launches ExerciseActivity with the start flags plus every course value copied from
     * CourseActivity in initData.
     */
    private fun startExercise(restart: Boolean, position: Int, fromCourseList: Boolean) {
        val intent = Intent(context, ExerciseActivity::class.java)
        intent.putExtra("restart", restart)
        intent.putExtra("position", position)
        // The fromCourseList argument is sent under the key isFirstIn; it is true only for the
        // direct start without a dialog.
        intent.putExtra("isFirstIn", fromCourseList)
        intent.putExtra("courseCode", courseCode)
        intent.putExtra("trainCode", trainCode)
        intent.putExtra("trainName", trainName)
        intent.putExtra("grade", grade)
        intent.putExtra("trainBackground", trainBackground)
        intent.putExtra("trainBanner1", trainBanner1)
        intent.putExtra("recordId", recordId)
        intent.putExtra("courseIndex", courseIndex)
        intent.putExtra("categoryCode", categoryCode)
        intent.putExtra("fromPageCode", fromPageCode)
        intent.putExtra("discoveryCode", discoveryCode)
        startActivity(intent)

    }

    /**
     * Type 0 offers to restart or to resume at position; type 1 is the finished case, whose
     * buttons restart or leave.
     */
    private fun showContinueDialog(type: Int, position: Int) {
        // Returns when the fragment is not attached to a context, since requireActivity below
        // would throw.
        if (context == null) return

        // Kept in a field so the button handlers and onDestroyView can dismiss it.
        dialog = AlertDialog.Builder(requireActivity()).create()

        val view = LayoutInflater.from(activity)
            .inflate(WorkoutR.layout.dialog_course_continue, null)

        val tvTitle = view.findViewById<TextView>(WorkoutR.id.tv_title)

        val tvLeft = view.findViewById<TextView>(WorkoutR.id.tv_left)
        val tvRight = view.findViewById<TextView>(WorkoutR.id.tv_right)


        // The picture depends only on whether the stored gender equals "male"; a null user or any
        // other value gets the female picture.
        val ivGender = view.findViewById<ImageView>(WorkoutR.id.iv_gender)
        val userInfo: UserInfo? = UserConfig.getUserInfo()
        if (TextUtils.equals(userInfo?.gender, "male")) {
            ivGender.setImageResource(WorkoutR.drawable.icon_male_train)
        } else {
            ivGender.setImageResource(WorkoutR.drawable.icon_female_train)
        }

        //last item is  is_train
        if (type == 1) {
            // Type 1 replaces the layout's default title and button texts; type 0 keeps the texts
            // from the layout.
            tvTitle.text = getString(WorkoutR.string.dialog_finish_title)
            tvLeft.text = getString(WorkoutR.string.action_continue)
            tvRight.text = getString(WorkoutR.string.action_rest)
        }

        // Left button in both types restarts the course from the first action with restart set to
        // true.
        tvLeft.setOnClickListener {
            if (!CoroutineUtils.isValidClick(it)) return@setOnClickListener
            startExercise(true, 0, false)
            dialog?.dismiss()
        }

        // Right button either leaves the course list or resumes at the first untrained action.
        tvRight.setOnClickListener {
            if (!CoroutineUtils.isValidClick(it)) return@setOnClickListener

            if (type == 1) {
                dialog?.dismiss()
                // In the finished case the user is taken back through the main host's navigation
                // instead of starting an exercise.
                MainHostFragment.findNavController(this).popBackStack()
            } else {
                startExercise(false, position, false)
                dialog?.dismiss()
            }
        }

        dialog?.setView(view)
        dialog?.show()

        // Window settings are applied after show so the dialog appears centered at a fixed width.
        val window = dialog?.window
        val layoutParams = window?.attributes
        // A color of 0 is fully transparent, so only the inflated layout's own background is
        // drawn.
        window?.setBackgroundDrawable(ColorDrawable(0));
        layoutParams?.gravity = Gravity.CENTER
        // Width is 81% of the screen width, truncated; a 1080 px wide screen gives 874 px.
        layoutParams!!.width = (ScreenUtils.getScreenWidth() * 0.81f).toInt();

        window?.setAttributes(layoutParams)

    }


    /**
     * Starts at -1 so the first callback, usually with offset 0, is not skipped.
     */
    private var lastOffset: Int = -1

    /**
     * The offset is 0 when the app bar is fully expanded and grows more negative as it collapses.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        // Repeated callbacks with the same offset return early, skipping the view lookups and text
        // updates.
        if (lastOffset == offset) {
            return
        }

        lastOffset = offset

        // Collapsed once the bar has moved past half the collapsing toolbar's height; with a
        // height of 600 the threshold is -300, so offset -350 counts as collapsed.
        val hasCollapsed = offset <= -(findCachedView(R.id.collapsing_toolbar) as CollapsingToolbarLayout).getHeight() / 2

        (findCachedView(R.id.toolbar_title) as TextView).text =
            if (hasCollapsed) (findCachedView(R.id.tv_title) as TextView).text else ""
    }


    /**
     * Assumes stateView is set by the base class; the !! throws if it is null.
     */
    private fun showLoading(enable: Boolean) {
        if (enable) {
            stateView!!.viewType = ViewType.LOADING
        } else
            stateView!!.viewType = ViewType.CONTENT
    }


    /**
     * Shows the ERROR state for any ApiException without reading its contents.
     */
    private fun showError(error: ApiException) {
        stateView!!.viewType = ViewType.ERROR
    }


    /**
     * 返回键：没有可回退的页面时关闭Activity
     * */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        // Back is handled entirely here: the nav stack is popped, or the activity finishes when
        // there is nothing to pop.
        override fun handleOnBackPressed() = exitIfNoBackStack()
    }


    /**
     * Reloads on every resume, so returning from ExerciseActivity brings fresh trained flags for
     * the start logic.
     */
    override fun onResume() {
        super.onResume()
        viewModel?.loadCourseList(courseCode, trainCode, recordId, needsRefresh)
    }

    /**
     * Sets the host window background to white each time the fragment starts.
     */
    override fun onStart() {
        super.onStart()
        activity?.window?.also {
            it.setBackgroundDrawable(
                resources.getDrawable(
                    WorkoutR.color.white
                )
            )
        }
    }

    /**
     * The dialog is dismissed so it does not outlive the view, and the cache is cleared so the
     * next view's lookups find new views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.dismiss()
        viewCache?.clear()
    }

    /**
     * The fields below, apart from dialog, are filled from CourseActivity in initData and read by
     * the loading, tracking and startExercise code.
     */
    private var dialog: AlertDialog? = null
    private var trainBackground: String = ""
    private var trainBanner1: String = ""
    private var trainCode: String = ""
    private var trainName: String = ""
    private var courseCode: String = ""
    private var discoveryCode: String = ""
    private var fromPageCode: String = ""
    private var recordId: String = ""
    private var categoryCode: String = ""
    /**
     * Default grade until initData copies the activity's grade.
     */
    private var grade: String = "senior"


    /**
     * Used by the toolbar title and the back callback.
     */
    private fun exitIfNoBackStack() {
        // popBackStack returns false when no destination can be popped, and only then is the
        // activity finished.
        if (!findNavController().popBackStack()) {
            activity?.finish()
        }
    }


    /**
     * Observer for the course LiveData; also runs once with the empty seed entity set in initData.
     */
    private fun bindCourse(it: CourseListEntity) {
        // Returns without touching any view while the fragment is not added to an activity.
        if (!isAdded) return
        (findCachedView(R.id.fl_start) as FrameLayout?)?.visibility =
            View.VISIBLE

        (findCachedView(R.id.start_text) as TextView?)?.apply { text = getString(WorkoutR.string.text_start) }
        (findCachedView(R.id.historyUsersCnt) as TextView?)?.apply {
            text = getString(
                WorkoutR.string.train_people_count,
                it.historyUsersCnt.toString()
            )
        }
        (findCachedView(R.id.historyAvgCalories) as TextView?)?.apply {
            // Average calories are truncated with toInt, so 123.8 is shown as 123.
            text = getString(
                WorkoutR.string.train_people_calories,
                it.historyAvgCalories.toInt().toString()
            )
        }

        //填充动作
        if (!it.actionList.isNullOrEmpty())
            // Only a non-empty list replaces the adapter data; an empty or null list leaves the
            // rows already shown.
            adapter?.setNewInstance(it.actionList as MutableList<Any>)

        (findCachedView(R.id.tv_title) as TextView?)?.apply {
            text = it.courseName
        }

        (findCachedView(R.id.tv_desc) as ExpandTextView?)?.also {
            // Expanding the description is enabled only for the weight-loss category.
            it.setExpandEnable(categoryCode == "train_weight")
        }
        (findCachedView(R.id.tv_desc) as ExpandTextView?)?.apply {
            // Inside apply, it is still the CourseListEntity, so the description and click
            // listener come from the loaded course.
            val text = it.introduction + ""
            val clickListener = CourseIntroClickListener(this@CourseListFragment, it)
            fullText = text
            this.clickListener =
                clickListener
            // Collapses the text again, so each bind starts from the collapsed state before
            // setText.
            m_isExpand = false
            setText(text)

        }


        // The banner is loaded only while CoroutineUtils.isContextAlive accepts the context.
        if (CoroutineUtils.isContextAlive(context)) {
            (findCachedView(R.id.top_bg) as ImageView?)?.let { topBg ->
                ArmsUtils.obtainAppComponentFromContext(context).imageLoader().loadImage(
                    context,
                    ImageConfigImpl.builder().apply {
                        url = it.courseBanner
                        imageView = topBg
                    }.build()
                )
            }
        }


    }


    /***************************Cache paragraph *******************************/
    override fun findCachedView(id: Int): View? {
        // Once the map exists, a hit returns the stored view, and a miss looks the id up in the
        // fragment's view and stores it; null is returned and nothing stored when the view or id
        // is missing.
        viewCache?.let {
            return if (viewCache!![id] == null) {
                val findViewById = view?.findViewById<View>(id) ?: return null
                viewCache!![id] = findViewById
                findViewById
            } else {
                viewCache!![id]
            }
        }
        // First lookup creates the map and stores the first view found.
        viewCache = HashMap()
        val findViewById = view?.findViewById<View>(id) ?: return null
        viewCache!![id] = findViewById
        return findViewById
    }


}
