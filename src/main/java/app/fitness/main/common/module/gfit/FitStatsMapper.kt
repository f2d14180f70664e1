package app.fitness.main.common.module.gfit

import com.ralrilor.app.fitness.arms.db.DatabaseHolder
import com.ralrilor.app.fitness.module.gfit.entity.GoogleFitEntity
import io.reactivex.functions.Function

/**
 * Stores the fetched days in the GoogleFitEntity cache: a day already stored for the same account
 * is replaced by the new reading. Returns the list unchanged.
 */
object FitStatsMapper : Function<List<GoogleFitEntity>, List<GoogleFitEntity>> {
    override fun apply(list: List<GoogleFitEntity>): List<GoogleFitEntity> {
        val box = DatabaseHolder.boxStore?.boxFor(GoogleFitEntity::class.java) ?: return list
        for (entity in list) {
            val stored = box.all.filter { it.date == entity.date && it.email == entity.email }
            box.remove(stored)
            entity.id = 0L
            box.put(entity)
        }
        return list
    }
}
