/*
 * Sends a batch of weight records to the server and, on success, copies each returned sync id onto
 * the record at the same position and stores the whole batch; on failure nothing is written.
 */
package com.ralrilor.app.fitness.module.history.viewmodel

import com.ralrilor.app.fitness.NoxApplication
import com.ralrilor.app.fitness.arms.utils.ArmsUtils
import com.ralrilor.app.fitness.app.service.entity.UploadTrainResponse
import com.ralrilor.app.fitness.repository.entity.WeightInfo
import okhttp3.RequestBody
import app.fitness.data.api.DataUploadApi
import com.ralrilor.app.fitness.arms.db.DatabaseHolder

suspend fun uploadWeightBatch(requestBody: RequestBody, weightInfoList: List<WeightInfo>) {
    val response =
        ArmsUtils.obtainAppComponentFromContext(NoxApplication.getInstance()).repositoryManager().obtainRetrofitService(DataUploadApi::class.java).saveWeightData(requestBody)
    if (response.isSuccess) {
        val result = response.data as UploadTrainResponse
        // The i-th returned entry is taken to belong to the i-th record sent.
        for (i in result.list.indices) {
            weightInfoList[i].syncId = result.list[i].syncId
        }
        // Skipped when boxStore is null.
        DatabaseHolder.boxStore?.boxFor(WeightInfo::class.java)?.put(weightInfoList)
    }
}
