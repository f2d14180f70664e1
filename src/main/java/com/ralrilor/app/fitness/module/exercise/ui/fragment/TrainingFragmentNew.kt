/*
 * Runs one exercise session screen. It shows the action at currentIndex of the course list that
 * the host ExerciseActivity's view model emits, plays that action's audio queue, and either runs
 * its timer or shows its repetition count. From there it moves on to a rest screen, an interrupt
 * screen or the finish activity. Data enters through the courseListData observer set up in
 * initData, which calls bindCourse; bindCourse fills the views and the detail sheet, builds the
 * audio playlist and starts the sound player with this fragment as its callback. The timer starts
 * when onPlayFinished fires or the countdown in startCountdown ends, in both cases only while the
 * detail sheet is hidden. The click handlers, lifecycle callbacks and updateCountdown all share
 * relaxPending, countdownRunning, currentIndex and the "start"/"pause"/"finish" tag on
 * iv_action_state.
 */
package com.ralrilor.app.fitness.module.exercise.ui.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseFragment
import com.ralrilor.app.fitness.module.exercise.ui.ExerciseActivity
import com.ralrilor.app.fitness.module.exercise.ui.TrainingFinishActivity
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.Action
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.CourseListEntity
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity
import com.ralrilor.app.fitness.module.exercise.ui.widget.HorizontalNodeProgress
import com.ralrilor.app.fitness.module.exercise.ui.widget.StrokeTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ralrilor.app.fitness.module.exercise.vm.ExerciseViewModel
import com.nox.fitness.weight.loss.workout.R as AppR
import app.analytics.EventLogger
import com.ralrilor.app.fitness.media.image.ActionImageLoader
import com.ralrilor.app.fitness.arms.db.DatabaseHolder
import app.player.VideoPlayer
import app.player.base.BasePlayer
import app.store.query.CurrentUserCourseFilter
import app.splash.animation.CoroutineUtils
import app.action.list.item.EssentialsAdapter
import app.share.adapter.PartShareAdapter
import app.share.adapter.TipsShareAdapter
import com.ralrilor.app.fitness.module.exercise.resource.ActionResourceManager
import app.share.nav.ActionTrainingToInterruptFragment
import app.share.nav.ActionTrainingToRelaxTimeFragment
import app.share.nav.TrainingTickListener
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.TimeUtils
import com.ralrilor.app.fitness.arms.utils.DateUtils
import java.io.File

class TrainingFragmentNew : BaseFragment(), BasePlayer.PlayerCallback {

    /**
     * Lazy cache of views looked up by id for findChildView. A lookup that found nothing is stored
     * as null and retried on the next call. It is cleared in onDestroyView so views of a destroyed
     * hierarchy are not handed out again.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Holds the activity's soundPlayer. It plays the per-action audio playlist built in bindCourse
     * and reports back through this fragment's PlayerCallback methods.
     */
    private var actionPlayer: VideoPlayer? = null

    /**
     * Holds the activity's trainBgPlayer. Its mute state is what the voice icon shows, and it is
     * started and paused together with the timer.
     */
    private var voicePlayer: VideoPlayer? = null

    private var viewModel: ExerciseViewModel? = null

    /**
     * Index into the course's actionList of the action on screen. It is taken from the activity's
     * position only while actionCount is still 0. After that it is moved by the previous and
     * start/stop controls and by updateCountdown.
     */
    private var currentIndex = 0

    /**
     * Size of the bound action list. It stays 0 until bindCourse first succeeds, which initData
     * uses to tell a first creation from a rebuilt view.
     */
    private var actionCount = 0

    /**
     * Set when startCountdown begins and cleared at the end of each successful bindCourse. While
     * set, the resume paths also restart the countdown view, and closing the sheet may restart the
     * timer.
     */
    private var countdownRunning = false
    /**
     * True from leaving for the rest screen (or stepping back) until the next bindCourse. While
     * set, onResume, onPause and pauseTraining leave the players alone, and resumeTraining rebinds
     * instead of resuming.
     */
    private var relaxPending = false
    /**
     * Behavior of the ll_essential_action detail panel. Its state (5 hidden, 3 expanded) decides
     * whether the timer may start and what the start/stop control does.
     */
    private var sheetBehavior: BottomSheetBehavior<LinearLayout>? = null

