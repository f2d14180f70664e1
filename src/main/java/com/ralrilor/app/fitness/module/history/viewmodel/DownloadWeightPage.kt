package com.ralrilor.app.fitness.module.history.viewmodel

import com.ralrilor.app.fitness.NoxApplication
import com.ralrilor.app.fitness.arms.utils.ArmsUtils
import com.ralrilor.app.fitness.app.service.entity.ResponseWeightListInfo
import com.ralrilor.app.fitness.repository.entity.WeightInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import com.ralrilor.app.fitness.module.common.utils.toPounds
import app.fitness.data.api.TrainApi
import com.ralrilor.app.fitness.arms.utils.DateUtils
import com.ralrilor.app.fitness.arms.db.DatabaseHolder

suspend fun downloadWeightPage(body: RequestBody, model: WeightViewModel, callback : () -> Unit) {
    val response = ArmsUtils.obtainAppComponentFromContext(NoxApplication.getInstance()).repositoryManager().obtainRetrofitService(TrainApi::class.java).fetchWeightDataList(body)
    // On a failed response the callback is never invoked.
    if (response.isSuccess) {
        val responseWeightListInfo = response.data as ResponseWeightListInfo?
        if (responseWeightListInfo == null || responseWeightListInfo.list == null || responseWeightListInfo.list.isEmpty()) {
            callback.invoke()
            return
        }
        // Server entries are matched to the stored rows by calendar day, read once the page has
        // arrived (another download may have stored the day since the request) and kept with the
        // days this page adds, so an existing row for that day is updated rather than duplicated.
        val stored = model.queryAllWeightHistory() ?: mutableListOf()
        for (weightInfo in responseWeightListInfo.list) {
            val orLocalData = stored.find {
                DateUtils.isSameDay(it.date, weightInfo.date)
            } ?: WeightInfo().also { stored.add(it) }
            orLocalData.userId = responseWeightListInfo.`object`.uid
            orLocalData.date = weightInfo.date
            orLocalData.syncId = weightInfo.syncId
            orLocalData.weightAsKG = weightInfo.weight
            orLocalData.weightAsLB = toPounds(weightInfo.weight)
            DatabaseHolder.boxStore?.boxFor(WeightInfo::class.java)?.put(orLocalData)
        }
        // Paging stops at the "end" token or once retryCount reaches zero, which caps how many
        // further pages are requested.
        if ("end" != responseWeightListInfo.pageInfo.pageToken && model.retryCount > 0) {
            model.retryCount--
            model.downloadWeightList(responseWeightListInfo.pageInfo.pageToken, callback)
        } else {
            withContext(Dispatchers.Main) {
                callback.invoke()
            }
        }
    } else {
        model.downloadFailed()
    }
}
