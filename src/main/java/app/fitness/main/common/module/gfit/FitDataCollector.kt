package app.fitness.main.common.module.gfit

import app.fitness.data.UserConfig
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.tasks.Tasks
import com.ralrilor.app.fitness.NoxApplication
import com.ralrilor.app.fitness.arms.utils.DateUtils
import com.ralrilor.app.fitness.module.gfit.entity.GoogleFitEntity
import com.ralrilor.app.fitness.module.gfit.helper.GFitHelper
import java.util.concurrent.TimeUnit

/**
 * Reads one day of Google Fit history (GFitHelper.readStepHistory: steps, move minutes, speed and
 * calories aggregated per day) into a GoogleFitEntity of the signed-in account and current user.
 * Blocks for at most ten seconds, so it runs off the main thread.
 */
class FitDataCollector {

    fun collect(dayTimestamp: Long): GoogleFitEntity? {
        val dayStart = DateUtils.getDayStart(dayTimestamp)
        val response = Tasks.await(
            GFitHelper.readStepHistory(dayStart, dayStart + TimeUnit.DAYS.toMillis(1)), 10, TimeUnit.SECONDS
        )
        val account = GoogleSignIn.getAccountForExtension(NoxApplication.getInstance(), GFitHelper.fitnessOptions)
        val entity = GoogleFitEntity(date = dayStart, email = account.email ?: "",
            userId = UserConfig.getUserInfo()?.userID ?: "")
        for (bucket in response.buckets) {
            for (dataSet in bucket.dataSets) {
                val point = dataSet.dataPoints.firstOrNull() ?: continue
                when (point.dataType) {
                    DataType.AGGREGATE_STEP_COUNT_DELTA -> entity.step += point.getValue(Field.FIELD_STEPS).asInt()
                    DataType.AGGREGATE_CALORIES_EXPENDED -> entity.cal += point.getValue(Field.FIELD_CALORIES).asFloat()
                    DataType.AGGREGATE_MOVE_MINUTES -> entity.duration += point.getValue(Field.FIELD_DURATION).asInt() * 60
                    DataType.AGGREGATE_SPEED_SUMMARY -> entity.speed = point.getValue(Field.FIELD_AVERAGE).asFloat()
                }
            }
        }
        return entity
    }
}
