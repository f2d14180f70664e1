/*
 * Sends a multipart feedback body through the app's Retrofit service and acts on the server's
 * success flag. The function gets the service from the app component and suspends until the upload
 * returns. It then moves to the main dispatcher, so the toast, the analytics event and the chosen
 * callback all run there.
 */
package com.ralrilor.app.fitness.module.mine.vm

import app.analytics.EventLogger
import app.fitness.data.api.FeedbackApi
import com.blankj.utilcode.util.ToastUtils
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.NoxApplication
import com.ralrilor.app.fitness.arms.utils.ArmsUtils
import com.ralrilor.app.fitness.utils.LogEventConstant
import com.ralrilor.app.fitness.app.service.entity.FeedBackResponse
import com.ralrilor.app.fitness.arms.base.BaseResponse
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

// Uploads the feedback form, then shows the result and runs the matching callback on the main thread
suspend fun commitFeedBack(body: MultipartBody, onSuccess: () -> Unit, onFailure: () -> Unit) {
    val api = ArmsUtils.obtainAppComponentFromContext(NoxApplication.getInstance())
        .repositoryManager().obtainRetrofitService(FeedbackApi::class.java)
    // FeedbackApi is Java, so its suspend method takes the continuation as a parameter.
    val baseResponse = suspendCoroutineUninterceptedOrReturn<BaseResponse<FeedBackResponse>> { api.uploadFeedback(body, it) }
    // Only the success branch logs an analytics event; both branches show a toast before running
    // their callback.
    when (baseResponse.isSuccess) {
        // withContext returns only after the callback finishes, so commitFeedBack completes after
        // the UI work rather than before it.
        true -> withContext(Dispatchers.Main) {
            ToastUtils.showShort(NoxApplication.getInstance().applicationContext.getString(R.string.feedback_success))
            EventLogger.log(LogEventConstant.page_feedback_suc)
            onSuccess()
        }
        false -> withContext(Dispatchers.Main) {
            ToastUtils.showShort(NoxApplication.getInstance().applicationContext.getString(R.string.feedback_error))
            onFailure()
        }
    }
}
