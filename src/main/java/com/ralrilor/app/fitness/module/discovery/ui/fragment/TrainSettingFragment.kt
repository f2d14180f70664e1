/*
 * Shows and edits the training settings for the category named in the navigation arguments: the
 * next reminder time, the training grade, moving the plan to home, and the weekly reminder.
 * initData takes the selected category from the activity-scoped CustomizedViewModel and observes
 * the next reminder time from the fragment-scoped TrainSettingViewModel, which onResume refreshes
 * on every resume. Clicks open dialogs. The reminder dialog fills remindListEntity and the view
 * model's weekDays, then schedules and saves at once or asks for permission first. On a permission
 * request, onRequestPermissionsResult completes the work, so both fields must be set before
 * handleEvent runs.
 */
package com.ralrilor.app.fitness.module.discovery.ui.fragment

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import app.discovery.trainsetting.args.TrainSettingFragmentArgs
import com.ralrilor.app.fitness.arms.mvp.view.EvaluationView
import app.fitness.data.UserConfig
import app.splash.animation.CoroutineUtils
import app.store.query.UserRepository
import com.ralrilor.app.fitness.arms.utils.DateUtils
import com.blankj.utilcode.util.ToastUtils
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseFragment
import com.ralrilor.app.fitness.module.discovery.ui.dialog.HintDialog
import com.ralrilor.app.fitness.module.discovery.ui.dialog.TrainRemindDialog
import com.ralrilor.app.fitness.module.discovery.vm.CustomizedViewModel
import com.ralrilor.app.fitness.module.discovery.vm.TrainSettingViewModel
import com.ralrilor.app.fitness.module.home.model.entity.TrainCategoryEntity
import com.ralrilor.app.fitness.module.home.ui.dialog.SwitchGradeDialog
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.RemindListEntity
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.WeekEntity
import java.text.DecimalFormat
import java.util.Calendar
import java.util.GregorianCalendar
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_train_setting.*

class TrainSettingFragment : BaseFragment(), EvaluationView {
    // Supplies categoryCode, which keys reminders and the grade row, and trainName, which is shown
    // in the move dialog.
    val args: TrainSettingFragmentArgs by navArgs()
    
    // Must be injected before initData, which builds the shared CustomizedViewModel with it.
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    
    // Scoped to the activity, so it holds what the screen before this one selected; it stays null
    // when the fragment has no activity.
    var customizedViewModel: CustomizedViewModel? = null
    
    // Uses the default factory and this fragment's scope, so it is created on first use and is not
    // shared with other screens.
    private val trainSettingViewModel: TrainSettingViewModel by lazy {
        ViewModelProvider(this)[TrainSettingViewModel::class.java]
    }

    // The category whose courses decide reminder days; when it is null, no days are picked and
    // handleEvent schedules nothing.
    private var trainCategory: TrainCategoryEntity? = null
    // Set only inside the reminder dialog's OK callback; handleEvent reads it, so it must not run
    // before a reminder has been confirmed.
    private lateinit var remindListEntity: RemindListEntity

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_train_setting, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        activity?.let {
            customizedViewModel = ViewModelProvider(it, viewModelFactory)[CustomizedViewModel::class.java]
        }
        
        // Bound to the view lifecycle; a time of 0 means no reminder, and INVISIBLE keeps the
        // row's space so the layout does not shift.
        trainSettingViewModel.nextRemindTime.observe(viewLifecycleOwner, Observer { time ->
            if (time != 0L) {
                tv_remind_time.also { 
                    it.visibility = View.VISIBLE
                }.apply {
                    text = DateUtils.format(time, "yyyy/MM/dd HH:mm")
                }
            } else {
                tv_remind_time.also { 
                    it.visibility = View.INVISIBLE
                }
            }
        })
        
        // The value is cast, so it has to be a TrainCategoryEntity or null.
        trainCategory = customizedViewModel?.trainDetailData?.value as TrainCategoryEntity?
        
        if (args.categoryCode == "train_weight") {
            layout_train_grade.visibility = View.VISIBLE
            viewLine.visibility = View.VISIBLE
        } else {
            layout_train_grade.visibility = View.GONE
            viewLine.visibility = View.GONE
        }

