/*
 * Reads the user's fitness data from Google Fit through the Play Services history client and
 * collects a daily snapshot into one shared GFitInfo, which is then posted on the event bus and
 * saved. hasPermissions, isAuthorized and requestSignIn all check against the same fitnessOptions
 * set that the reads use. getAllData starts four asynchronous reads: three daily totals that fill
 * steps, calories and move time through DailySummaryListener, and one history read that fills
 * height and weight. Each finished read raises a shared counter, and the fourth one triggers
 * onRequestComplete. readStepHistory returns a per-day aggregate task for the caller to handle,
 * and getTodayFitEntity looks up today's stored entity for the signed-in account.
 */
package com.ralrilor.app.fitness.module.gfit.helper

import android.app.Activity
import android.content.Context
import com.ralrilor.app.fitness.module.common.utils.formatCalories
import app.fitness.arch.repository.FitInfoRepository
import app.fitness.data.UserConfig
import app.fitness.data.error.GFitHolder
import com.ralrilor.app.fitness.arms.db.DatabaseHolder
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.ralrilor.app.fitness.NoxApplication
import com.ralrilor.app.fitness.arms.dao.KVLongDao
import com.ralrilor.app.fitness.arms.dao.KVLongDao_
import com.ralrilor.app.fitness.module.gfit.entity.GFitInfo
import com.ralrilor.app.fitness.module.gfit.entity.GoogleFitEntity
import com.blankj.utilcode.util.TimeUtils
import com.ralrilor.app.fitness.utils.PermissionHelper
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.simple.eventbus.EventBus
import java.util.concurrent.TimeUnit

