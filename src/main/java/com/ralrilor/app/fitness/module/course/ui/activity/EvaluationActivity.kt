/*
 * Chooses whether the evaluation flow opens on the evaluation screen or on the result screen. The
 * choice rests on two launch flags and the stored evaluation history of the current user. initData
 * first builds the view model from the injected factory, so injection has to have finished before
 * it runs.
 */
package com.ralrilor.app.fitness.module.course.ui.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.app.navigation.MainHostFragment
import com.ralrilor.app.fitness.arms.base.BaseActivity
import com.ralrilor.app.fitness.module.course.model.entity.EvaluationHistoryDao
import com.ralrilor.app.fitness.module.course.vm.EvaluationViewModel
import com.ralrilor.app.fitness.arms.db.DatabaseHolder
import com.ralrilor.app.fitness.arms.mvp.view.EvaluationView
import app.fitness.data.UserConfig
import javax.inject.Inject

class EvaluationActivity : BaseActivity(), EvaluationView {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: EvaluationViewModel
    var isEvaluationAgain = false
    var isNewAssess = false

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_evaluation
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(EvaluationViewModel::class.java)
        isEvaluationAgain = intent.getBooleanExtra("isEvaluationAgain", false)
        isNewAssess = intent.getBooleanExtra("isNewAssess", false)
        // If no user info is stored, userId is null and only records whose userId is null will
        // match.
        val userId = UserConfig.getUserInfo()?.userID
        // All records are loaded and filtered in memory. A null boxStore gives a null list, which
        // counts as empty.
        val entityBox = DatabaseHolder.boxStore?.boxFor(EvaluationHistoryDao::class.java)
        val listData = entityBox?.all?.filter {
            it.userId == userId
        }
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragment) as MainHostFragment
        val navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.navigation.evaluation)
        // Example: isNewAssess false with two matching records opens evaluationResultFragment.
        // isNewAssess true, or no records, opens evaluationFragment.
        navGraph.startDestination =
            if (isNewAssess || listData.isNullOrEmpty()) R.id.evaluationFragment else R.id.evaluationResultFragment
        navController.setGraph(navGraph, null)
    }
}
