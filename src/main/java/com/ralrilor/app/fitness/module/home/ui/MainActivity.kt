/*
 * Home screen host that, on creation, posts itself on the event bus, fetches remote config and
 * then reschedules reminders, and logs a page event. Each time it resumes, it gathers stored
 * training courses that pass UnsyncedCourseFilter and packs them with the user's credentials into
 * a JSON body. It hands that body to TrainHistoryViewModel for upload, then asks the weight and
 * mark view models to load and upload their own data. It also turns Fit sign-in activity results
 * into a stored authorization flag and tagged event-bus posts, and it closes itself on a "login"
 * event.
 */
package com.ralrilor.app.fitness.module.home.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ralrilor.app.fitness.arms.utils.DateUtils
import app.fit.auth.signin.SignInResultParser
import app.analytics.EventLogger
import app.fitness.data.UserConfig
import app.fitness.data.error.ErrorLog
import app.fitness.data.error.ErrorType
import app.history.util.TrainHistoryExceptionHandler
import app.push.schedule.ReminderScheduler
import app.store.query.UnsyncedCourseFilter
import com.ralrilor.app.fitness.arms.db.DatabaseHolder
import com.ralrilor.app.fitness.arms.db.ObjectBoxHelper
import com.blankj.utilcode.util.GsonUtils
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.app.service.entity.UploadTrain
import com.ralrilor.app.fitness.app.service.entity.UploadTrainAction
import com.ralrilor.app.fitness.app.service.entity.UploadTrainInfo
import com.ralrilor.app.fitness.arms.base.BaseActivity
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity
import com.ralrilor.app.fitness.module.history.viewmodel.TrainHistoryViewModel
import com.ralrilor.app.fitness.module.history.viewmodel.WeightViewModel
import com.ralrilor.app.fitness.module.mark.viewmodel.MarkViewModel
import com.ralrilor.app.fitness.utils.LogEventConstant
import com.ralrilor.app.fitness.utils.RemoteConfigUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class MainActivity : BaseActivity() {

    /**
     * Each view model is created on the first read of .value, which happens in onResume, and is
     * scoped to this activity through ViewModelProvider(this), so later resumes reuse the same
     * instance.
     */
    private val trainHistoryViewModel = lazy {
        ViewModelProvider(this).get(TrainHistoryViewModel::class.java)
    }
    private val markViewModel = lazy {
        ViewModelProvider(this).get(MarkViewModel::class.java)
    }
    private val weightViewModel = lazy {
        ViewModelProvider(this).get(WeightViewModel::class.java)
    }

    override fun initData(savedInstanceState: Bundle?) {

        // Posted with tag "main", so only subscribers registered for that tag with an ErrorLog
        // parameter receive it.
        EventBus.getDefault().post(ErrorLog(), "main")

        RemoteConfigUtils.fetch(object : RemoteConfigUtils.OnFetchListener {
            // Reminders are rescheduled whether or not the fetch succeeded, because success is
            // ignored.
            override fun onResult(success: Boolean) {
                ReminderScheduler.rescheduleAll()
            }
        })
        EventLogger.event(LogEventConstant.page_home_inter)
    }

    override fun useEventBus(): Boolean = true

    override fun useImmersiveStatusBar(): Boolean {
        return true
    }

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }

    /**
     * Any ErrorLog posted under the "login" tag closes this screen; the payload itself is ignored.
     */
    @Subscriber(tag = "login")
    private fun onExit(errorLog: ErrorLog) {
        finish()
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_main
    }

    override fun onResume() {
        super.onResume()
        val trainHistoryViewModel = trainHistoryViewModel.value
        val userInfo = UserConfig.getUserInfo()
        // Upload is attempted when no user is stored or the stored user is logged in; a stored but
        // logged-out user skips it, while the weight and mark calls below still run.
        if (userInfo == null || userInfo.isLogin) {
            // Every step is null-safe, so a missing box store yields null and skips the upload
            // exactly as an empty result would.
            val courseEntityList = DatabaseHolder.boxStore?.boxFor(TrainCourseEntity::class.java)
                    ?.query()
                    ?.filter(UnsyncedCourseFilter.INSTANCE)
                    ?.build()
                    ?.find()
            if (!courseEntityList.isNullOrEmpty()) {
                val uploadTrainList = courseEntityList.map {
                    UploadTrainInfo().apply {
                        actionCount = it.actionCount
                        courseCode = it.courseCode
                        date = it.date
                        time = it.time
                        calories = it.calories
                        // A course counts as completed only when it has a record for every action,
                        // e.g. actionCount 10 with 7 recorded actions gives false.
                        isCompleted = it.actionList.size == it.actionCount
                        trainCode = it.trainCode
                        finishedTime = it.finishTime
                        recordId = it.recordId
                        courseIndex = it.courseIndex
                        // Each stored action is copied into a new UploadTrainAction, and the whole
                        // batch is appended to this info's actionList.
                        it.actionList.map { action ->
                            UploadTrainAction().apply {
                                actionCode = action.actionCode
                                time = action.time
                                calories = action.calories
                                valueType = action.valueType
                                value = action.value
                            }
                        }.let {
                            actionList.addAll(it)
                        }
                    }
                }
                val uploadTrain = UploadTrain().apply {
                    // With no stored user, all three credentials are sent as empty strings.
                    accessToken = userInfo?.accessToken ?: ""
                    uid = userInfo?.userID ?: ""
                    openId = userInfo?.openID ?: ""

                }
                // More than one course goes into dataList and exactly one goes into data; first()
                // cannot fail because the list was already checked to be non-empty.
                if (uploadTrainList.size > 1) {
                    uploadTrain.dataList = uploadTrainList
                } else {
                    uploadTrain.data = uploadTrainList.first()
                }
                val json = GsonUtils.toJson(uploadTrain)
                val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                // The upload runs in the view model's scope rather than the activity's, and
                // failures go to TrainHistoryExceptionHandler, which receives the view model and
                // the user; the original entities are passed along with the body.
                trainHistoryViewModel.viewModelScope.launch(TrainHistoryExceptionHandler(CoroutineExceptionHandler.Key, trainHistoryViewModel, userInfo)) {
                    trainHistoryViewModel.uploadCourseData(requestBody, courseEntityList)
                }
            }
        }
        // These run on every resume, regardless of login state or whether anything was uploaded.
        weightViewModel.value.loadData()
        markViewModel.value.uploadMarkData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Fit authorization results
        if (resultCode == Activity.RESULT_OK) {
            // A RESULT_OK for either request code stores the authorization flag as 1; a failed
            // result leaves any earlier value untouched.
            if (requestCode == 1001 || requestCode == 1002) {
                ObjectBoxHelper.put("is_fit_auth", 1L)
            }
        }
        // Request 1001 also parses the returned intent, which may be null, and reports success
        // under "sucHome"; 1002 reports under "sucMine". Both report failure under the shared
        // "fail" tag, so a listener on that tag cannot tell which request failed.
        if (requestCode == 1001) {
            SignInResultParser.parse(data)
            EventBus.getDefault().post(ErrorType(), if (resultCode == Activity.RESULT_OK) "sucHome" else "fail")
        } else if (requestCode == 1002) {
            EventBus.getDefault().post(ErrorType(), if (resultCode == Activity.RESULT_OK) "sucMine" else "fail")
        }
    }

}
