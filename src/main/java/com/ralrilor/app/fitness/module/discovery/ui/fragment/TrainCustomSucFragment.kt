/*
 * Shows a spinning pointer while a training plan is saved and calendar reminders are added, then
 * opens TrainCustomizedActivity with the host's trainId and finishes the host. initData takes the
 * activity-scoped view model and launches two child jobs in lifecycleScope. It then starts a
 * one-second rotation whose end listener restarts it until both jobs are complete. addCalendar
 * turns the reminder settings and training days into event start times and passes them to
 * insertCalendarEvents.
 */
package com.ralrilor.app.fitness.module.discovery.ui.fragment

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.TimeUtils
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseFragment
import com.ralrilor.app.fitness.module.discovery.ui.TrainCustomizedActivity
import com.ralrilor.app.fitness.module.discovery.ui.TrainNotCustomActivity
import com.ralrilor.app.fitness.module.discovery.vm.TrainNotCustomViewModel
import com.ralrilor.app.fitness.module.common.ext.isActivityAlive
import app.fitness.base.common.feature.calendar.util.getCalendarId as getCalendarAccountId
import app.fitness.base.common.feature.calendar.util.getCalendarEventTitle as getCalendarEventId
import app.fitness.base.common.feature.calendar.util.insertCalendarEvents as addCalendarEvents
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.DecimalFormat

/**
 * 计划生成成功
 */
class TrainCustomSucFragment : BaseFragment() {
    /**
     * Kept as a field so the end listener can restart the same animator.
     */
    private lateinit var animate: ViewPropertyAnimator

    override fun initView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(com.nox.fitness.weight.loss.workout.R.layout.fragment_train_custom_suc, container, false)
    }

    /**
     * Scoped to the host activity, so it shares state with it; if it stays null, both jobs do
     * nothing.
     */
    private var viewModel: TrainNotCustomViewModel? = null
    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun initData(savedInstanceState: Bundle?) {
        activity?.let {
            viewModel = ViewModelProvider(it).get(TrainNotCustomViewModel::class.java)
        }

        // lifecycleScope dispatches on Main.immediate, so when initData runs on the main thread
        // both jobs are assigned before the listener below can read them.
        lifecycleScope.launch {
            addPlanJob = launch {
                viewModel?.addTrainPlan()
            }

            // Runs alongside addPlanJob; the pointer waits for whichever of the two ends last.
            addCalendarJob = launch {
                if (requireActivity().isActivityAlive()) {
                    // The doNext callback is empty, so this job's completion does not wait for the
                    // insert callbacks.
                    addCalendar(this@TrainCustomSucFragment) {
                    }
                }
                // Runs even when the activity check above fails and the calendar step is skipped.
                viewModel?.addRemind()
            }
        }
        // Rotates the pointer to 360 degrees over 1000 ms.
        animate = requireView().findViewById<ImageView>(R.id.iv_pointer).animate().rotation(360f)
            .setDuration(1000)
        animate.setListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                // Keep spinning until both the plan and the calendar work are done
                if (addPlanJob.isCompleted && addCalendarJob.isCompleted) {
                    activity?.let {
                        val intent = Intent(it, TrainCustomizedActivity::class.java)
                        // Assumes the host is TrainNotCustomActivity; any other host makes this
                        // cast throw.
                        intent.putExtra("trainId", (it as TrainNotCustomActivity).trainId)
                        startActivity(intent)
                        it.finish()
                    }
                } else {
                    // Starts another one-second run, so the jobs are checked again once per
                    // second.
                    animate.start()
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }

        })
        animate.start()
    }

    /**
     * Assigned only in initData; reading either field before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var addPlanJob: Job
    private lateinit var addCalendarJob: Job

    companion object {
        fun addCalendar(fragment: TrainCustomSucFragment, doNext: () -> Unit) {
            // Also returns when viewModel is null, since null is not true.
            if (fragment.viewModel?.hasRemind != true) return
            fragment.context?.let { ctx ->
                getCalendarAccountId(ctx).let { accountId ->
                    if (accountId == -1) return
                    fragment.viewModel?.let { model ->
                        val remindListEntity = model.remindListEntity
                        val day = remindListEntity.day
                        val minute = DecimalFormat("00").format(remindListEntity.minute)
                        var hour = DecimalFormat("00").format(remindListEntity.hour)
                        // When day is 1, 12 is added to the hour: hour 7 and minute 5 give
                        // "19:05", otherwise "07:05".
                        if (day == 1) {
                            hour = DecimalFormat("00").format(remindListEntity.hour + 12)
                        }
                        // Joins today's local date with the padded time and parses it to epoch
                        // millis.
                        val parseTime = TimeUtils.string2Millis(
                            "${
                                TimeUtils.millis2String(System.currentTimeMillis(), "yyyy/MM/dd")
                            } $hour:$minute", "yyyy/MM/dd HH:mm"
                        )
                        val list = mutableListOf<Long>()
                        // Each entry is a day offset from today, so [0, 2] gives the time today
                        // and 172,800,000 ms later.
                        model.trainDays.forEach {
                            list.add(
                                parseTime + it * (24 * 60 * 60 * 1000L)
                            )
                        }
                        val categoryCode = model.categoryCode
                        // Both callbacks call doNext, so the caller continues whether or not the
                        // insert succeeds.
                        addCalendarEvents(
                            ctx, accountId,
                            list, categoryCode, getCalendarEventId(ctx, categoryCode), {
                                doNext()
                            }, {
                                doNext()
                            })
                    }
                }
            }
        }
    }
}
