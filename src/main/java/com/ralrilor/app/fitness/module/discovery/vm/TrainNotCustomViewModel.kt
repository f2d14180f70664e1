/*
 * Holds a user's choice of a non-customized plan and its reminder, then persists them. The screen
 * sets categoryCode, trainId, grade, trainName and, if a reminder was saved, remindListEntity
 * before calling the suspend functions. addTrainPlan writes the plan into the stored user info
 * and, for a logged-in user, uploads it and marks the acknowledged plans as synced. addRemind
 * swaps stored reminders of the same category for the new one.
 */
package com.ralrilor.app.fitness.module.discovery.vm

import com.ralrilor.app.fitness.arms.db.DatabaseHolder
import app.fitness.data.UserConfig
import app.fitness.data.api.DataUploadApi
import app.store.query.CurrentUserRemindListFilter
import app.store.query.UserRepository
import com.ralrilor.app.fitness.NoxApplication
import com.ralrilor.app.fitness.arms.utils.ArmsUtils
import com.ralrilor.app.fitness.common.userrelated.UploadCoustomTrainEntity
import com.ralrilor.app.fitness.module.mine.ui.adapter.entity.RemindListEntity
import com.ralrilor.app.fitness.repository.entity.CustomTrainEntity
import com.ralrilor.app.fitness.arms.utils.DateUtils
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import androidx.lifecycle.ViewModel

class TrainNotCustomViewModel : ViewModel() {

    @JvmField
    var trainDays: List<Int> = emptyList()

    var categoryCode: String = ""
    var trainId: String = ""
    var grade: String = ""
    var trainName: String = ""
    lateinit var remindListEntity: RemindListEntity

    /** False until the reminder screen's Save hands a reminder over; its Skip hands none. */
    val hasRemind: Boolean get() = this::remindListEntity.isInitialized


    init {
        ArrayList<Any>()
        System.currentTimeMillis()
    }

    suspend fun addTrainPlan() {
        // random UUID
        val uuid = DateUtils.randomUUID()
        val userInfo = UserConfig.userInfo
        // Reuses the entry for this category: choosing trainId t2 in category A while A holds t1
        // overwrites that entry in place rather than adding a second A entry.
        var categoryEntity =
            userInfo.customTrain.firstOrNull { it.categoryCode == categoryCode }
        // recordId and the uuid sent in the upload are separate random ids.
        val recordId = DateUtils.randomUUID()
        val customTrainEntity =
            CustomTrainEntity(categoryCode = categoryCode, trainId = trainId, trainName = trainName, recordId = recordId)
        // A new entry changes the customTrain list itself, so the whole user info is saved; an
        // existing entry is saved on its own.
        if (categoryEntity == null) {
            // The grade is only changed when a new category is added, and only if one was chosen.
            if (grade.isNotEmpty()) {
                userInfo.grade = grade
            }
            userInfo.customTrain.add(customTrainEntity)
            UserRepository.saveUserInfo(userInfo)
        } else {
            categoryEntity.categoryCode = customTrainEntity.categoryCode
            categoryEntity.trainId = customTrainEntity.trainId
            categoryEntity.trainName = customTrainEntity.trainName
            categoryEntity.recordId = customTrainEntity.recordId
            UserRepository.saveCustomTrain(categoryEntity)
        }
        // Without a login the plan stays local and nothing is uploaded.
        if (!userInfo.isLogin) {
            return
        }
        // The upload names the plan of userInfo.categoryCode, or an empty string if that category
        // has no entry, while the map key is this view model's trainId.
        val customTrain = userInfo.customTrain.firstOrNull { it.categoryCode == userInfo.categoryCode }
        val openID = userInfo.openID
        val accessToken = userInfo.accessToken
        val uploadCustomTrainEntity =
            UploadCoustomTrainEntity(openID, accessToken, customTrain?.trainId?:"", hashMapOf(trainId to uuid))
        val json = Gson().toJson(uploadCustomTrainEntity)
        val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        val dataUploadApi = ArmsUtils.obtainAppComponentFromContext(NoxApplication.getInstance())
            .repositoryManager().obtainRetrofitService(DataUploadApi::class.java)
        val listBaseResponse = dataUploadApi.batchAddTrains(requestBody)
        listBaseResponse.run {
            // A failed response or one without data returns without touching isSyn.
            if (!this.isSuccess()) return
            if (this.data == null) return
            if (userInfo.customTrain.isEmpty()) return
            // Each stored plan whose trainId is a key of the response data is marked synced, then
            // the whole list is saved once.
            userInfo.customTrain.forEach {
                if (data.containsKey(it.trainId)) it.isSyn = true
            }
            UserRepository.saveCustomTrains(userInfo.customTrain)
        }
    }

    suspend fun addRemind() {
        if (!hasRemind) return
        withContext<Unit>(Dispatchers.IO) {
            val entityBox = DatabaseHolder.boxStore?.boxFor(RemindListEntity::class.java)
            // A null box store leaves list null, so removal is skipped and the put below does
            // nothing.
            var list = entityBox?.query()?.apply { filter(CurrentUserRemindListFilter.instance) }?.build()?.find()
            if (list != null) {
                // remove the stored reminders of the same category
                val tempList: MutableList<RemindListEntity> = ArrayList()
                // Reminders that share the new one's categoryCode are removed first, so the put
                // replaces them instead of adding to them.
                for (entity in list) {
                    if (entity.categoryCode == remindListEntity.categoryCode) {
                        tempList.add(entity)
                    }
                }
                DatabaseHolder.boxStore?.boxFor(RemindListEntity::class.java)?.let { remindListBox ->
                    if (tempList.isNotEmpty()) {
                        remindListBox.remove(tempList)
                    }
                }
            }

            // 保存新的记录
            remindListEntity.userId = UserConfig.userInfo.userID
            DatabaseHolder.boxStore?.boxFor(RemindListEntity::class.java)
                ?.put(remindListEntity)
        }
    }
}
