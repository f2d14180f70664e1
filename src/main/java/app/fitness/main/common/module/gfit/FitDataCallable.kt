package app.fitness.main.common.module.gfit

import com.ralrilor.app.fitness.module.gfit.entity.GoogleFitEntity
import java.util.concurrent.Callable

/**
 * Collects each day of fetchList in order into result and returns it. A day whose read fails is
 * skipped, so the other days still come through.
 */
class FitDataCallable(
    private val collector: FitDataCollector,
    private val fetchList: List<Long>,
    private val result: MutableList<GoogleFitEntity>
) : Callable<List<GoogleFitEntity>> {

    override fun call(): List<GoogleFitEntity> {
        for (day in fetchList) {
            try {
                collector.collect(day)?.let { result.add(it) }
            } catch (e: Exception) {
                // this day stays unread
            }
        }
        return result
    }
}
