/*
 * Two-way sync of the user's custom trains with the server, as extensions that launch in the
 * NamedViewModel's viewModelScope. downloadTrainList adds the server's trains that are missing
 * locally and marks them synced. addPlanTrainList uploads the local trains not yet marked, as a
 * trainId-to-recordId map, and marks the ones the server returns. The isSyn flag links the two, so
 * a downloaded train is never uploaded again. Both return at once when no user is logged in, and a
 * failed response leaves the stored data untouched.
 */
package app.mine.evaluation

import androidx.lifecycle.viewModelScope
import app.fitness.data.UserConfig
import app.fitness.data.api.DataUploadApi
import app.fitness.data.api.TrainApi
import app.store.query.UserRepository
import com.google.gson.Gson
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.NoxApplication
import com.ralrilor.app.fitness.arms.utils.ArmsUtils
import com.ralrilor.app.fitness.common.userrelated.UploadCoustomTrainEntity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/** SyncInfoActivity's plan sync: the trainings the account joined on the server are kept as the user's custom trains. */
fun NamedViewModel.downloadTrainList() {
    val userInfo = UserConfig.getUserInfo() ?: return
    if (!userInfo.isLogin) return
    viewModelScope.launch(LoggingExceptionHandler(CoroutineExceptionHandler.Key, this)) {
        val response = ArmsUtils.obtainAppComponentFromContext(NoxApplication.getInstance()).repositoryManager()
            .obtainRetrofitService(TrainApi::class.java)
            .fetchTrainSimpleList(userInfo.openID, userInfo.accessToken, NoxApplication.getInstance().getString(R.string.app_lan))
        if (!response.isSuccess || response.data?.list == null) return@launch
        for (train in response.data.list) {
            // The local entry wins when the trainId matches, so repeated downloads add no
            // duplicates.
            if (userInfo.customTrain.any { it.trainId == train.trainId }) continue
            train.isSyn = true
            userInfo.customTrain.add(train)
        }
        UserRepository.saveUserInfo(userInfo)
    }
}

/** The custom trains joined on this device before login that the server does not have yet (/user/train/batchAdd/v2). */
fun NamedViewModel.addPlanTrainList() {
    val userInfo = UserConfig.getUserInfo() ?: return
    if (!userInfo.isLogin) return
    val unsynced = userInfo.customTrain.filter { !it.isSyn && it.trainId.isNotEmpty() }
    if (unsynced.isEmpty()) return
    val trainIdMap = HashMap<String, String>()
    // A repeated trainId keeps one entry with the last recordId: records r1 then r2 for train a
    // give {a=r2}.
    unsynced.forEach { trainIdMap[it.trainId] = it.recordId }
    val activeTrainId = userInfo.customTrain.firstOrNull { it.categoryCode == userInfo.categoryCode }?.trainId ?: ""
    val json = Gson().toJson(UploadCoustomTrainEntity(userInfo.openID, userInfo.accessToken, activeTrainId, trainIdMap))
    viewModelScope.launch(LoggingExceptionHandler(CoroutineExceptionHandler.Key, this)) {
        val response = ArmsUtils.obtainAppComponentFromContext(NoxApplication.getInstance()).repositoryManager()
            .obtainRetrofitService(DataUploadApi::class.java)
            .batchAddTrains(json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
        if (!response.isSuccess || response.data == null) return@launch
        // Trains missing from the returned keys stay unsynced and are sent again on the next call.
        // filter kept the same objects, so userInfo.customTrain sees the flag too.
        unsynced.forEach { if (response.data.containsKey(it.trainId)) it.isSyn = true }
        UserRepository.saveCustomTrains(unsynced)
    }
}
