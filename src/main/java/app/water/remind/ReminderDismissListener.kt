package app.water.remind

import android.content.DialogInterface
import app.push.schedule.ReminderScheduler

/**
 * The reminder plan sheet is offered after the first drink is recorded. Once it closes, with or
 * without a change, the drink tips start on the stored plan (or stop when reminders are off), as
 * ReminderScheduler does on each start for users who already have water records.
 */
object ReminderDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        ReminderScheduler.scheduleDrinkTip()
    }
}
