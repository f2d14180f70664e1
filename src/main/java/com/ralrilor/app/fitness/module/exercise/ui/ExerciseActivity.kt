/*
 * Hosts an exercise session. It reads the course and training details from the launching Intent
 * and asks ExerciseViewModel for the course list. Once the list arrives, it inflates the exercise
 * navigation graph into the host fragment so the training screen starts. A failed load shows an
 * error view whose refresh button repeats the same request. Two VideoPlayer instances are set up:
 * a quiet looping background track that follows onResume and onPause, and a full-volume sound
 * player without repeat. Both players are released in onDestroy, and each finish posts a
 * ParseError on the default EventBus.
 */
package com.ralrilor.app.fitness.module.exercise.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.analytics.EventLogger
import app.fitness.data.error.ParseError
import com.ralrilor.app.fitness.arms.mvp.view.EvaluationView
import app.player.VideoPlayer
import com.ralrilor.app.fitness.module.common.ext.setOnLazyClickListener
import com.blankj.utilcode.util.ToastUtils
import com.google.android.exoplayer2.Player
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.app.navigation.MainHostFragment
import com.ralrilor.app.fitness.arms.base.BaseActivity
import com.ralrilor.app.fitness.module.exercise.vm.ExerciseViewModel
import com.ralrilor.app.fitness.utils.LogEventConstant
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_exercise.*
import org.simple.eventbus.EventBus

class ExerciseActivity : BaseActivity(), EvaluationView {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created lazily through the injected factory, so viewModelFactory must be set before the
     * first access.
     */
    val exerciseViewModel: ExerciseViewModel by viewModels { viewModelFactory }
    val viewModel: ExerciseViewModel
        get() = exerciseViewModel
    var restart: Boolean=false
    var courseIndex = 0
    var position = 0
    var trainBgPlayer: VideoPlayer?=null
    var soundPlayer: VideoPlayer?=null
    var courseCode: String = ""
    var trainCode: String = ""
    var trainName: String = ""
    var recordId: String = ""
    var categoryCode: String = ""
    var discoveryCode: String = ""
    var fromPageCode: String = ""
    var trainBackground: String = ""
    var trainBanner1: String = ""
    var grade: String = ""

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.activity_exercise

    override fun initData(savedInstanceState: Bundle?) {
        // Missing extras fall back to false, 0 or an empty string, so none of these fields is
        // null.
        restart = intent.getBooleanExtra("restart", false)
        position = intent.getIntExtra("position", 0)
        courseIndex = intent.getIntExtra("courseIndex", 0)
        courseCode = intent.getStringExtra("courseCode") ?: ""
        trainCode = intent.getStringExtra("trainCode") ?: ""
        trainName = intent.getStringExtra("trainName") ?: ""
        recordId = intent.getStringExtra("recordId") ?: ""
        grade = intent.getStringExtra("grade") ?: ""
        categoryCode = intent.getStringExtra("categoryCode") ?: ""
        discoveryCode = intent.getStringExtra("discoveryCode") ?: ""
        fromPageCode = intent.getStringExtra("fromPageCode") ?: ""
        trainBackground = intent.getStringExtra("trainBackground") ?: ""
        trainBanner1 = intent.getStringExtra("trainBanner1") ?: ""



        // A loaded list builds the navigation, while an error shows the retry view; both also stop
        // the spinner.
        exerciseViewModel.courseListData?.observe(this) {
            showCourseLoaded()

        }
        exerciseViewModel.errorLiveData?.observe(this) {
            showNetError()

        }
        exerciseViewModel.loadCourseList(courseCode)



        // Background track at volume 0.2 that repeats forever; it is prepared here but started in
        // onResume.
        trainBgPlayer = VideoPlayer(this)
        trainBgPlayer?.apply {
            initPlayer()
            applyVolume(0.2f, 0.2f)
            mMediaPlayer?.setRepeatMode(Player.REPEAT_MODE_ALL)
            setUrl("asset:///train_bg.mp3")
            prepare()
        }
        soundPlayer = VideoPlayer(this)
        // Set to full volume with repeat off; no URL is given to it here.
        soundPlayer?.apply {
            initPlayer()
            applyVolume(1.0f, 1.0f)
            mMediaPlayer?.setRepeatMode(Player.REPEAT_MODE_OFF)
        }
        // Pull-to-refresh is turned off, so the layout serves only as a spinner until
        // showCourseLoaded or showNetError stops it.
        swipeRefreshLayout.setEnabled(false)
        swipeRefreshLayout.setRefreshing(true)
    }

    override fun onLazyClick() {
        setOnLazyClickListener(tv_refresh, tv_title) {
            when (it.id) {
                R.id.tv_refresh -> {
                    // Retry hides the error view and shows the spinner before reloading the same
                    // courseCode.
                    error_view.visibility = View.INVISIBLE
                    swipeRefreshLayout.isRefreshing = true
                    exerciseViewModel.loadCourseList(courseCode)
                }
                R.id.tv_title -> finish()
            }
        }
    }

    private fun showCourseLoaded() {
        swipeRefreshLayout.isRefreshing = false
        loading_view.visibility = View.GONE
        // The as cast throws if navHostFragment is missing or is not a MainHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment) as MainHostFragment
        val navigationGraph = navHostFragment.navController.navInflater.inflate(R.navigation.exercise)
        navigationGraph.apply{
            // The graph is set only after the course list has loaded, so trainingFragmentNew is
            // not shown before then.
            setStartDestination(R.id.trainingFragmentNew)
        }
        navHostFragment.navController.setGraph(navigationGraph, null)
        // The train_weight category logs its own event; every other category logs a shared event
        // that carries trainCode.
        if (categoryCode =="train_weight"){
            EventLogger.instance.logEvent(LogEventConstant.mine_course_to_lose_detail_to_train)
        }else{
            EventLogger.instance.logEvent(LogEventConstant.mine_course_to_other_detail_to_train, mapOf("trainCode" to trainCode))
        }
    }

    private fun showNetError() {
        swipeRefreshLayout.isRefreshing = false
        error_view.visibility = View.VISIBLE
        ToastUtils.showShort(getString(R.string.net_error))
    }

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }

    override fun finish() {
        super.finish()
        // Posted after super.finish on every finish call, including the one from the tv_title
        // click.
        EventBus.getDefault().post(ParseError())
    }

    override fun onDestroy() {
        super.onDestroy()
        trainBgPlayer?.release()
        soundPlayer?.release()
        // Cleared after release so the null-safe calls in onPause and onResume skip them.
        trainBgPlayer=null
        soundPlayer=null
    }

    override fun onPause() {
        super.onPause()
        // The background track pauses with the activity and restarts in onResume, which also
        // starts it the first time.
        trainBgPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        trainBgPlayer?.start()
    }
}
