/*
 * Shows the summary screen after a finished workout, with a list of its actions and a way to retry
 * or share it. initData registers an observer on the view model's share data, then reads the
 * course identifiers from the host CourseActivity and asks the view model to load the result. The
 * view model sends the result back through that observer to bindShareEntity, which fills the views
 * and stores the entity. shareDataToFb reads the stored entity, so sharing only works once a
 * result has been bound. The wait popup is kept in a field so it is dismissed when the view is
 * destroyed.
 */
package com.ralrilor.app.fitness.module.course.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.blankj.utilcode.util.ToastUtils
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseFragment
import com.ralrilor.app.fitness.module.course.ui.activity.CourseActivity
import com.ralrilor.app.fitness.module.course.vm.CourseShareViewModel
import com.ralrilor.app.fitness.module.exercise.ui.ExerciseActivity
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.CourseShareEntity
import com.ralrilor.app.fitness.utils.LogEventConstant
import com.ralrilor.app.fitness.utils.ShareDialogFragment
import app.analytics.EventLogger
import com.ralrilor.app.fitness.arms.mvp.view.EvaluationView
import app.share.adapter.TrainActionShareAdapter
import com.ralrilor.app.fitness.module.common.ext.isActivityAlive
import com.ralrilor.app.fitness.module.common.ext.paramsOf
import com.ralrilor.app.fitness.module.common.utils.roundOneDecimal
import com.ralrilor.app.fitness.module.common.ext.setOnLazyClickListener
import app.fitness.data.UserConfig
import java.text.DecimalFormat
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_course_share.*
import com.ralrilor.app.fitness.module.common.ext.dpToPx

class CourseShareFragment : BaseFragment(), EvaluationView {

    /**
     * Must be injected before viewModelLazy.value is first read, because the factory lambda reads
     * this field at that moment.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Copied from the host's courseIndex and printed as a whole number in the day label.
     */
    private var dayNumber: Int = 0
    private var trainCode = ""
    private var recordId = ""
    private var categoryCode = ""
    private var courseCode = ""

    /**
     * Assigned only in bindShareEntity; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCourseShareEntity: CourseShareEntity
    private var shareAdapter: TrainActionShareAdapter? = null
    /**
     * Holds the share wait popup so onDestroyView can dismiss it if it is still showing.
     */
    private var waitPopup: PopupWindow? = null

