/*
 * Downloads the logged-in user's marks from the training API one page at a time and merges them
 * into the local MarkEntity box, matching rows by markDate. Each request sends the highest syncId
 * among the user's stored marks together with a page token. Each returned entry either updates the
 * local mark with the same date or is inserted as a new one. Paging recurses with the server's
 * next token until the token is "end" or retryCount reaches zero, and then onFinished runs.
 * Uploading is handed to uploadMarkBlock.
 */
package com.ralrilor.app.fitness.remotedata

import app.coroutine.MarkExceptionHandler
import app.fitness.data.UserConfig
import app.fitness.data.api.TrainApi
import com.ralrilor.app.fitness.arms.db.DatabaseHolder
import app.store.query.CurrentUserMarkFilter
import com.blankj.utilcode.util.GsonUtils
import com.ralrilor.app.fitness.NoxApplication
import com.ralrilor.app.fitness.app.service.entity.RequestMark
import com.ralrilor.app.fitness.repository.entity.MarkEntity
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class MarkRemoteData {

    @JvmField
    val tag: String = this::class.java.simpleName

    /**
     * Page budget: each follow-up page request decrements it and paging stops at zero. Nothing in
     * this class resets it, so it spans every download made with the same instance.
     */
    var retryCount = 5

    /** Uploads the current user's unsynced marks (see uploadMarkBlock). */
    suspend fun uploadMarkData() = uploadMarkBlock()

    /**
     * pageToken selects the page to fetch. onFinished is not called when the user check fails, the
     * response is unsuccessful or an exception is caught.
     */
    suspend fun downloadMarkData(pageToken: String, onFinished: () -> Unit) {
        // Failures end the download silently.
        val exceptionHandler = MarkExceptionHandler(CoroutineExceptionHandler.Key, this)
        try {
        withContext(exceptionHandler) {
            // Both a stored user and a logged-in state are required; otherwise the block returns
            // without calling onFinished.
            val userInfo = UserConfig.userInfo?:return@withContext
            if(!UserConfig.isUserLoggedIn()) return@withContext
            // The stored marks that pass CurrentUserMarkFilter serve two purposes: they give the
            // sync cursor and they are the candidates for matching downloaded entries.
            val markEntities = DatabaseHolder.boxStore?.boxFor(MarkEntity::class.java)?.query()?.let {
                it.filter(CurrentUserMarkFilter.instance)
                it.build()
            }?.find()
            // The highest syncId becomes the cursor, so stored syncIds 3, 7 and 5 give 7. No
            // marks, or no box, gives 0.
            val lastSyncId = markEntities?.maxByOrNull { it.syncId }?.syncId ?: 0
            var requestUserInfo = RequestMark()
            requestUserInfo.uid = UserConfig.userInfo?.userID?:""
            requestUserInfo.syncId = lastSyncId
            requestUserInfo.pageToken = pageToken
            requestUserInfo.openId = userInfo.openID
            requestUserInfo.accessToken = userInfo.accessToken

            val requestBody = GsonUtils.toJson(requestUserInfo).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val create = getService<TrainApi>(NoxApplication.getInstance())
            val fetchClockInDataList = create.fetchClockInDataList(requestBody)
            if (fetchClockInDataList.isSuccess) {
                var data = fetchClockInDataList.data
                val list = data?.list
                if (!list.isNullOrEmpty()) {
                    // Entries are matched by markDate against the snapshot loaded above, so a date
                    // already stored is overwritten rather than duplicated. Rows inserted earlier
                    // in this loop are not in that snapshot.
                    list.forEachIndexed { _, downStreamData ->
                        val mark = markEntities?.firstOrNull {
                            it.markDate == downStreamData.markDate
                        }
                        if (mark != null) {
                            with(mark) {
                                // target arrives as a string, and a value that does not parse as a
                                // float, such as "abc", is stored as 0f.
                                target = downStreamData.target.toFloatOrNull() ?: 0f
                                cal = downStreamData.cal
                                markTime = downStreamData.markTime
                                markDate = downStreamData.markDate
                                syncId = downStreamData.syncId
                                userId = userInfo.userID?:""
                            }
                            DatabaseHolder.boxStore?.boxFor(MarkEntity::class.java)?.put(mark)
                        } else {
                            // No local mark has this date, so a new row is created for the current
                            // user.
                            val markEntity = MarkEntity().apply {
                                userId = UserConfig.userInfo?.userID?:""
                                target = downStreamData.target.toFloatOrNull() ?: 0f
                                cal = downStreamData.cal
                                markTime = downStreamData.markTime
                                markDate = downStreamData.markDate
                                syncId = downStreamData.syncId
                            }
                            DatabaseHolder.boxStore?.boxFor(MarkEntity::class.java)?.put(markEntity)
                        }
                    }

                    // Fetch the next page while the server has more and retries remain.
                    if (data.pageInfo.pageToken != "end" && retryCount > 0) {
                        // The recursive call queries the box again, so its syncId cursor includes
                        // the rows just written.
                        retryCount--
                        downloadMarkData(data.pageInfo.pageToken, onFinished)
                    } else {
                        // Here onFinished runs on the Main dispatcher, while the empty-list branch
                        // below calls it on the current context.
                        withContext(Dispatchers.Main) {
                            onFinished()
                        }
                    }
                }else{
                    onFinished()
                }
            }
        }
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation working; only other exceptions are
            // swallowed.
            throw e
        } catch (e: Exception) {
            // Failures end the download silently.
        }
    }
}
