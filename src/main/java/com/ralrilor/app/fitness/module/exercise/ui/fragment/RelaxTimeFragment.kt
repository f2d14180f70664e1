/*
 * Shows the rest period between the exercises of a course, in a fragment hosted by
 * ExerciseActivity. On setup it takes the shared ExerciseViewModel and sound player from that
 * activity, plays the rest voice clip and saves a training record for the action at navArgs.item -
 * 1. It then runs a chronometer that counts remainingSeconds down and pops the back stack at zero.
 * Its observer of the course list fills in the action at navArgs.item. Back press and the toolbar
 * stop the countdown and open the interrupt screen, and the lifecycle callbacks stop or restart
 * the chronometer and the icon animation.
 */
package com.ralrilor.app.fitness.module.exercise.ui.fragment

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseFragment
import com.ralrilor.app.fitness.module.exercise.ui.ExerciseActivity
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.Action
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.CourseListEntity
import com.ralrilor.app.fitness.module.exercise.vm.ExerciseViewModel
import com.ralrilor.app.fitness.utils.LogEventConstant
import app.analytics.EventLogger
import app.player.VideoPlayer
import app.share.nav.ActionRelaxTimeToInterruptFragment
import app.share.nav.RelaxTimeFragmentArgs
import com.ralrilor.app.fitness.media.image.ActionImageLoader
import com.ralrilor.app.fitness.module.common.ext.isNetworkAvailable
import com.ralrilor.app.fitness.module.common.ext.setFullScreen
import com.ralrilor.app.fitness.module.common.ext.setOnClickListeners
import com.ralrilor.app.fitness.arms.utils.formatTime
import kotlinx.android.synthetic.main.fragment_half_time.*