object GFitHelper {
    /**
     * Lists every data type read in this object, each with read access; the account lookup and
     * every permission check test exactly this set.
     */
    val fitnessOptions: FitnessOptions = FitnessOptions.builder()
        .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_READ)
        .addDataType(DataType.TYPE_HEIGHT, FitnessOptions.ACCESS_READ)
        .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_READ)
        .addDataType(DataType.TYPE_MOVE_MINUTES, FitnessOptions.ACCESS_READ)
        .addDataType(DataType.TYPE_HEART_POINTS, FitnessOptions.ACCESS_READ)
        .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
        .addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE, FitnessOptions.ACCESS_READ)
        .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
        .addDataType(DataType.TYPE_SPEED, FitnessOptions.ACCESS_READ)
        .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
        .addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_READ)
        .build()

    /**
     * Only checks the account bound to fitnessOptions and shows no UI; true only when every type
     * in fitnessOptions has been granted.
     */
    fun hasPermissions(context: Context): Boolean {
        val account = GoogleSignIn.getAccountForExtension(
            context, fitnessOptions
        )
        return GoogleSignIn.hasPermissions(account, fitnessOptions)
    }

    /**
     * Shared target for all callbacks of getAllData; each listener writes its own fields into this
     * one object.
     */
    private var fitInfo = GFitInfo()
    /**
     * Number of finished requests in the current getAllData run; getAllData sets it back to 0
     * before it starts its reads.
     */
    private var completedCount = 0

    // Publishes and stores the collected data once all four requests have finished.
    private fun onRequestComplete() {
        // Complete listeners fire on failure as well as on success, so a failed read still counts;
        // after three successes and one failure the count reaches 4 and the partly filled fitInfo
        // is published.
        completedCount++
        if (completedCount >= 4) {
            EventBus.getDefault().post(GFitHolder(fitInfo), "suc")
            // Falls back to an empty id when no user info is stored.
            val userID = UserConfig.getUserInfo()?.userID ?: ""
            fitInfo.userId = userID
            FitInfoRepository().insertFit(fitInfo)
        }
    }


    /**
     * A stored KVLongDao row keyed "is_fit_auth" (case-insensitive match) with value 1 returns
     * true without asking Google Sign-In; otherwise both the Fit permissions and
     * PermissionHelper's step count check must pass.
     */
    fun isAuthorized(): Boolean {
        val kv = DatabaseHolder.boxStore?.boxFor(KVLongDao::class.java)
            ?.query()?.equal(KVLongDao_.key, "is_fit_auth", QueryBuilder.StringOrder.CASE_INSENSITIVE)?.build()?.find()
        // Only the first matching row is read; no box store, no row or any value other than 1
        // falls through to the live check.
        if (kv?.isNotEmpty() == true) {
            val value = kv.first().value
            if (value == 1L) {
                return true

            }
        }
        val application = NoxApplication.getInstance().applicationContext
        val account = GoogleSignIn.getAccountForExtension(application, fitnessOptions)
        return GoogleSignIn.hasPermissions(account, fitnessOptions) && PermissionHelper.isStepCountEnabled(
            application
        )
    }


    /**
     * Starts the Google permission flow only when something is missing, and the outcome comes back
     * to the activity under requestCode; when everything is already granted nothing happens, so
     * the caller gets no result.
     */
    fun requestSignIn(context: Activity, requestCode: Int) {
        val account = GoogleSignIn.getAccountForExtension(
            context, fitnessOptions
        )
        val hasPermissions = GoogleSignIn.hasPermissions(account, fitnessOptions)
        if (!hasPermissions) {
            GoogleSignIn.requestPermissions(context, requestCode, account, fitnessOptions)
        }
    }


    /**
     * Returns once the four tasks are issued, not when they finish; completion is signalled only
     * through onRequestComplete. Listeners added without an executor run on the main thread, so
     * the counter and fitInfo are updated there.
     */
    suspend fun getAllData() {
        val applicationContext = NoxApplication.getInstance().applicationContext
        completedCount = 0
        withContext(Dispatchers.IO) {
            val account = GoogleSignIn.getAccountForExtension(
                applicationContext, fitnessOptions
            )
            // Each daily-total read pairs a success listener, whose index picks the field it
            // writes, with a SyncCompleteListener that counts the request.
            Fitness.getHistoryClient(applicationContext, account).readDailyTotal(DataType.TYPE_STEP_COUNT_DELTA)
                .addOnSuccessListener(DailySummaryListener(0)).addOnCompleteListener(SyncCompleteListener())
            Fitness.getHistoryClient(applicationContext, account).readDailyTotal(DataType.TYPE_CALORIES_EXPENDED)
                .addOnSuccessListener(DailySummaryListener(1)).addOnCompleteListener(SyncCompleteListener())
            Fitness.getHistoryClient(applicationContext, account).readDailyTotal(DataType.TYPE_MOVE_MINUTES)
                .addOnSuccessListener(DailySummaryListener(2)).addOnCompleteListener(SyncCompleteListener())
            // The range runs from 1 ms after the epoch up to now, so all stored height and weight
            // history is requested.
            val c = System.currentTimeMillis()
            val readRequest = DataReadRequest.Builder()
                .read(DataType.TYPE_HEIGHT)
                .read(DataType.TYPE_WEIGHT)
                .setTimeRange(1, c, TimeUnit.MILLISECONDS)
                .build()
            // The position of a data set in the response picks its field, which relies on sets
            // coming back in request order: height first, then weight.
            val fields = arrayOf(Field.FIELD_HEIGHT, Field.FIELD_WEIGHT)
            Fitness.getHistoryClient(applicationContext, account).readData(readRequest)
                .addOnSuccessListener { response ->
                    for (item in response.dataSets) {
                        // For example, the second data set gives index 1, so FIELD_WEIGHT is read
                        // and fitInfo.weight is set.
                        val index = response.dataSets.indexOf(item)
                        if (!item.isEmpty) {
                            // Only the last data point of the set is used; -1 means its type lacks
                            // the expected field and the set is skipped.
                            val fieldIndex =
                                item.dataPoints.last()?.dataType?.fields?.indexOf(fields[index]) ?: -1
                            if (fieldIndex >= 0) {
                                val value = item.dataPoints.last()?.getValue(fields[index])
                                // A value whose format is not above 0 leaves the field unchanged.
                                if (value?.format!! > 0) {
                                    if (index == 0) {
                                        fitInfo.height = value.asFloat()
                                    } else {
                                        fitInfo.weight = value.asFloat()
                                    }
                                }
                            }
                        }
                    }
                }.addOnCompleteListener {
                    // Counts this read toward the four whether it succeeded or not.
                    onRequestComplete()
                }
        }
    }

    /**
     * The task is returned without listeners, so the caller must handle both the result and any
     * failure. Five metrics are aggregated into one-day buckets over startTime..endTime in
     * milliseconds, and steps come from the derived "estimated_steps" stream of Google Play
     * services.
     */
    fun readStepHistory(startTime: Long, endTime: Long): Task<DataReadResponse> {
        val account = GoogleSignIn
            .getAccountForExtension(NoxApplication.getInstance().applicationContext, fitnessOptions)
        val datasource = DataSource.Builder()
            .setAppPackageName("com.google.android.gms")
            .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
            .setType(DataSource.TYPE_DERIVED)
            .setStreamName("estimated_steps")
            .build()
        val applicationContext = NoxApplication.getInstance().applicationContext
        return Fitness.getHistoryClient(applicationContext, account)
            .readData(DataReadRequest.Builder()
                .aggregate(datasource, DataType.AGGREGATE_STEP_COUNT_DELTA)
                .aggregate(DataType.TYPE_MOVE_MINUTES, DataType.AGGREGATE_MOVE_MINUTES)
                .aggregate(DataType.TYPE_HEART_POINTS, DataType.AGGREGATE_HEART_POINTS)
                .aggregate(DataType.TYPE_SPEED, DataType.AGGREGATE_SPEED_SUMMARY)
                .aggregate(DataType.TYPE_CALORIES_EXPENDED, DataType.AGGREGATE_CALORIES_EXPENDED)
                .bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .build()
            )
    }

    /**
     * Returns null when there is no box store or no entity matches.
     */
    fun getTodayFitEntity(): GoogleFitEntity? {
        val account = GoogleSignIn
            .getAccountForExtension(NoxApplication.getInstance().applicationContext, fitnessOptions)
        // The filter runs in code over the query results and keeps entities dated today that carry
        // the current account's email; the last match is returned.
        val list = DatabaseHolder.boxStore?.boxFor(GoogleFitEntity::class.java)
            ?.query()?.apply {
                // only today's entry of the signed-in account
                filter { entity -> TimeUtils.isToday(entity.date) && entity.email == account.email }
            }?.build()?.find()
        return if (list.isNullOrEmpty()) null else list.last()
    }


    /**
     * Completes one of the four counts for a daily-total read, however the read ended.
     */
    class SyncCompleteListener : OnCompleteListener<DataSet> {
        override fun onComplete(task: Task<DataSet>) {
            onRequestComplete()
        }

    }

    /**
     * Stores a daily total: 0 = steps, 1 = calories, 2 = move time.
     */
    class DailySummaryListener(private val index: Int) : OnSuccessListener<DataSet> {
        /**
         * Only the first data point is read. An empty set, a value with format 0, or an index
         * other than 0, 1 or 2 leaves fitInfo unchanged, and calories are passed through
         * formatCalories before they are stored.
         */
        override fun onSuccess(dataSet: DataSet) {
            if (!dataSet.isEmpty) {
                when (index) {
                    0 -> {
                        val data = dataSet.dataPoints[0].getValue(Field.FIELD_STEPS)
                        if (data.format > 0) {
                            fitInfo.step = data.asInt()
                        }
                    }

                    1 -> {
                        val data = dataSet.dataPoints[0].getValue(Field.FIELD_CALORIES)
                        if (data.format > 0) {
                            fitInfo.calories = data.asFloat().formatCalories()
                        }
                    }
                    2 -> {
                        val data = dataSet.dataPoints[0].getValue(Field.FIELD_DURATION)
                        if (data.format > 0) {
                            fitInfo.time = data.asInt()
                        }
                    }
                }
            }

        }

    }
}
