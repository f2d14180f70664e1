package app.fitness.main.common.module.gfit

import com.ralrilor.app.fitness.arms.db.DatabaseHolder
import com.ralrilor.app.fitness.module.gfit.entity.GoogleFitEntity
import io.reactivex.functions.Function

/**
 * Stores the fetched days in the GoogleFitEntity cache: a day already stored for the same account
 * is replaced by the new reading, in one transaction, so fetches that run at once store each day
 * once. Returns the list unchanged.
 */
object FitStatsMapper : Function<List<GoogleFitEntity>, List<GoogleFitEntity>> {
    override fun apply(list: List<GoogleFitEntity>): List<GoogleFitEntity> {
        val store = DatabaseHolder.boxStore ?: return list
        val box = store.boxFor(GoogleFitEntity::class.java)
        store.runInTx {
            for (entity in list) {
                val stored = box.all.filter { it.date == entity.date && it.email == entity.email }
                box.remove(stored)
                entity.id = 0L
                box.put(entity)
            }
        }
        return list
    }
}
