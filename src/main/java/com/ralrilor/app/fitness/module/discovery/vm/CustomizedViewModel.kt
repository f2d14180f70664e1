/*
 * Fetches a training plan's detail and publishes it, or the failure, through LiveData.
 * getTrainDetail builds a JSON request from the stored user info, the plan id and the app
 * language. It passes the Retrofit call through CustomizedListMapper and
 * TrainCategoryResponseMapper, runs it on the IO scheduler and observes the result on the main
 * thread. Success goes to CustomizedConsumer, and errors reach onDataError through the
 * CustomizedViewModelGetTrainDetail2 function reference.
 */
package com.ralrilor.app.fitness.module.discovery.vm

import app.course.customized.CustomizedConsumer
import app.course.customized.FunctionConsumer
import app.course.customized.api.CustomizedDataHolder
import app.course.customized.api.CustomizedListMapper
import app.course.customized.api.TrainCategoryResponseMapper
import app.discovery.customized.network.TrainDetailApi
import app.fitness.data.UserConfig
import app.fitness.data.error.ApiException
import com.google.gson.Gson
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.NoxApplication
import com.ralrilor.app.fitness.arms.base.BaseViewModel
import com.ralrilor.app.fitness.module.home.model.entity.TrainCategoryEntity
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class CustomizedViewModel(private val customizedRepository: CustomizedDataHolder) : BaseViewModel() {

    val trainDetailData by lazy {
        MutableLiveData<TrainCategoryEntity>()
    }

    /** The failure of the last detail request, for the error state. */
    val apiException by lazy { MutableLiveData<ApiException>() }

    /**
     * Loads the joined plan (train/detail/v2) through the 6 h cache keyed by plan, user and
     * language; the record id and course states are resolved before it is published.
     */
    fun getTrainDetail(trainId: String) {
        // Raised before the request starts; onDataError sets it back to false when the call fails.
        booleanLiveData.value = true
        val userInfo = UserConfig.getUserInfo()
        val language = NoxApplication.getInstance().getString(R.string.app_lan)
        // Without stored user info, openId, accessToken and gender go into the map as null, while
        // trainId and lan are always set.
        val body = Gson().toJson(
            mapOf(
                "openId" to userInfo?.openID,
                "accessToken" to userInfo?.accessToken,
                "gender" to userInfo?.gender,
                "trainId" to trainId,
                "lan" to language
            )
        ).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val request = customizedRepository.repositoryManager.obtainRetrofitService(TrainDetailApi::class.java).fetchTrainDetail(body)
        // title carries the openId and source carries the gender, each falling back to an empty
        // string when there is no user info.
        val title = Ref.ObjectRef<String>().apply { element = userInfo?.openID ?: "" }
        val source = Ref.ObjectRef<String>().apply { element = userInfo?.gender ?: "" }
        val cached: Observable<Any> =
            CustomizedListMapper<TrainCategoryEntity, Observable<Any>>(customizedRepository, trainId, language, "detail", title, source, false)
                .apply(request)
        // The subscription is handed to addDisposable. observeOn(mainThread) matters because both
        // consumers set LiveData with .value, which must be called on the main thread.
        addDisposable(
            cached.map(TrainCategoryResponseMapper<Any, Any>(customizedRepository))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CustomizedConsumer<Any>(this), FunctionConsumer(CustomizedViewModelGetTrainDetail2(this)))
        )
    }

    override fun onDataError(error: Throwable) {
        booleanLiveData.value = false
        apiException.value = ApiException(error.message, error)
    }
}
