/*
 * Sends all of the logged-in user's unsynced marks in one request and writes the syncIds returned
 * by the server back into the local box. Marks chosen by UnsyncedCurrentUserMarkFilter are copied
 * into UploadMarkData and wrapped with the user's credentials.
 */
package com.ralrilor.app.fitness.remotedata

import app.fitness.data.UserConfig
import app.fitness.data.api.DataUploadApi
import com.ralrilor.app.fitness.arms.db.DatabaseHolder
import app.store.query.UnsyncedCurrentUserMarkFilter
import com.blankj.utilcode.util.GsonUtils
import com.ralrilor.app.fitness.NoxApplication
import com.ralrilor.app.fitness.app.service.entity.UploadMark
import com.ralrilor.app.fitness.app.service.entity.UploadMarkData
import com.ralrilor.app.fitness.repository.entity.MarkEntity
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

// Uploads the current user's unsynced marks and stores the sync ids returned by the server.
suspend fun uploadMarkBlock(){
    if(!UserConfig.isUserLoggedIn()) return
    val markList = DatabaseHolder.boxStore?.boxFor(MarkEntity::class.java)?.query()?.let{
        it.filter(UnsyncedCurrentUserMarkFilter.instance)
        it.build()
    }?.find()
    // Nothing is sent when no mark qualifies.
    if(markList.isNullOrEmpty()) return

    val uploadMarkData = ArrayList<UploadMarkData>()
    markList.forEach {
        val uploadMark = UploadMarkData()
        uploadMark.cal = it.cal
        uploadMark.target = it.target
        uploadMark.markDate = it.markDate
        uploadMark.markTime = it.markTime
        uploadMarkData.add(uploadMark)
    }

    val userInfo = UserConfig.userInfo?:return
    var uploadMark = UploadMark().apply {
        uid = userInfo.userID
        openId = userInfo.openID
        accessToken = userInfo.accessToken
        // The JSON shape depends on the count: three marks go in dataList, while a single mark
        // goes in data.
        if(uploadMarkData.size > 1){
            dataList = uploadMarkData
        }else{
            data = uploadMarkData.first()
        }
    }
    val requestBody = GsonUtils.toJson(uploadMark).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    val create = getService<DataUploadApi>(NoxApplication.getInstance())
    val response = create.saveMarkData(requestBody)
    if(response.isSuccess){
        response.data.list.also {
            // Returned ids are paired with local marks by position: the i-th returned syncId goes
            // to markList[i]. This relies on the server keeping the upload order.
            for(index in 0..it.size-1){
                markList[index].syncId = it[index].syncId
            }
        }.also {
            // The updated marks are written back in one batch put.
            DatabaseHolder.boxStore?.boxFor(MarkEntity::class.java)?.put(markList)
        }
    }
}