        // Moving to home is disabled when this category is already the user's current one.
        val curCode = UserConfig.getUserInfo().categoryCode
        tv_remove_to_home.apply { isEnabled = args.categoryCode != curCode }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onLazyClick() {
        // One throttled listener serves all four views and dispatches by view id.
        CoroutineUtils.setOnLazyClickListener(tv_remove_to_home, layout_remind, layout_train_grade, tv_title) {
            when (it.id) {
                R.id.tv_title -> {
                    // popBackStack returns false when nothing is left to pop, for example when
                    // this is the graph's start screen, so the activity is closed.
                    if (!NavHostFragment.findNavController(this).popBackStack()) {
                        activity?.finish()
                    }
                }

                R.id.tv_remove_to_home -> {
                    showMoveTrainSucDialog()
                }

                R.id.layout_remind -> {
                    showRemindDialog()
                }

                R.id.layout_train_grade -> {
                    showSwitchGradeDialog()
                }
            }
        }
    }

    // Runs after CoroutineUtils.requestPermission from showRemindDialog. Scheduling needs the
    // first result to be granted, but the reminder is saved either way.
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            handleEvent()
        }
        trainSettingViewModel.saveRemind(args.categoryCode)
    }

    // Re-reads stored state on each resume, so changes made while away show up.
    override fun onResume() {
        super.onResume()
        trainSettingViewModel.fetchNextRemindTime(args.categoryCode)
        updateGradeText()
    }

    private fun showSwitchGradeDialog() {
        parentFragmentManager.apply {
            if (this == null) return
            SwitchGradeDialog().also { dialog ->
                dialog.dismissListener = SettingDismissListener(this@TrainSettingFragment)
                // Both listeners lead back to updateGradeText once a new grade has been chosen.
                dialog.onDismissListener = app.discovery.trainsetting.args.SettingDismissListener(this@TrainSettingFragment)
                dialog.show(this, "")
            }
        }
    }

    private fun showRemindDialog() {
        parentFragmentManager.apply {
            // Returns early when the fragment is detached, since the callback needs resources and
            // an activity.
            if (this == null || !this@TrainSettingFragment.isAdded) return
            val trainRemindDialog = TrainRemindDialog(args.categoryCode)
            // The callback's argument is the entity the user confirmed; day entries are appended
            // to its weekly list.
            trainRemindDialog.okFunction = {
                activity?.let { context ->
                    remindListEntity = it

                    val weekIndex = mutableListOf<Int>()
                    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so this gives 0 to 6,
                    // which indexes R.array.weekly.
                    val indexWeek =
                        (GregorianCalendar.getInstance() as GregorianCalendar)[Calendar.DAY_OF_WEEK] - 1
                    // Starts at the checked course, or at the last course when none is checked,
                    // and treats courseIndex as 1-based. With 10 courses and the checked one at
                    // courseIndex 4, the sublist holds positions 3 to 9, which is 7 courses.
                    val unCompleteCourses =
                        trainCategory?.run {
                            (courseList.find { course -> course.isCheck }
                                ?: courseList.last()).let { course ->
                                courseList.subList(
                                    course.courseIndex - 1,
                                    courseList.size
                                )
                            }
                        }
                    // Only the next six remaining courses get a reminder
                    val unCompleteCourseList =
                        unCompleteCourses?.let { list ->
                            if (list.size >= 6) 6 else if (list.isNotEmpty()) list.size else 0
                        } ?: 0

                    // The count is capped at 6, so the 7 courses above give 6. A count of 0 adds
                    // no days.
                    when {
                        // Offset i means i days from today; only courses with courseType 0 get a
                        // day. With today Friday (5) and i = 3, the weekday is (5 + 3) % 7 = 1,
                        // Monday.
                        unCompleteCourseList > 1 -> {
                            for (i in 0 until unCompleteCourseList) {
                                if (unCompleteCourses?.get(i)?.courseType == 0) {
                                    weekIndex.add(i)
                                    val index = (indexWeek + i) % 7
                                    remindListEntity.weekly.add(
                                        WeekEntity(
                                            weekText = resources.getStringArray(R.array.weekly)[index],
                                            week = index,
                                            isCheck = false
                                        )
                                    )
                                }
                            }
                        }
                        // A single course can only fall on today, so offset 0 and today's weekday
                        // are used.
                        unCompleteCourseList == 1 -> {
                            if (unCompleteCourses?.first()?.courseType == 0) {
                                weekIndex.add(0)
                                val index = indexWeek
                                remindListEntity.weekly.add(
                                    WeekEntity(
                                        weekText = resources.getStringArray(R.array.weekly)[index],
                                        week = index,
                                        isCheck = false
                                    )
                                )
                            }
                        }
                    }

                    // Stored in the view model because handleEvent reads weekDays from it and
                    // saveRemind persists from it.
                    trainSettingViewModel.remindListEntity = remindListEntity
                    trainSettingViewModel.weekDays = weekIndex
                    // Without permission, scheduling and saving wait for
                    // onRequestPermissionsResult.
                    if (CoroutineUtils.hasPermission(context)) {
                        handleEvent()
                        trainSettingViewModel.saveRemind(args.categoryCode)
                    } else {
                        CoroutineUtils.requestPermission(this@TrainSettingFragment)
                    }
                }
                trainRemindDialog.dismiss()
            }
            trainRemindDialog.show(this, "")
        }
    }

    // Schedules one alarm per offset in weekDays at the hour and minute held in remindListEntity.
    fun handleEvent() {
        context?.let {
            // The filter matches only actions containing this category's code, so other
            // categories' reminders are left alone.
            CoroutineUtils.setFilter(it) { _, _, action, _, _ ->
                trainCategory?.run { action?.contains(categoryCode.toString()) } == true
            }
            val broadcastReceiverId = CoroutineUtils.getRequestCode(it)
            // A request code of -1 means nothing is scheduled.
            if (broadcastReceiverId != -1) {
                trainSettingViewModel.apply {
                    trainCategory?.categoryCode?.let { categoryCode ->
                        val day = remindListEntity.day
                        // DecimalFormat("00") pads to two digits, so 5 becomes "05".
                        var hour = DecimalFormat("00").format(remindListEntity.hour)
                        val minute = DecimalFormat("00").format(remindListEntity.minute)
                        // When day is 1 the hour is shifted by 12, so hour 7 becomes "19".
                        if (day == 1) {
                            hour = DecimalFormat("00").format(remindListEntity.hour + 12)
                        }

                        // Builds today's date at the chosen time. Each offset adds whole days of
                        // 86,400,000 ms, so offset 2 falls two days later at the same time.
                        val today = "${DateUtils.format(System.currentTimeMillis(), "yyyy/MM/dd")} $hour:$minute"
                        CoroutineUtils.scheduleRemind(
                            it,
                            broadcastReceiverId,
                            weekDays.map { time ->
                                DateUtils.parse(
                                    today,
                                    "yyyy/MM/dd HH:mm"
                                ) + (24 * 60 * 60 * 1000).toLong() * time
                            },
                            categoryCode,
                            CoroutineUtils.getRemindIds(it, categoryCode),
                            {}
                        ) {}
                    }
                }
            }
        }
    }

    // Asks for confirmation before making this category the user's current training, naming the
    // new plan and the current one.
    private fun showMoveTrainSucDialog() {
        parentFragmentManager.apply {
            if (this == null || !this@TrainSettingFragment.isAdded) return
            val curTrainName = args.trainName
            val user = UserConfig.getUserInfo()
            val curCode = user.categoryCode
            // The current plan's name comes from the user's custom trains, falling back to the
            // 30-day weight-loss title.
            val curTrain =
                user.customTrain.find { curCode == it.categoryCode }?.trainName
                    ?: getString(R.string.lose_weight_30_day)


            val dialog =
                HintDialog(
                    getString(R.string.hint),
                    getString(R.string.course_switch_hint, curTrainName, curTrain)
                )

            // Saves the new categoryCode on the user info, then disables the button, matching the
            // rule in initData that the current category cannot be moved again.
            dialog.okFunction = {
                if (trainSettingViewModel != null) {
                    val code = args.categoryCode
                    UserRepository.saveUserInfo(UserConfig.getUserInfo().apply { categoryCode = code })
                }
                tv_remove_to_home.isEnabled = false
                ToastUtils.showLong(R.string.switch_success)
                dialog.dismiss()
            }
            dialog.cancelFunction = {
                dialog.dismiss()
            }
            dialog.show(this, "")
        }
    }

    companion object {
        /** Shows the user's grade again; app.discovery.trainsetting.args.SettingDismissListener calls it. */
        @JvmStatic
        fun refreshGradeText(fragment: TrainSettingFragment) = fragment.updateGradeText()
    }

    // Used as the grade dialog's DismissHasCheckedListener. onProcessCheck does nothing, and a
    // successful change redraws the grade label.
    class SettingDismissListener(private val trainSettingFragment: TrainSettingFragment) :
        SwitchGradeDialog.DismissHasCheckedListener {
        override fun onProcessCheck() {
        }

        override fun onSuccess() {
            trainSettingFragment.updateGradeText()
        }
    }

    // Maps the stored grade to a label; any unknown value, including none, shows the easy level,
    // so "middle" gives level_normal and "expert" gives level_easy.
    private fun updateGradeText() {
        tv_train_grade.text =
            when (UserConfig.getUserInfo().grade) {
                "junior" -> getString(R.string.level_easy)
                "middle" -> getString(R.string.level_normal)
                "senior" -> getString(R.string.level_high)
                else -> getString(R.string.level_easy)
            }
    }
}
