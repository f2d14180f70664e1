/*
 * Synchronises training course records between the local course repository and the server.
 * downloadCourseData asks for records newer than the highest stored syncId, one page at a time. It
 * merges each returned record into the store by date, then calls its action callback. Error
 * answers and thrown exceptions both end in downloadFailed, the exceptions by way of
 * DownloadExceptionHandler. uploadCourseData sends a prepared body and writes the syncIds from the
 * answer back onto the given records. The only state the calls share is retryCount, the page
 * budget held by each ViewModel instance.
 */
package com.ralrilor.app.fitness.module.history.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.NoxApplication
import com.ralrilor.app.fitness.arms.utils.ArmsUtils
import com.ralrilor.app.fitness.app.service.entity.RequestUserInfo
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.TrainCourseEntity
import com.ralrilor.app.fitness.repository.entity.UserInfo
import app.fitness.data.UserConfig
import app.fitness.data.api.DataUploadApi
import app.fitness.data.api.TrainApi
import app.store.query.TrainCourseRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class TrainHistoryViewModel : ViewModel() {

    @JvmField
    val className = TrainHistoryViewModel::class.java.simpleName

    /**
     * Both directions write through this one repository: downloads save one record at a time with
     * saveCourse, and uploads save as a batch with saveCourses.
     */
    private val courseRepository = TrainCourseRepository.INSTANCE


    @JvmOverloads
    fun downloadCourseData(pageToken: String = "", action: () -> Unit = {}) {
        val userInfo = UserConfig.getUserInfo()
        // Only an explicit logged-out state stops the sync; a null user info goes on, and its
        // fields are then sent as empty strings.
        if (userInfo?.isLogin == false) return

        val trainInfoList = courseRepository.getAllCourses()
        // A null list stops here, but an empty list goes on and sends syncId 0.
        trainInfoList ?: return

        // The highest stored syncId is sent as the sync point; for example, stored syncIds 3, 9
        // and 7 give 9.
        val maxSyncId = trainInfoList.reduceOrNull { res, next ->
            if (res.syncId > next.syncId) {
                res
            } else {
                next
            }
        }?.syncId ?: 0L

        val requestBodyInfo = RequestUserInfo()
        // The uid is read again from UserConfig here, not taken from the userInfo captured above.
        requestBodyInfo.uid = UserConfig.getUserInfo()?.userID ?: ""
        requestBodyInfo.syncId = maxSyncId
        requestBodyInfo.pageToken = pageToken
        requestBodyInfo.openId = userInfo?.openID ?: ""
        requestBodyInfo.accessToken = userInfo?.accessToken ?: ""
        requestBodyInfo.lan = NoxApplication.getInstance().getString(R.string.app_lan)

        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val content = GsonUtils.toJson(requestBodyInfo)
        val requestBody = content.toRequestBody(mediaType)

        // If the request or a save throws, this page's handler calls downloadFailed and action is
        // not called.
        viewModelScope.launch(DownloadExceptionHandler(
            this@TrainHistoryViewModel,
            pageToken,
            userInfo,
            downloadSuccess = action
        )) {
            val responseTrainInfo =
                ArmsUtils.obtainAppComponentFromContext(NoxApplication.getInstance()).repositoryManager().obtainRetrofitService(TrainApi::class.java).fetchTrainDataList(requestBody)
            if (responseTrainInfo.isSuccess) {
                // A missing or empty list ends the sync at once with action.
                if (!responseTrainInfo.data?.list.isNullOrEmpty()) {
                    responseTrainInfo.data.list.forEach {
                        //转换成下载数据
                        val findFirst =
                            trainInfoList.firstOrNull { data -> data.date == it.date }
                        val providerData: TrainCourseEntity
                        if (findFirst != null) {
                            //不为空-更新记录
                            findFirst.apply {
                                courseCode = it.courseCode
                                courseName = it.courseName
                                this.time = it.time
                                this.calories = it.calories

                                syncId = it.syncId
                                date = it.date
                                trainCode = it.trainCode
                                userId = userInfo?.userID ?: ""
                                actionCount = it.actionCount
                                recordId = it.recordId
                                courseIndex = it.courseIndex
                            }
                            providerData = findFirst
                        } else {
                            //为空-新增记录
                            val trainCourseBean = TrainCourseEntity()
                            trainCourseBean.userId = UserConfig.getUserInfo()?.userID ?: ""
                            trainCourseBean.courseCode = it.courseCode
                            trainCourseBean.courseName = "" + it.courseName
                            trainCourseBean.time = it.time
                            trainCourseBean.calories = it.calories
                            trainCourseBean.syncId = it.syncId
                            trainCourseBean.courseIndex = it.courseIndex
                            trainCourseBean.date = it.date
                            trainCourseBean.trainCode = it.trainCode
                            trainCourseBean.actionCount=it.actionCount
                            trainCourseBean.recordId=it.recordId
                            providerData = trainCourseBean
                        }
                        // Actions are replaced with the server's, so a matched record holds only those.
                        providerData.actionList.clear()
                        providerData.actionList.addAll(it.actionList)
                        courseRepository.saveCourse(providerData)
                    }
                    //判断下一页是否存在，不存在直接调用回调
                    val pageToken = responseTrainInfo.data.pageInfo.pageToken
                    // "end" marks the last page; any other token asks for another page through a
                    // fresh call, which reads the store again and so sends a syncId that includes
                    // the records just saved.
                    if ("end" != pageToken) {
                        //存在下一页，且剩余拉取数据页数>0-继续拉取下一页
                        if (retryCount > 0) {
                            retryCount--
                            downloadCourseData(pageToken, action)
                            // The next page's coroutine calls action, so returning here makes
                            // it fire only once, after the last page.
                            return@launch
                        }
                    }
                    //回调
                    withContext(Dispatchers.Main) {
                        action()
                    }
                } else {
                    // Here no dispatcher switch is made, so action runs in the launching
                    // coroutine's context.
                    action()
                }
            } else {
                // An error answer reports a failure and skips action.
                downloadFailed()
            }
        }
    }


    /**
     * The budget for follow-up pages is only ever decremented, never reset, so it is shared by
     * every download call on this ViewModel. Starting at 5, the first call can fetch at most 6
     * pages, and later calls get whatever remains.
     */
    private var retryCount: Int = 5

    /** Told when a page of downloadCourseData fails (an error answer or no answer). */
    @JvmField
    var downloadFailed: () -> Unit = {}

    /** MainActivity's upload of unsynced training records; the syncIds answered are stored. */
    suspend fun uploadCourseData(requestBody: RequestBody, trainInfoList: List<TrainCourseEntity>) =
        UploadCourseDataTask(requestBody, trainInfoList, this, UserConfig.getUserInfo()).run()


    /**
     * 上传任务的上传请求结果
     */
    private class UploadCourseDataTask(
        private val requestBody: RequestBody,
        private val trainInfoList: List<TrainCourseEntity>,
        private val viewModel: TrainHistoryViewModel,
        private val userInfo: UserInfo?,
    ) {

        suspend fun run() {
            val responseUploadTrainInfo =
                ArmsUtils.obtainAppComponentFromContext(NoxApplication.getInstance()).repositoryManager().obtainRetrofitService(DataUploadApi::class.java).saveTrainData(requestBody)
            // After an error answer the records are neither changed nor saved. run catches
            // nothing, so exceptions reach the caller of uploadCourseData.
            if (responseUploadTrainInfo.isSuccess) {
                val responseList = responseUploadTrainInfo.data.list
                // The pairing is by position: entry i of the answer gives the syncId of record i
                // sent. The answer therefore must not hold more entries than trainInfoList, and
                // the whole list is saved afterwards.
                for (i in responseList.indices) {
                    val syncId = responseList[i].syncId
                    trainInfoList[i].syncId = syncId
                }
                //更新数据库
                viewModel.courseRepository.saveCourses(trainInfoList)
            }
        }

    }

    /**
     * Every page's coroutine gets its own handler, so a failure on a later page is reported there,
     * while the records saved from earlier pages stay stored.
     */
    private class DownloadExceptionHandler(
        private val viewModel: TrainHistoryViewModel,
        pageToken: String,
        userInfo: UserInfo?,
        downloadSuccess: () -> Unit,
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val className = viewModel.className
            val message = exception.message
            viewModel.downloadFailed()
        }
    }

}