class RelaxTimeFragment : BaseFragment() {
    // Builds the navigation args from the arguments bundle on first access, so reading navArgs
    // throws IllegalStateException if the fragment was created without arguments.
    private val navArgsLazy = NavArgsLazy(RelaxTimeFragmentArgs::class) {
        arguments
                ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    private val navArgs: RelaxTimeFragmentArgs
        get() = navArgsLazy.value
    // Rest countdown in seconds
    private var remainingSeconds = 21
    // These values are copied from the host activity in initData and only passed on to
    // saveTrainingRecords.
    private var courseId = 0
    private var courseTitle = ""
    private var courseType = ""
    private var courseUnit = ""
    private var courseLevel = ""
    private var courseCategory = ""
    private var courseTag = ""
    private var viewModel: ExerciseViewModel? = null
    private var audioPlayer: VideoPlayer? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Enabled from construction; registered with this fragment as lifecycle owner, so it only
    // intercepts back presses while the fragment is at least started.
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateToInterrupt(this@RelaxTimeFragment)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        setFullScreen(activity)
        requireActivity().onBackPressedDispatcher.addCallback(
            this@RelaxTimeFragment,
            backPressedCallback
        )
        activity?.let {
            // The cast throws ClassCastException unless the host is ExerciseActivity, which this
            // fragment needs for the view model, player and course fields.
            val exerciseActivity = it as ExerciseActivity
            viewModel = exerciseActivity.viewModel
            // Bound to viewLifecycleOwner so updates stop once the view, and its synthetic view
            // references, are destroyed.
            viewModel?.courseListData?.observe(
                viewLifecycleOwner,
                Observer<CourseListEntity> { courseEntity ->
                    updateActionList(courseEntity.actionList)
                }
            )
            audioPlayer = exerciseActivity.soundPlayer
            // The shared player is stopped first so the rest clip replaces whatever was playing
            // rather than overlapping it.
            audioPlayer?.stop()
            audioPlayer?.setUrl("asset:///" + getString(R.string.voice_reset))
            audioPlayer?.prepare()
            audioPlayer?.start()
            courseId = exerciseActivity.courseIndex
            courseTitle = exerciseActivity.trainCode
            courseType = exerciseActivity.trainName
            courseUnit = exerciseActivity.categoryCode
            courseLevel = exerciseActivity.recordId
            courseCategory = exerciseActivity.trainBackground
            courseTag = exerciseActivity.trainBanner1
            val grade = exerciseActivity.grade
            viewModel?.apply {
                saveTrainingRecords(
                    navArgs.item - 1,
                    courseId,
                    courseUnit,
                    courseTitle,
                    courseType,
                    courseLevel,
                    courseCategory,
                    courseTag,
                    grade
                )
            }
        }
        // The displayed text comes from the tick listener, not from this base, which only starts
        // the chronometer's own clock.
        tv_countdown.base = SystemClock.elapsedRealtime()
        tv_countdown.onChronometerTickListener = Chronometer.OnChronometerTickListener {
            // Decrements once per tick, about once a second: starting at 21, the first tick shows
            // 20 and the 21st tick reaches 0 and leaves this screen.
            remainingSeconds--
            if (remainingSeconds > 0) {
                tv_countdown?.text = remainingSeconds.formatTime()
            } else {
                tv_countdown?.text = 0.formatTime()
                // Popping returns to the previous destination, which continues the course after
                // the rest.
                this@RelaxTimeFragment.findNavController().popBackStack()
            }
        }
        tv_countdown.start()
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_half_time,
            container,
            false
        )
    }

    override fun onLazyClick() = setOnClickListeners(
        toolbar,
        tv_skip,
        tv_add
    ) { view ->
        when (view.id) {
            R.id.toolbar -> {
                navigateToInterrupt(this)
            }
            // Extends the rest without resetting the chronometer; with 5 seconds left, the next
            // tick shows 14.
            R.id.tv_add -> remainingSeconds += 10
            R.id.tv_skip -> {
                // Skipping logs the jump event, then leaves the same way as reaching zero.
                EventLogger.apply {
                    onEvent(LogEventConstant.click_course_detail_jump)
                }
                this@RelaxTimeFragment.findNavController().popBackStack()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Hidden fragments keep their state but stop ticking, so remainingSeconds freezes
            // until shown again.
            tv_countdown?.stop()
        } else {
            tv_countdown?.start()
        }
    }

    override fun onPause() {
        super.onPause()
        tv_countdown?.stop()
        iv_icon?.pauseAnimation()
    }

    private fun updateActionList(data: List<Action>?) {
        // getString and the context-based loaders need an attached fragment, so late LiveData
        // deliveries are ignored.
        if (!isAdded) {
            return
        }
        // The index must lie inside the list; with 5 actions and item 2, progress becomes 2 of 5
        // and data[2] is shown, while item 5 returns without changes.
        navArgs.item.let { actionIndex ->
            if (data.isNullOrEmpty() || data.size <= actionIndex) {
                return
            } else {
                exercise_progress?.maxProgress = data.size
                exercise_progress?.currentProgress = actionIndex
                val action = data[actionIndex]
                tv_next_step?.text = getString(R.string.ht_rest_next, action.actionName)
                tv_name?.text = action.actionName
                // The action image is loaded only when a network is available; otherwise iv_icon
                // keeps its current content.
                if (isNetworkAvailable(context)) {
                    context?.let {
                        ActionImageLoader.loadActionImage(it, iv_icon, action, true)
                    }
                }
                // Types 1 and 2 show value as a formatted time, types 3 and 4 as a count like x12,
                // and any other type leaves tv_time unchanged.
                when (action.valueType) {
                    1, 2 -> {
                        tv_time?.text = action.value.formatTime()
                    }
                    3, 4 -> {
                        tv_time?.text = "x${action.value}"
                    }
                }
            }

        }
    }

    private fun navigateToInterrupt(fragment: RelaxTimeFragment) {
        fragment.apply {
            tv_countdown?.stop()
            EventLogger.apply {
                onEvent(LogEventConstant.page_course_detail_exit)
            }
            iv_icon?.pauseAnimation()
            // The from argument this screen received is passed on to the interrupt screen.
            val direction = ActionRelaxTimeToInterruptFragment().setFrom(navArgs.from)
            val controller = findNavController()
            // Only navigate while the current destination still offers this action
            if (controller.currentDestination?.getAction(direction.actionId) != null) {
                controller.navigate(direction.actionId, direction.arguments, null)
            }
        }
    }

    // Restarts the countdown and icon animation that onPause stopped.
    override fun onResume() {
        super.onResume()
        tv_countdown?.start()
        iv_icon?.resumeAnimation()
    }
}
