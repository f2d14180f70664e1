package app.water.remind

import com.ralrilor.app.fitness.module.water.model.dao.DailyWaterDao
import com.ralrilor.app.fitness.module.water.ui.fragment.WaterHomeFragment

/**
 * Runs once the drink count-up has finished. records are the water records as they were before
 * this drink was stored: none means this was the first drink ever, so the reminder plan is offered;
 * otherwise the cheer (or goal reached) dialog follows. The goal icon is updated for the new total.
 */
class WaterUpdateTask(
    private val fragment: WaterHomeFragment,
    private val records: List<DailyWaterDao>?,
    private val oldVolume: Int,
    private val capValue: Int
) : Runnable {
    override fun run() {
        WaterHomeFragment.updateStateIcon(fragment, oldVolume + capValue)
        if (records.isNullOrEmpty()) {
            WaterHomeFragment.showRemindPlanDialog(fragment)
        } else {
            WaterHomeFragment.showExcitationDialog(fragment)
        }
    }
}
