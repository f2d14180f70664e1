package app.water.remind

import app.analytics.EventLogger
import com.ralrilor.app.fitness.arms.base.BaseDialogFragment
import com.ralrilor.app.fitness.utils.LogEventConstant

/**
 * Result of the reminder plan sheet opened from the water home screen: a confirmed plan is
 * logged as the end of that flow.
 */
class RemindFinishLogger : BaseDialogFragment.OnResultListener {
    override fun onResult(result: Int, state: String) {
        EventLogger.logEvent(LogEventConstant.water_home_remind_finish)
    }
}
