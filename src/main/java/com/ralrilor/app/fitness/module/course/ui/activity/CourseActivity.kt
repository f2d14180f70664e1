/*
 * Reads the launch extras into public fields and chooses which screen of the course navigation
 * graph opens first. initData branches on the "isShowCourseList" flag. The list branch keeps only
 * a few codes and always starts at the train course list. The detail branch reads the full course
 * data and picks its start screen from courseType and the on-the-day flag. Every field is assigned
 * before setGraph runs, and only the detail branch may start DownloadService.
 */
package com.ralrilor.app.fitness.module.course.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.app.navigation.MainHostFragment
import com.ralrilor.app.fitness.arms.base.BaseActivity
import com.ralrilor.app.fitness.module.service.DownloadService
import app.common.AppConfig
import java.io.File

class CourseActivity : BaseActivity() {

    /**
     * Missing string extras are mapped to "" and missing numbers or flags to 0 or false, so these
     * defaults stay when an extra is absent.
     */
    var courseCode = ""
    var courseIndex = 0
    var courseType = 0
    var trainCode = ""
    var trainBackground = ""
    var trainBanner = ""
    var trainName = ""
    var grade = ""
    var recordId = ""
    var categoryCode = ""
    var fromPageCode = ""
    private var onTheDay = false
    var check = false

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_course_details
    }

    override fun initData(savedInstanceState: Bundle?) {
        val isShowCourseList = intent.getBooleanExtra("isShowCourseList", false)

        if (isShowCourseList) {
            // The list branch sets only these three codes; every other field keeps its default.
            trainCode = intent.getStringExtra("trainCode") ?: ""
            categoryCode = intent.getStringExtra("categoryCode") ?: ""
            fromPageCode = intent.getStringExtra("fromPageCode") ?: ""
            intent.getStringExtra("discoveryCode")
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment) as MainHostFragment
            val navController = navHostFragment.navController
            val navGraph = navController.navInflater.inflate(R.navigation.course)
            // The start destination must be changed on the inflated graph before setGraph, because
            // the graph's start is read when it is installed.
            navGraph.startDestination = R.id.trainCourseListFragment
            navController.setGraph(navGraph,null)
        } else {
            courseCode = intent.getStringExtra("courseCode") ?: ""
            trainCode = intent.getStringExtra("trainCode") ?: ""
            trainBackground = intent.getStringExtra("trainBackground") ?: ""
            // The extra key is "trainBanner1", not "trainBanner".
            trainBanner = intent.getStringExtra("trainBanner1") ?: ""
            trainName = intent.getStringExtra("trainName") ?: ""
            intent.getStringExtra("courseName")
            grade = intent.getStringExtra("grade") ?: ""
            recordId = intent.getStringExtra("recordId") ?: ""
            categoryCode = intent.getStringExtra("categoryCode") ?: ""
            fromPageCode = intent.getStringExtra("fromPageCode") ?: ""
            onTheDay = intent.getBooleanExtra("OnTheDay", false)
            check = intent.getBooleanExtra("isCheck", false)
            courseIndex = intent.getIntExtra("courseIndex", 0)
            courseType = intent.getIntExtra("courseType", 0)
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.navHostFragment) as MainHostFragment
            val navController = navHostFragment.navController
            val navGraph = navController.navInflater.inflate(R.navigation.course)
            // Example: courseType 0 with OnTheDay true opens courseShareFragment, and courseType 0
            // with it false opens courseListFragment. Any other type, such as 2, opens
            // offDayFragment and ignores onTheDay.
            if (courseType == 0) {
                navGraph.startDestination = if (onTheDay) {
                    R.id.courseShareFragment
                } else {
                    R.id.courseListFragment
                }
            } else {
                navGraph.startDestination = R.id.offDayFragment
            }
            navController.setGraph(navGraph, null)

            // Start downloading the resource archive if it is not present yet
            val fileDownJson = AppConfig.getBasePath() + "/Res/Res.zip"
            // Only whether the file exists is checked, so any file at this path stops the service
            // from starting.
            if (!File(fileDownJson).exists()) {
                // From Android O on, a background app cannot start a plain service, so
                // startForegroundService is used there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(Intent(this@CourseActivity, DownloadService::class.java))
                } else {
                    startService(Intent(this@CourseActivity, DownloadService::class.java))
                }
            }
        }
    }
}
