package app.fitness.arch.repository

import com.ralrilor.app.fitness.arms.db.DatabaseHolder
import com.ralrilor.app.fitness.module.gfit.entity.GFitInfo

/**
 * Stores the Google Fit readings GFitHelper collects, each call as one GFitInfo record.
 */
class FitInfoRepository {

    fun insertFit(fitInfo: GFitInfo) {
        DatabaseHolder.boxStore?.boxFor(GFitInfo::class.java)?.put(fitInfo)
    }
}
