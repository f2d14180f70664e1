package com.ralrilor.app.fitness.module.course.vm

import androidx.lifecycle.MutableLiveData
import app.action.list.DefaultEvaluationBuilder
import app.action.list.EvaluationHistoryLoader
import app.action.list.EvaluationListBuilder
import app.action.list.EvaluationManager
import app.course.network.CourseApi
import app.fitness.data.UserConfig
import app.mine.evaluation.FunctionConsumer
import com.blankj.utilcode.util.GsonUtils
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.arms.base.BaseViewModel
import com.ralrilor.app.fitness.arms.db.DatabaseHolder
import com.ralrilor.app.fitness.module.course.model.entity.EvaluationBodyEntity
import com.ralrilor.app.fitness.module.course.model.entity.EvaluationEntity
import com.ralrilor.app.fitness.module.course.model.entity.EvaluationHistoryDao
import com.ralrilor.app.fitness.module.course.model.entity.EvaluationListEntity
import com.ralrilor.app.fitness.module.course.model.entity.EvaluationsData
import com.ralrilor.app.fitness.module.course.model.entity.RecommendBodyEntity
import com.ralrilor.app.fitness.module.course.model.entity.RecommendListEntity
import com.ralrilor.app.fitness.module.course.model.entity.ValueEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Each LiveData below is created lazily on first access, so the callbacks and observers that read
 * it later all share one instance for this ViewModel.
 */
class EvaluationViewModel(val repository: EvaluationManager) : BaseViewModel() {
    val questionData: MutableLiveData<List<EvaluationEntity>> by lazy { MutableLiveData<List<EvaluationEntity>>() }

    val historyData: MutableLiveData<List<EvaluationListEntity>> by lazy { MutableLiveData<List<EvaluationListEntity>>() }
    val recommendData: MutableLiveData<RecommendListEntity> by lazy { MutableLiveData<RecommendListEntity>() }

    /** The four body parts with their questions, fresh for a new evaluation. */
    fun getData() {
        addDisposable(
            Observable.fromCallable(DefaultEvaluationBuilder<Any>(repository))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionConsumer(GetDataSetValue(questionData)), FunctionConsumer(GetDataOnError(this)))
        )
    }

    /** The parts of the user's latest stored evaluation, shown when nothing was answered now. */
    fun getLatestData() {
        addDisposable(
            Observable.fromCallable(EvaluationHistoryLoader.instance)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionConsumer(GetLatestDataSetValue(questionData)), FunctionConsumer(GetLatestDataOnError(this)))
        )
    }

    /** One row per day with an evaluation, for the history chart. */
    fun getEvaluationHistoryData() {
        addDisposable(
            Observable.fromCallable(EvaluationListBuilder<Any>(repository))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionConsumer(GetEvaluationHistoryDataSetValue(historyData)), FunctionConsumer(GetEvaluationHistoryDataOnError(this)))
        )
    }

    /** Plans recommended for the levels of the evaluation shown (train/recommend). */
    fun getRecommendCourse() {
        val userInfo = UserConfig.getUserInfo()
        val body = RecommendBodyEntity(
            userInfo?.openID,
            userInfo?.accessToken,
            userInfo?.gender,
            levelsOf(questionData.value.orEmpty()),
            repository.application.getString(R.string.app_lan),
            null
        )
        addDisposable(
            courseApi().getRecommendList(jsonBody(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionConsumer(GetRecommendCourseSetValue(recommendData)), FunctionConsumer(GetRecommendCourseOnError(this)))
        )
    }

    /**
     * Stores the evaluation just answered as the user's newest history (unsynced) and, for a
     * logged-in user, uploads it; a successful upload marks the user's unsynced records synced.
     * An evaluation loaded from the store (its parts already have ids) is neither stored nor sent
     * again.
     */
    fun updateEvaluationData() {
        val list = questionData.value
        if (list.isNullOrEmpty() || list.all { it.id != 0L }) {
            return
        }
        val userInfo = UserConfig.getUserInfo()
        val history = EvaluationHistoryDao(evaluationTime = System.currentTimeMillis(), isSync = false, userId = userInfo?.userID)
        history.evaluationList.addAll(list)
        DatabaseHolder.boxStore?.boxFor(EvaluationHistoryDao::class.java)?.put(history)
        if (!UserConfig.isUserLoggedIn()) {
            return
        }
        val body = EvaluationBodyEntity(
            userInfo.userID ?: "",
            userInfo.openID ?: "",
            userInfo.accessToken ?: "",
            mutableListOf(EvaluationsData(history.evaluationTime, levelsOf(list)))
        )
        addDisposable(
            courseApi().saveEvaluation(jsonBody(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionConsumer(UpdateEvaluationDataOnUploadSuccess(this)), FunctionConsumer(UpdateEvaluationDataOnError(this)))
        )
    }

    /**
     * The level of each part as the server names them (part 0 heart = weight, 1 abdomen, 2 chest,
     * 3 legs = buttock), and the level of the average score as the summary.
     */
    private fun levelsOf(list: List<EvaluationEntity>): ValueEntity {
        val total = list.sumOf { part -> part.questions.filter { it.isChecked }.sumOf { it.fraction } }
        return ValueEntity(
            train_summary = repository.levelForScore(total / 4),
            train_weight = repository.levelForPart(list, 0),
            train_buttock = repository.levelForPart(list, 3),
            train_abdomen = repository.levelForPart(list, 1),
            train_chest = repository.levelForPart(list, 2)
        )
    }

    private fun courseApi(): CourseApi = repository.mRepositoryManager.obtainRetrofitService(CourseApi::class.java)

    private fun jsonBody(body: Any) = GsonUtils.toJson(body).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
}