    /**
     * Public field set to the value of each timed action (types 1 and 2) when it is bound.
     * Count-type actions leave the previous value in place.
     */
    @JvmField
    var lastActionValue = 0
    /**
     * The detail-panel adapters are created on the first bind that reaches them and after that
     * only receive new data, so one instance serves every action of the session.
     */
    private var introduceAdapter: TipsShareAdapter? = null
    private var hintAdapter: TipsShareAdapter? = null
    private var errorAdapter: TipsShareAdapter? = null
    private var partAdapter: PartShareAdapter? = null
    private var mainPointAdapter: EssentialsAdapter? = null
    /**
     * The action on screen. It is a blank Action until the first bind, and after a count action is
     * finished it still points at that action until bindCourse runs for the next index.
     */
    private var currentAction: Action = Action()

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(AppR.layout.fragment_training, container, false)
    }

    /**
     * Detaching the callback stops the shared player from calling into this fragment after its
     * views are gone. Clearing the cache drops views of the old hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        actionPlayer?.callback = null
        viewCache?.clear()
    }

    override fun initData(savedInstanceState: Bundle?) {
        val mActivity=activity
        CoroutineUtils.setupWindow(mActivity)
        requireView().findViewById<ImageView>(R.id.iv_back).setColorFilter(resources?.getColor(
            AppR.color.color_C1C5D9
        )!!)
        // Registered with this fragment as lifecycle owner, so the back handling is active only
        // while the fragment is at least started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
        // The detail panel must be a direct child of a CoordinatorLayout that carries a
        // BottomSheetBehavior. Otherwise require throws IllegalArgumentException with the messages
        // below and the screen cannot start.
        val params = requireView().findViewById<View>(R.id.ll_essential_action).layoutParams
        require(params is CoordinatorLayout.LayoutParams) { "The view is not a child of CoordinatorLayout" }
        val behavior = (params as CoordinatorLayout.LayoutParams).behavior
        require(behavior is BottomSheetBehavior<*>) { "The view is not associated with BottomSheetBehavior" }
        sheetBehavior = behavior as BottomSheetBehavior<LinearLayout>
        // addBottomSheetCallback keeps the same callback from being registered twice on one behavior.
        sheetBehavior!!.addBottomSheetCallback(sheetCallback)
        // Hideable must be on before the state can be set to hidden on the next line.
        sheetBehavior!!.setHideable(true)
        // 5：详情面板隐藏
        sheetBehavior!!.state = 5
        // The cast assumes the host is ExerciseActivity. Players, view model and course
        // identifiers all come from it.
        if (activity != null) {
            val exerciseActivity = activity as ExerciseActivity
            viewModel = exerciseActivity.viewModel
            actionPlayer = exerciseActivity.soundPlayer
            voicePlayer = exerciseActivity.trainBgPlayer
            val trainCode = exerciseActivity.trainCode
            val recordId = exerciseActivity.recordId
            val restart = exerciseActivity.restart
            val courseCode = exerciseActivity.courseCode
            // The host replaces this view on the way to the rest and interrupt screens and builds it anew on return: the action reached stays.
            if (actionCount == 0) currentIndex = exerciseActivity.position
            if (viewModel != null) {
                val startTime: Long
                // Unless restarting, the filter looks for a record from today that matches the
                // current user, record, train and course and still has fewer finished actions than
                // actionCount. For example, actionCount 10 with 4 entries in actionList counts as
                // unfinished. The first match's date becomes the start time, so a resumed session
                // keeps its original start; with no match the start is now.
                if (!restart) {
                    val boxStore = DatabaseHolder.boxStore
                    val trainCourseDao = boxStore?.boxFor(TrainCourseEntity::class.java)
                    var localTrainRecords = trainCourseDao?.all?.filter { CurrentUserCourseFilter.instance.keep(it) }
                    localTrainRecords = localTrainRecords?.filter { it.recordId == recordId && it.trainCode == trainCode }
                    localTrainRecords = localTrainRecords?.filter { it.courseCode == courseCode && TimeUtils.isToday(it.date) && it.actionCount > it.actionList.size }
                    startTime = if (!localTrainRecords.isNullOrEmpty()) {
                        localTrainRecords[0].date
                    } else {
                        System.currentTimeMillis()
                    }
                } else {
                    startTime = System.currentTimeMillis()
                }
                // The start time is written before the observer below is registered, so it is in
                // place when the first bind happens.
                viewModel!!.exerciseRepository.startTime = startTime
            }
            // The observer is tied to the fragment's view lifecycle, and every emission rebinds the
            // action at currentIndex. The cast requires a non-null CourseListEntity.
            viewModel?.courseListData?.observe(viewLifecycleOwner) { data: Any? -> bindCourse(data as CourseListEntity) }
        }
    }

    /**
     * Registered in initData, but both hooks are empty; the sheet state is read directly wherever
     * it matters.
     */
    private val sheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {}
        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * Binds the action at currentIndex: progress bar, timer or count display, detail lists,
     * animation and audio playlist, and then starts the sound player. It clears relaxPending on
     * every call past the isAdded check. It does nothing more when the list is null or empty or
     * when currentIndex is past its end, for example with 5 actions and currentIndex 5.
     */
    private fun bindCourse(course: CourseListEntity) {
        if (!isAdded) return
        relaxPending = false
        val action_values = course.actionList
        if (!action_values.isNullOrEmpty() && currentIndex < action_values.size) {
            actionCount = action_values.size
            requireView().findViewById<HorizontalNodeProgress>(R.id.exercise_progress).setMaxProgress(actionCount)
            requireView().findViewById<HorizontalNodeProgress>(R.id.exercise_progress).setCurrentProgress(currentIndex)

            currentAction = action_values[currentIndex]
            // Start/stop stays disabled until the audio finishes (onPlayFinished), the countdown
            // ends, or the detail sheet is opened.
            requireView().findViewById<FrameLayout>(R.id.fl_start_stop).isEnabled = false
            requireView().findViewById<ImageView>(R.id.iv_previous).visibility = if(currentIndex == 0) View.INVISIBLE else View.VISIBLE
            // Every type gets a fresh base and tick listener here; the count branches below remove
            // the listener again and stop the chronometer.
            requireView().findViewById<Chronometer>(R.id.tv_time_count).base = SystemClock.elapsedRealtime()
            requireView().findViewById<Chronometer>(R.id.tv_time_count).onChronometerTickListener = TrainingTickListener(this)
            requireView().findViewById<TextView>(R.id.tv_action_name)?.text = currentAction.actionName

            val value = currentAction.value
            val action_type = currentAction.valueType
            // Types 1 and 2 show a formatted time, and type 2 adds an each-side line with half the
            // value (30 gives 15). Types 3 and 4 stop the chronometer, show "X" plus the value and
            // tag the icon "finish"; type 4 adds the each-side count. Integer division drops the
            // remainder, so 25 gives 12. Any other type leaves these views as they were.
            when (action_type) {
                1 -> {
                    requireView().findViewById<TextView>(R.id.tv_each_side).visibility = View.GONE
                    val timeBuilder = DateUtils.formatTime(currentAction.value)
                    requireView().findViewById<Chronometer>(R.id.tv_time_count).text = timeBuilder
                }
                2 -> {
                    requireView().findViewById<TextView>(R.id.tv_each_side).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_each_side).text = getString(
                        AppR.string.action_each_side_time,
                        currentAction.value / 2
                    )
                    val timeBuilder = DateUtils.formatTime(currentAction.value)
                    requireView().findViewById<Chronometer>(R.id.tv_time_count).text = timeBuilder
                }
                3 -> {
                    requireView().findViewById<ImageView>(R.id.iv_action_state).setTag("finish")
                    requireView().findViewById<Chronometer>(R.id.tv_time_count).onChronometerTickListener = null
                    requireView().findViewById<Chronometer>(R.id.tv_time_count).stop()
                    requireView().findViewById<ImageView>(R.id.iv_action_state).setImageResource(AppR.drawable.icon_step_finish)
                    requireView().findViewById<TextView>(R.id.tv_each_side).visibility = View.GONE
                    requireView().findViewById<Chronometer>(R.id.tv_time_count).text = "X$value"
                }
                4 -> {
                    requireView().findViewById<Chronometer>(R.id.tv_time_count).onChronometerTickListener = null
                    requireView().findViewById<Chronometer>(R.id.tv_time_count).stop()
                    requireView().findViewById<ImageView>(R.id.iv_action_state).setTag("finish")
                    requireView().findViewById<ImageView>(R.id.iv_action_state).setImageResource(AppR.drawable.icon_step_finish)
                    requireView().findViewById<TextView>(R.id.tv_each_side).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_each_side).text = getString(
                        AppR.string.action_each_side_count,
                        currentAction.value / 2
                    )
                    requireView().findViewById<Chronometer>(R.id.tv_time_count).text = "X$value"
                }
            }
            // 只有计时类动作回到暂停状态
            if (action_type == 1 || action_type == 2) {
                // Only timed actions reset the icon to the start image with tag "pause"; the
                // start/stop toggle reads that tag later.
                lastActionValue = value
                requireView().findViewById<ImageView>(R.id.iv_action_state).setTag("pause")
                requireView().findViewById<ImageView>(R.id.iv_action_state).setImageResource(AppR.drawable.icon_step_start)
            }
            // Called with false, so the icon is only refreshed from the background player's mute
            // state and nothing is toggled.
            updateVoiceIcon(false)


            //mainPoint
            val mainPoint = currentAction.mainPoints
            // When an action has no entries for a section, its heading and list are hidden, and
            // the adapter keeps the previous action's data out of sight.
            if (mainPointAdapter == null) {
                mainPointAdapter = EssentialsAdapter()
                requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mainPointAdapter
            }
            requireView().findViewById<TextView>(R.id.tv_title).visibility =
                if (!mainPoint.isNullOrEmpty()) View.VISIBLE else View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility =
                if (!mainPoint.isNullOrEmpty()) View.VISIBLE else View.GONE
            if (!mainPoint.isNullOrEmpty()) mainPointAdapter?.setNewInstance(mainPoint as MutableList<Any>)
            if (introduceAdapter ==null) {
                introduceAdapter = TipsShareAdapter()
                requireView().findViewById<RecyclerView>(R.id.rv_introduce).setAdapter(introduceAdapter)

            }
            val introduce = currentAction.introduction
            requireView().findViewById<TextView>(R.id.tv_introduce).visibility = if(introduce?.isNotEmpty() == true) View.VISIBLE else View.GONE
            requireView().findViewById<RecyclerView>(R.id.rv_introduce).visibility = if(introduce?.isNotEmpty() == true) View.VISIBLE else View.GONE
            // Each line of the text becomes one list item, so "a\nb" yields two entries; the same
            // split is used for tips and faqs.
            if (!introduce.isNullOrEmpty()) introduceAdapter?.setNewInstance(introduce.split("\n").toList() as MutableList<Any>)
            if (hintAdapter==null) {
                hintAdapter = TipsShareAdapter()
                requireView().findViewById<RecyclerView>(R.id.rv_hint).setAdapter(hintAdapter)
            }
            val tips = currentAction.tips
            requireView().findViewById<TextView>(R.id.tv_hint).visibility = if(tips?.isNotEmpty() == true) View.VISIBLE else View.GONE
            requireView().findViewById<RecyclerView>(R.id.rv_hint).visibility = if(tips?.isNotEmpty() == true) View.VISIBLE else View.GONE
            if (!tips.isNullOrEmpty()) hintAdapter?.setNewInstance(tips.split("\n").toList() as MutableList<Any>)
            if ( errorAdapter==null) {
                errorAdapter = TipsShareAdapter()
                requireView().findViewById<RecyclerView>(R.id.rv_error).setAdapter(errorAdapter)
            }
            val faqs = currentAction.faqs
            requireView().findViewById<TextView>(R.id.tv_error).visibility = if(faqs?.isNotEmpty() == true) View.VISIBLE else View.GONE
            requireView().findViewById<RecyclerView>(R.id.rv_error).visibility = if(faqs?.isNotEmpty() == true) View.VISIBLE else View.GONE
            if (!faqs.isNullOrEmpty()) errorAdapter?.setNewInstance(faqs.split("\n").toList() as MutableList<Any>)
            val parts = currentAction.trainingSites
            // Training sites use a two-column grid. The layout manager and adapter are attached
            // once, with the first action that has any sites.
            if (!parts.isNullOrEmpty()) {
                if (partAdapter==null) {
                    partAdapter = PartShareAdapter()
                    val layoutManager = GridLayoutManager(context, 2)
                    requireView().findViewById<RecyclerView>(R.id.rv_part).layoutManager = layoutManager
                    requireView().findViewById<RecyclerView>(R.id.rv_part).adapter = partAdapter
                }
                requireView().findViewById<TextView>(R.id.tv_part).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.rv_part).visibility = View.VISIBLE
                partAdapter?.setNewInstance(parts as MutableList<Any>)
            } else {
                requireView().findViewById<TextView>(R.id.tv_part).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.rv_part).visibility = View.GONE
            }
            // Requests the animation with is_immediately true, which only happens when the network
            // check passes.
            loadActionMedia(currentAction, true)
            // 播放列表：动作音频、固定音频，有描述音频时再加提示音频和描述音频
            val soundUrlList: MutableList<String> = ArrayList()
            val resourceDir = ActionResourceManager.getResourceDir()
            // An exception while building or checking a path skips that entry. The default audio
            // is always added, so the list is never empty. For example, with no action audio but a
            // description audio present, the order is default, description intro, description.
            try {
                val audioFile = File(resourceDir, currentAction.audio.local)
                if (audioFile.exists()) {
                    soundUrlList.add(audioFile.absolutePath)
                }
            } catch (ignore: Exception) {
            }

            soundUrlList.add(ActionResourceManager.defaultAudioPath)
            try {
                val descFile = File(resourceDir, currentAction.descAudio.local)
                if (descFile.exists()) {
                    soundUrlList.add(ActionResourceManager.descIntroAudioPath)
                    soundUrlList.add(descFile.absolutePath)
                }
            } catch (ignore: Exception) {
            }
            // Stops the previous playlist before its source is replaced.
            actionPlayer?.stop()
            val player = actionPlayer
            if (player != null) {
                var mediaSource: ConcatenatingMediaSource? = null
                val sourceHelper = player.mediaSourceHelper
                // Any custom headers on the helper are cleared first. Each path then becomes a
                // progressive source with the path as cache key and tag, concatenated in list
                // order. Without a source helper the player's source is set to null.
                if (sourceHelper != null) {
                    val dataSourceFactory = sourceHelper.createDataSourceFactory()
                    if (sourceHelper.headers != null) {
                        sourceHelper.updateHeaders(null)
                    }
                    mediaSource = ConcatenatingMediaSource()
                    for (url in soundUrlList) {
                        val uri = Uri.parse(url)
                        mediaSource.addMediaSource(
                            ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory())
                                .createMediaSource(MediaItem.Builder().setUri(uri).setCustomCacheKey(url).setTag(url).build())
                        )
                    }
                }
                player.mediaSource = mediaSource
            }
            // The callback is set again on every bind, because onPlayFinished and the countdown
            // end detach it once the timer starts.
            actionPlayer?.callback = this
            actionPlayer?.prepare()
            actionPlayer?.start()
            // A newly bound action has no countdown running until startCountdown is called.
            countdownRunning = false
        }
    }

    /**
     * 根据背景音播放器的静音状态更新声音图标
     * 由声音图标触发时切换静音状态，两个播放器保持一致
     *
     * @param is_from_sheet 是否由点击声音图标触发
     */
    fun updateVoiceIcon(is_from_sheet: Boolean) {
        if (voicePlayer != null || actionPlayer != null) {
            if (is_from_sheet) {
                // A missing background player counts as unmuted, so the tap mutes both players.
                // Only muting is logged to analytics.
                if (voicePlayer == null || !voicePlayer!!.isMuted) {
                    voicePlayer?.isMuted = true
                    actionPlayer?.isMuted = true
                    requireView().findViewById<ImageView>(R.id.iv_voice)?.setImageResource(AppR.drawable.icon_action_mute)
                    EventLogger.firebaseAnalytics?.logEvent("click_course_detail_close_voice", null)
                } else {
                    voicePlayer?.isMuted = false
                    actionPlayer?.isMuted = false
                    requireView().findViewById<ImageView>(R.id.iv_voice)?.setImageResource(AppR.drawable.icon_action_voice)
                }
            } else {
                if (voicePlayer!!.isMuted) {
                    requireView().findViewById<ImageView>(R.id.iv_voice)?.setImageResource(AppR.drawable.icon_action_mute)
                } else {
                    requireView().findViewById<ImageView>(R.id.iv_voice)?.setImageResource(AppR.drawable.icon_action_voice)
                }
            }
        }
    }

    /**
     * Called when the sound player's playlist ends. It acts only while the sheet is hidden (state
     * 5): it records lastActionTime, detaches the callback so no later completion restarts the
     * timer, starts the timer and enables start/stop. With the sheet open nothing changes.
     */
    override fun onPlayFinished() {
        if(!isAdded) return
        if (sheetBehavior!!.state == 5) {
            System.currentTimeMillis()
            if (viewModel != null) {
                val lastActionTime = System.currentTimeMillis()
                viewModel!!.exerciseRepository.lastActionTime = lastActionTime
            }
            actionPlayer?.callback = null
            toggleActionTimer(true)
            requireView().findViewById<FrameLayout>(R.id.fl_start_stop).isEnabled = true
        }
    }

    override fun onResume() {
        super.onResume()
        // While relaxPending is set, the screen is handing over to the rest screen, so the players
        // and countdown are left untouched.
        if(!relaxPending) {
            actionPlayer?.start()
            if (countdownRunning) {
                requireView().findViewById<StrokeTextView>(R.id.tv_countdown).start()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Same guard as onResume, so leaving for the rest screen does not pause audio that the
        // next bind will replace anyway.
        if(!relaxPending) {
            actionPlayer?.pause()
            requireView().findViewById<StrokeTextView>(R.id.tv_countdown).stop()
        }
    }

    fun resumeTraining() {
        // With relaxPending set, another observer is registered so the list is bound again at the
        // current currentIndex; stepping back relies on this. Otherwise audio and animation
        // resume, the timer resumes only if the sheet is hidden, and the countdown resumes if it
        // had started.
        if(relaxPending) {
            viewModel?.courseListData?.observe(viewLifecycleOwner) { data: Any? -> bindCourse(data as CourseListEntity) }
        } else {
            actionPlayer?.start()
            requireView().findViewById<LottieAnimationView>(R.id.gif_action).resumeAnimation()
            if (isSheetCollapsedState(sheetBehavior!!.state)) {
                toggleActionTimer(true)
            }
            if (countdownRunning) {
                requireView().findViewById<StrokeTextView>(R.id.tv_countdown).start()
            }
        }
    }

    fun pauseTraining() {
        if(!relaxPending) {
            actionPlayer?.pause()
            requireView().findViewById<StrokeTextView>(R.id.tv_countdown).stop()
        }
    }

    /**
     * Hiding and showing the fragment pauses and resumes the session through the same paths the
     * controls use.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            pauseTraining()
        } else {
            resumeTraining()
        }
    }

    /**
     * Saves the session records up to currentIndex through the view model, then opens
     * TrainingFinishActivity with the course identifiers as extras. It does not finish the host;
     * both shown callers call activity?.finish() right after.
     */
    fun finishTraining() {
        if (activity == null){
            return
         }
        val exerciseActivity = activity as ExerciseActivity
        val courseIndex = exerciseActivity.courseIndex
        val trainCode = exerciseActivity.trainCode
        val trainName = exerciseActivity.trainName
        val recordId = exerciseActivity.recordId
        val courseCode = exerciseActivity.courseCode
        val categoryCode = exerciseActivity.categoryCode
        val fromPageCode = exerciseActivity.fromPageCode
        val trainBackgroun = exerciseActivity.trainBackground
        val trainBanner = exerciseActivity.trainBanner1
        val grade = exerciseActivity.grade
        viewModel?.saveTrainingRecords(
            currentIndex, courseIndex, categoryCode, trainCode, trainName, recordId,
            trainBackgroun, trainBanner, grade
        )
        val intent = Intent(activity, TrainingFinishActivity::class.java)
        intent.putExtra("courseIndex", courseIndex)
        intent.putExtra("courseCode", courseCode)
        intent.putExtra("trainCode", trainCode)
        intent.putExtra("recordId", recordId)
        intent.putExtra("grade", grade)
        intent.putExtra("categoryCode", categoryCode)
        intent.putExtra("fromPageCode", fromPageCode)
        val currentActivity = activity as ExerciseActivity?
        if (currentActivity != null) {
            intent.putExtra("discoveryCode", currentActivity.discoveryCode)
        }
        startActivity(intent)
    }

    /**
     * Enabled from creation, so every back press goes to the interrupt screen instead of leaving
     * the activity.
     */
    private val backPressCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            exitCourse(this@TrainingFragmentNew)
        }
    }

    /**
     * Logs the exit, freezes animation and timer, and opens the interrupt screen with currentIndex
     * as "index". Navigation happens only when the current destination defines that action, so a
     * repeated call after the destination has changed does nothing.
     */
    private fun exitCourse(fragment: TrainingFragmentNew) {
        EventLogger.firebaseAnalytics?.logEvent("page_course_detail_exit", null)
        requireView().findViewById<LottieAnimationView>(R.id.gif_action)?.pauseAnimation()
        requireView().findViewById<Chronometer>(R.id.tv_time_count).stop()
        val action = ActionTrainingToInterruptFragment()
        action.argumentsMap["index"] = currentIndex
        val navController = NavHostFragment.findNavController(fragment)
        val currentDestination = navController.currentDestination
        if (currentDestination != null && currentDestination.getAction(action.actionId) != null) {
            navController.navigate(action.actionId, action.arguments, null)
        }
    }

    override fun onLazyClick() {
        // A single handler serves all six controls, switching on the view id.
        CoroutineUtils.setClickListeners(
            arrayOf<View>(
                requireView().findViewById<ImageView>(R.id.iv_voice),
                requireView().findViewById<ImageView>(R.id.iv_details),
                requireView().findViewById<FrameLayout>(R.id.fl_start_stop),
                requireView().findViewById<Toolbar>(R.id.toolbar),
                requireView().findViewById<ImageView>(R.id.iv_previous),
                requireView().findViewById<ImageView>(R.id.iv_next))
        ) { view ->
                when (view.id) {
                    AppR.id.iv_voice -> updateVoiceIcon(true)
                    // When the sheet is hidden, it is opened, the chronometer is paused and
                    // start/stop is enabled so the sheet can be closed from there. Otherwise the
                    // sheet is hidden and, if the countdown had started, the timer and animation
                    // are restored from the icon tag.
                    AppR.id.iv_details -> {
                        if (isSheetCollapsedState(sheetBehavior!!.state)) {
                            sheetBehavior!!.setState(3)
                            requireView().findViewById<Chronometer>(R.id.tv_time_count).stop()
                            requireView().findViewById<FrameLayout>(R.id.fl_start_stop).isEnabled = true
                            EventLogger.firebaseAnalytics?.logEvent("click_course_detail_action_desc", null)
                        } else {
                            sheetBehavior!!.setState(5)
                            if (countdownRunning) {
                                val state = requireView().findViewById<ImageView>(R.id.iv_action_state).getTag()
                                if (state == "start") {
                                    requireView().findViewById<Chronometer>(R.id.tv_time_count).start()
                                    requireView().findViewById<LottieAnimationView>(R.id.gif_action).resumeAnimation()
                                } else if (requireView().findViewById<ImageView>(R.id.iv_action_state).getTag() == "pause") {
                                    requireView().findViewById<Chronometer>(R.id.tv_time_count).stop()
                                    requireView().findViewById<LottieAnimationView>(R.id.gif_action).pauseAnimation()
                                }
                            }
                        }
                    }
                    AppR.id.toolbar -> exitCourse(this)
                    AppR.id.iv_next -> {
                         EventLogger.firebaseAnalytics?.logEvent("click_course_detail_action_switch", null)
                        // Skipping reuses the zero-countdown path. The current action ends, and
                        // either the rest screen opens for the next one or, on the last action,
                        // the session finishes.
                        updateCountdown(0)
                    }
                    AppR.id.iv_previous -> {
                        EventLogger.firebaseAnalytics?.logEvent("click_course_detail_action_switch", null)
                        // Going back sets relaxPending so resumeTraining takes its rebind branch;
                        // bindCourse then shows the previous action and clears the flag. At index
                        // 0 nothing happens.
                        if(currentIndex > 0) {
                            currentIndex--
                            requireView().findViewById<Chronometer>(R.id.tv_time_count).stop()
                            relaxPending = true
                            resumeTraining()
                        }
                    }
                    AppR.id.fl_start_stop -> {
                        val behavior = sheetBehavior!!.state
                        // With the sheet open, the tap closes it. Before any countdown has started
                        // it only disables start/stop again. For a timed action after the
                        // countdown it starts the timer, animation and both players.
                        if (isSheetExpandeds(behavior)) {
                            sheetBehavior!!.setState(5)
                            if (!countdownRunning) {
                                requireView().findViewById<FrameLayout>(R.id.fl_start_stop).isEnabled = false
                                return@setClickListeners
                            }
                            if (currentAction.valueType != 1 && currentAction.valueType != 2) {
                                return@setClickListeners
                            }
                            requireView().findViewById<ImageView>(R.id.iv_action_state).setTag("start")
                            requireView().findViewById<Chronometer>(R.id.tv_time_count).start()
                            requireView().findViewById<ImageView>(R.id.iv_action_state).setImageResource(AppR.drawable.icon_step_pause)
                            requireView().findViewById<LottieAnimationView>(R.id.gif_action).resumeAnimation()
                            voicePlayer?.start()
                            actionPlayer?.start()
                        } else {
                            // Timed actions toggle between play and pause using the icon tag.
                            // Count actions are ended by this tap: with tag "finish" and a later
                            // action left, currentIndex advances and the rest screen opens. On the
                            // last action, or without the "finish" tag, the session is saved and
                            // the activity finishes. With 5 actions, index 3 moves to 4 and index
                            // 4 finishes.
                            if (currentIndex <= actionCount - 1) {
                                if (currentAction.valueType == 1 || currentAction.valueType == 2) {
                                    if (requireView().findViewById<ImageView>(R.id.iv_action_state).getTag() == "start") {
                                        requireView().findViewById<ImageView>(R.id.iv_action_state).setTag("pause")
                                        requireView().findViewById<Chronometer>(R.id.tv_time_count).stop()
                                        requireView().findViewById<ImageView>(R.id.iv_action_state).setImageResource(AppR.drawable.icon_step_start)
                                        requireView().findViewById<LottieAnimationView>(R.id.gif_action).pauseAnimation()
                                        voicePlayer?.pause()
                                        actionPlayer?.pause()
                                    } else {
                                        requireView().findViewById<ImageView>(R.id.iv_action_state).setTag("start")
                                        requireView().findViewById<Chronometer>(R.id.tv_time_count).start()
                                        requireView().findViewById<ImageView>(R.id.iv_action_state).setImageResource(AppR.drawable.icon_step_pause)
                                        requireView().findViewById<LottieAnimationView>(R.id.gif_action).resumeAnimation()
                                        voicePlayer?.start()
                                        actionPlayer?.start()
                                    }
                                } else {
                                    requireView().findViewById<Chronometer>(R.id.tv_time_count).stop()
                                    if (requireView().findViewById<ImageView>(R.id.iv_action_state).getTag() == "finish") {
                                        if (currentIndex < actionCount - 1) {
                                            currentIndex++
                                            navigateToRelax()
                                            requireView().findViewById<HorizontalNodeProgress>(R.id.exercise_progress).setCurrentProgress(currentIndex)
                                            // currentAction still holds the action just completed,
                                            // since bindCourse for the new index has not run yet;
                                            // its media is requested with is_immediately false.
                                            loadActionMedia(currentAction,false)
                                            return@setClickListeners
                                        }
                                    }
                                    finishTraining()
                                    activity?.finish()
                                }
                            }
                        }
                    }
                }
            }

    }

    override fun onLoadEnd() {}

    override fun onLoadStart() {}

    /**
     * 更新一组动作的倒计时秒数
     *
     * @param countDownTime 倒计时秒数
     */
    fun updateCountdown(countDownTime: Int) {
        if (isAdded) {
            // A positive value shows the remaining seconds. Zero or less clears the tick listener,
            // stops the timer, pauses audio, and then either opens the rest screen for the next
            // action or finishes the session. With 5 actions, reaching zero at index 2 moves to
            // index 3, while at index 4 it finishes.
            if (countDownTime > 0) {
                requireView().findViewById<Chronometer>(R.id.tv_time_count).text = DateUtils.formatTime(countDownTime)
            } else {
                requireView().findViewById<Chronometer>(R.id.tv_time_count).text = DateUtils.formatTime(0)
                requireView().findViewById<Chronometer>(R.id.tv_time_count).onChronometerTickListener = null
                requireView().findViewById<Chronometer>(R.id.tv_time_count).stop()
                actionPlayer?.pause()
                if (currentIndex < actionCount - 1) {
                    currentIndex++
                    navigateToRelax()
                } else {
                    finishTraining()
                    activity?.finish()
                }
            }
        }
    }

    /**
     * 列表展现收起状态
     */
    fun isSheetCollapsedState(newState: Int): Boolean {
        // True only for state 5, the hidden state, which the callers treat as the sheet being out
        // of the way.
        return newState == 5
    }

    // 3：详情面板展开
    private fun isSheetExpandeds(newState: Int):Boolean {
        return newState == 3
    }

    fun navigateToRelax() {
        // relaxPending is set before navigating, so the lifecycle callbacks fired while leaving
        // skip the players. The tick listener is removed so the old timer stops reporting.
        // currentIndex, already advanced by both callers, is passed as "item", and navigation
        // happens only if the current destination defines the action.
        relaxPending = true
        val gifImageView = requireView().findViewById<LottieAnimationView>(R.id.gif_action)
        val drawable = gifImageView.drawable
        if (drawable is LottieDrawable) {
            drawable.cancelAnimation()
        }
        requireView().findViewById<Chronometer>(R.id.tv_time_count).onChronometerTickListener = null
        val action = ActionTrainingToRelaxTimeFragment()
        action.argumentsMap["item"] = currentIndex
        val navController = NavHostFragment.findNavController(this)
        val currentDestination = navController.currentDestination
        if (currentDestination != null && currentDestination.getAction(action.actionId) != null) {
            navController.navigate(action.actionId, action.arguments, null)
        }
    }

    override fun startCountdown() {
        // Runs a three-step countdown on tv_countdown driven by chronometer ticks. Each tick shows
        // count and decrements it, and the tick after it reaches 0 shows "0", stops, hides the
        // overlay and removes the listener. At that point the timer starts only if the sheet is
        // hidden, as in onPlayFinished. countdownRunning is set even when the overlay is missing
        // and nothing else happens.
        countdownRunning = true
        var count = 3
        if (findChildView(R.id.fl_countdown) != null) {
            requireView().findViewById<StrokeTextView>(R.id.tv_countdown).setText(count.toString())
            requireView().findViewById<StrokeTextView>(R.id.tv_countdown).base = SystemClock.elapsedRealtime()
            requireView().findViewById<StrokeTextView>(R.id.tv_countdown).setOnChronometerTickListener { chronometer ->
                if (count > 0) {
                    requireView().findViewById<StrokeTextView>(R.id.tv_countdown).text = "" + count
                    count--
                } else {
                    requireView().findViewById<StrokeTextView>(R.id.tv_countdown).text = "0"
                    requireView().findViewById<StrokeTextView>(R.id.tv_countdown).stop()
                    requireView().findViewById<FrameLayout>(R.id.fl_countdown).visibility = View.GONE
                    requireView().findViewById<StrokeTextView>(R.id.tv_countdown).onChronometerTickListener = null
                    if (sheetBehavior!!.state == 5) {
                        if(viewModel != null) {
                            val startTime = System.currentTimeMillis()
                            viewModel!!.exerciseRepository.lastActionTime = startTime
                        }
                        actionPlayer?.callback = null
                        toggleActionTimer(true)
                        requireView().findViewById<FrameLayout>(R.id.fl_start_stop).isEnabled = true
                    }

                }
            }
            requireView().findViewById<StrokeTextView>(R.id.tv_countdown).start()
            requireView().findViewById<FrameLayout>(R.id.fl_countdown).visibility = View.VISIBLE
        }
    }

    fun toggleActionTimer(startTrue: Boolean) {
        // For timed types, true starts the chronometer, animation and both players and tags the
        // icon "start"; false does the reverse and tags it "pause". For types 3 and 4 only the
        // animation is resumed, whatever the argument. Any other type is ignored.
        val value_type = currentAction.valueType
        if (value_type == 1 || value_type == 2) {
            if (startTrue) {
                requireView().findViewById<Chronometer>(R.id.tv_time_count).start()
                    requireView().findViewById<ImageView>(R.id.iv_action_state).setTag("start")
                    requireView().findViewById<ImageView>(R.id.iv_action_state).setImageResource(AppR.drawable.icon_step_pause)
                    requireView().findViewById<LottieAnimationView>(R.id.gif_action).resumeAnimation()
                    voicePlayer?.start()
                    actionPlayer?.start()

            } else {

                    requireView().findViewById<Chronometer>(R.id.tv_time_count).stop()
                    requireView().findViewById<ImageView>(R.id.iv_action_state).setTag("pause")
                    requireView().findViewById<ImageView>(R.id.iv_action_state).setImageResource(AppR.drawable.icon_step_start)
                    requireView().findViewById<LottieAnimationView>(R.id.gif_action).pauseAnimation()
                    voicePlayer?.pause()
                    actionPlayer?.pause()
            }
        } else if (value_type == 3 || value_type == 4) {
            requireView().findViewById<LottieAnimationView>(R.id.gif_action).resumeAnimation()
        }
    }

    fun loadActionMedia(action: Action, is_immediately: Boolean) {
        // Nothing is loaded when the network check fails or no context is attached; is_immediately
        // is passed through unchanged to the loader.
        if (CoroutineUtils.checkNetwork(context)) {
            val activity: Context? = context
            if (activity != null) {
                val gifImageView = requireView().findViewById<LottieAnimationView>(R.id.gif_action)
                ActionImageLoader.load(activity, gifImageView, action, is_immediately)
            }
        }
    }

    fun findChildView(viewId: Int): View? {
        // Used by startCountdown to check that the countdown overlay exists. It returns null once
        // the fragment has no view, without caching that result.
        if (viewCache == null) viewCache = HashMap()
        var childView = viewCache!![viewId]
        if (childView == null) {
            val rootView = view ?: return null
            childView = rootView.findViewById(viewId)
            viewCache!![viewId] = childView
        }
        return childView
    }
}
