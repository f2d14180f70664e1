package com.ralrilor.app.fitness.module.course.vm

import androidx.lifecycle.MutableLiveData
import app.action.list.EvaluationManager
import com.ralrilor.app.fitness.arms.base.BaseViewModel
import com.ralrilor.app.fitness.module.course.model.entity.EvaluationEntity
import com.ralrilor.app.fitness.module.course.model.entity.RecommendListEntity

/**
 * Each LiveData below is created lazily on first access, so the callbacks and observers that read
 * it later all share one instance for this ViewModel.
 */
class EvaluationViewModel(val repository: EvaluationManager) : BaseViewModel() {
    val questionData: MutableLiveData<List<EvaluationEntity>> by lazy { MutableLiveData<List<EvaluationEntity>>() }

    val historyData: MutableLiveData<List<EvaluationEntity>> by lazy { MutableLiveData<List<EvaluationEntity>>() }
    val recommendData: MutableLiveData<RecommendListEntity> by lazy { MutableLiveData<RecommendListEntity>() }
}