    /**
     * Creates the view model on first access from this fragment's own store, so every .value in
     * this class returns the same instance.
     */
    private val viewModelLazy = ViewModelLazy(CourseShareViewModel::class, { viewModelStore }, { viewModelFactory })

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_course_share, container, false)

    override fun initData(savedInstanceState: Bundle?) {
        // The observer is registered before the load is requested and uses viewLifecycleOwner, so
        // updates stop once the view is destroyed; a null shareEntityData skips observing
        // entirely.
        viewModelLazy.value.apply {
            // 绑定数据
            shareEntityData?.observe(viewLifecycleOwner, Observer<CourseShareEntity> { shareEntity ->
                bindShareEntity(shareEntity)
            })
        }

        activity?.let {
            // Assumes the host is CourseActivity; any other host throws ClassCastException here.
            val ty = it as CourseActivity
            trainCode = ty.trainCode
            recordId = ty.recordId
            categoryCode = ty.categoryCode
            courseCode = ty.courseCode
            dayNumber = ty.courseIndex
            // Results come back asynchronously through shareEntityData, not from this call.
            viewModelLazy.value.getResultData(courseCode, recordId, trainCode)
        }
        EventLogger.logEvent(LogEventConstant.page_train_complete)
    }

    override fun onLazyClick() {
        setOnLazyClickListener(toolbar, tv_retry, tv_share) { view ->
            when (view.id) {
                R.id.toolbar -> {
                    // finish the activity when there is nothing left to go back to
                    if (!NavHostFragment.findNavController(this).popBackStack()) {
                        activity?.finish()
                    }
                }
                R.id.tv_retry -> {
                    // 重新训练
                    logCompleteAgainClick()
                    // Restarts the same course, train and record from the first position in
                    // ExerciseActivity.
                    val intent = Intent(context, ExerciseActivity::class.java)
                    intent.putExtra("restart", true)
                    intent.putExtra("position", 0)
                    intent.putExtra("isFirstIn", false)
                    intent.putExtra("courseCode", courseCode)
                    intent.putExtra("trainCode", trainCode)
                    intent.putExtra("recordId", recordId)
                    intent.putExtra("categoryCode", categoryCode)
                    startActivity(intent)
                }
                R.id.tv_share -> shareDataToFb()
            }
        }
    }

    private fun logCompleteAgainClick() {
        val courseCode = (activity as CourseActivity).courseCode
        EventLogger.logEvent(
            LogEventConstant.click_train_complete_again,
            paramsOf("courseCode" to courseCode)
        )
    }

    private fun shareDataToFb() {
        EventLogger.logEvent(LogEventConstant.click_train_complete_share)
        val shareDialog = ShareDialogFragment()
        // A 90dp square wait indicator centred over this fragment's root view; a touch outside it
        // can dismiss it.
        val popWindow = PopupWindow().apply {
            contentView = LayoutInflater.from(this@CourseShareFragment.context).inflate(
                R.layout.pop_wait,
                null
            )
            width = 90f.dpToPx()
            height = 90f.dpToPx()
            isOutsideTouchable = true
        }
        popWindow.showAtLocation(view, Gravity.CENTER, 0, 0)
        waitPopup = popWindow
        // The first callback swaps the wait popup for the share dialog, and the second shows a
        // network-error toast.
        shareDialog.requestShareUrl(mCourseShareEntity, {
            activity?.let {
                // The callback may arrive after the user has left, so the popup is dismissed and
                // the dialog shown only while the activity is alive.
                if (it.isActivityAlive()) {
                    popWindow.dismiss()
                    shareDialog.showWithTag(activity, shareDialog.completePageTag)
                }
            }
        }, {
            activity?.apply {
                ToastUtils.showShort(getString(R.string.net_error))
                // The toast is shown in every case, but the popup is dismissed only while the
                // activity is alive.
                if (isActivityAlive()) { popWindow.dismiss() }
            }
        })
    }

    private fun bindShareEntity(shareEntity: CourseShareEntity) {
        mCourseShareEntity = shareEntity
        // Stamps the current user's id onto the entity used for sharing; this is an empty string
        // when no user info exists.
        shareEntity.uid = UserConfig.getUserInfo()?.userID ?: ""
        tv_share.isEnabled = true
        // A new adapter is built on each emission, so a repeated result replaces the list instead
        // of adding to it.
        shareAdapter = TrainActionShareAdapter().apply {
            setList(arrayListOf())
            addData(shareEntity.actionList)
        }
        recyclerView.adapter = shareAdapter
        // DecimalFormat("0") prints the day as a whole number, e.g. 12 becomes "12".
        tv_day.text = this.getString(R.string.home_item_day, DecimalFormat("0").format(dayNumber))
        tv_courseName.text = shareEntity.courseName
        val calories = shareEntity.calories.roundOneDecimal()
        // Zero or negative calories display as "0".
        if (calories > 0) {
            tv_calories.text = "$calories ${this.getString(R.string.unit_calories)}"
        } else {
            tv_calories.text = "0 ${this.getString(R.string.unit_calories)}"
        }

        // Divides by 60 before rounding, e.g. a duration of 150 becomes 2.5; non-positive results
        // display as "0".
        val duration = shareEntity.duration.toFloat().div(60).roundOneDecimal()
        if (duration > 0) {
            tv_time.text = "$duration${this.getString(R.string.unit_minute)}"
        } else {
            tv_time.text = "0${this.getString(R.string.unit_minute)}"
        }
    }

    override fun onStart() {
        super.onStart()
        // Sets a white window background each time the fragment starts.
        activity?.window?.setBackgroundDrawable(this.resources.getDrawable(R.color.white))
    }

    override fun onDestroyView() {
        // Dismisses the popup before the view goes away so it isn't left attached to a dead
        // window.
        waitPopup?.dismiss()
        waitPopup = null
        super.onDestroyView()
    }
}
