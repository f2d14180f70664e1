/*
 * Holds a training plan passed in by the launching intent and hands part of it to a view model
 * shared with its fragments. initData copies every extra into a field, falling back to an empty
 * string, zero or an empty list when an extra is missing, so no field is ever null. It then copies
 * the category, id and title into the view model. The read-only properties give the plan screens
 * other names for the same fields. A fragment may later rewrite trainId from trainIdFormat once a
 * grade is chosen.
 */
package com.ralrilor.app.fitness.module.discovery.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseActivity
import com.ralrilor.app.fitness.module.common.ext.lazyInit
import com.ralrilor.app.fitness.module.discovery.vm.TrainNotCustomViewModel
import com.ralrilor.app.fitness.module.home.model.entity.Course

/**
 * 非定制化训练
 */
class TrainNotCustomActivity : BaseActivity() {


    var categoryCode = ""

    var trainCode = ""

    var trainId = ""

    /**
     * Template holding a "{grade}" placeholder, which the grade screen fills to build trainId.
     */
    var trainIdFormat = ""

    var trainBanner = ""

    var bannerTitle = ""

    var courseCount: Int = 0

    var restDayList: ArrayList<Int> = arrayListOf()

    var courseList: ArrayList<Course> = arrayListOf()

    // The names the plan screens read: the plan's category, its length in days, its rest days,
    // its title and its banner.
    val targetCode: String get() = categoryCode
    val planDays: Int get() = courseCount
    val skipDays: ArrayList<Int> get() = restDayList
    val trainName: String get() = bannerTitle
    val bannerUrl: String get() = trainBanner

    /**
     * Scoped to this activity, so fragments calling ViewModelProvider(activity) get this same
     * instance and see the values set in initData.
     */
    private val viewModel: TrainNotCustomViewModel by lazyInit {
        ViewModelProvider(this).get(TrainNotCustomViewModel::class.java)
    }

    override fun getLayoutId(bundle: Bundle?): Int = R.layout.activity_train_not_custom

    override fun initData(bundle: Bundle?) {
        categoryCode = intent.getStringExtra("categoryCode") ?: ""
        trainCode = intent.getStringExtra("trainCode") ?: ""
        trainId = intent.getStringExtra("trainId") ?: ""
        trainIdFormat = intent.getStringExtra("trainIdFormat") ?: ""
        trainBanner = intent.getStringExtra("trainBanner") ?: ""
        bannerTitle = intent.getStringExtra("bannerTitle") ?: ""
        courseCount = intent.getIntExtra("courseCount", 0)
        restDayList = intent.getIntegerArrayListExtra("restDayList") ?: arrayListOf()
        courseList = intent.getParcelableArrayListExtra("courseList") ?: arrayListOf()
        // Only these three values are pushed here; the view model's trainId is replaced again when
        // a grade is picked.
        viewModel.categoryCode = categoryCode
        viewModel.trainId = trainId
        viewModel.trainName = bannerTitle
    }
}
