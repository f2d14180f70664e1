package com.ralrilor.app.fitness.module.history.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fitness.data.UserConfig
import app.splash.animation.CoroutineUtils
import app.store.query.CurrentUserWeightFilter
import app.store.query.SameDayCurrentUserWeightFilter
import app.store.query.UnsyncedCurrentUserWeightFilter
import com.blankj.utilcode.util.GsonUtils
import com.ralrilor.app.fitness.app.service.entity.RequestWeightInfo
import com.ralrilor.app.fitness.app.service.entity.UploadWeightInfo
import com.ralrilor.app.fitness.app.service.entity.UploadWeightListInfo
import com.ralrilor.app.fitness.arms.db.DatabaseHolder
import com.ralrilor.app.fitness.module.common.utils.toPounds
import com.ralrilor.app.fitness.repository.entity.WeightInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The current user's weight records: one WeightInfo per day in ObjectBox, uploaded to
 * /userdata/saveWeightData while their syncId is 0 and downloaded page by page from
 * /userdata/weightDataList.
 */
class WeightViewModel : ViewModel() {
    val tag: String = WeightViewModel::class.java.simpleName

    /** How many further pages one download may still request (downloadWeightPage counts down). */
    var retryCount = 5

    /** Told when a page of downloadWeightList fails (an error answer or no answer). */
    @JvmField
    var downloadFailed: () -> Unit = {}

    /** The newest synced record when a download started: every page of it asks after this one. */
    private var downloadAfterSyncId = 0L

    private fun currentUserId(): String = UserConfig.getUserInfo()?.userID ?: ""

    /**
     * The current user's records, oldest first; null while the store is closed.
     */
    fun queryAllWeightHistory(): MutableList<WeightInfo>? {
        return DatabaseHolder.boxStore?.boxFor(WeightInfo::class.java)?.query()
            ?.filter(CurrentUserWeightFilter.instance)?.build()?.find()
            ?.sortedBy { it.date }
            ?.toMutableList()
    }

    /**
     * Stores today's weight for the current user, replacing a record of the same day, which goes
     * back to unsynced. isKg tells the unit of weight; the default is the user's unit.
     */
    @JvmOverloads
    fun saveWeight(weight: Float, isKg: Boolean = UserConfig.isKgWeightUnit()) {
        val now = System.currentTimeMillis()
        val record = DatabaseHolder.boxStore?.boxFor(WeightInfo::class.java)?.query()
            ?.filter(SameDayCurrentUserWeightFilter<WeightInfo>(now))?.build()?.find()?.firstOrNull() ?: WeightInfo()
        val kg = if (isKg) weight else CoroutineUtils.lbToKg(weight)
        record.date = now
        record.userId = currentUserId()
        record.weightAsKG = kg
        record.weightAsLB = if (isKg) toPounds(weight) else weight
        record.syncId = 0
        DatabaseHolder.boxStore?.boxFor(WeightInfo::class.java)?.put(record)
    }

    /** saveWeight under the name the weight history screen calls it by. */
    fun addWeightRecord(weight: Float, isKg: Boolean) = saveWeight(weight, isKg)

    /**
     * Uploads the current user's unsynced records (syncId 0) when logged in; the server's syncIds
     * are stored on them.
     */
    fun refreshWeight() {
        val userInfo = UserConfig.getUserInfo() ?: return
        if (!userInfo.isLogin) return
        val unsynced = DatabaseHolder.boxStore?.boxFor(WeightInfo::class.java)?.query()
            ?.filter(UnsyncedCurrentUserWeightFilter.instance)?.build()?.find() ?: return
        if (unsynced.isEmpty()) return
        val upload = UploadWeightListInfo()
        upload.openId = userInfo.openID
        upload.accessToken = userInfo.accessToken
        upload.dataList = unsynced.map { UploadWeightInfo(it.date, it.weightAsKG) }.toMutableList()
        val body = GsonUtils.toJson(upload).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        viewModelScope.launch(Dispatchers.IO + FallbackExceptionHandler(this)) {
            uploadWeightBatch(body, unsynced)
        }
    }

    /** refreshWeight under the names the weight history screen calls it by. */
    fun loadWeights() = refreshWeight()

    fun loadWeightRecords() = refreshWeight()

    /**
     * Requests the page of records after the newest synced one, starting at pageToken, and
     * stores them; callback runs once the last page is in (not after a failed response).
     */
    fun downloadWeightList(pageToken: String = "", callback: () -> Unit = {}) {
        val userInfo = UserConfig.getUserInfo()
        if (userInfo?.isLogin != true) return
        val localList = queryAllWeightHistory() ?: mutableListOf()
        val request = RequestWeightInfo()
        request.openId = userInfo.openID
        request.accessToken = userInfo.accessToken
        request.pageToken = pageToken
        if (pageToken.isEmpty()) downloadAfterSyncId = localList.maxOfOrNull { it.syncId } ?: 0L
        request.syncId = downloadAfterSyncId
        val body = GsonUtils.toJson(request).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // On the main thread: the page reports an empty list to callback without switching.
        viewModelScope.launch(ExceptionHandler(this)) {
            downloadWeightPage(body, this@WeightViewModel, callback)
        }
    }

    /** A fresh download from pageToken, as the sync screen starts it. */
    fun downloadWeightData(pageToken: String = "", action: () -> Unit = {}) {
        retryCount = 5
        downloadWeightList(pageToken, action)
    }

    /**
     * Uploads unsynced records, then downloads the server's newer ones; callback runs after the
     * download.
     */
    fun loadData(pageToken: String = "", callback: () -> Unit = {}) {
        refreshWeight()
        downloadWeightData(pageToken, callback)
    }

    /** loadData under the name the login screen calls it by. */
    fun syncWeightFromServer() = loadData()
}
