/*
 * Shows the reminder notification for a RemindService through the NotificationHelper singleton
 * each time run is called. Modes 0 and 1 do the same thing, and other modes throw
 * NullPointerException.
 */
package unnamed;

import com.ralrilor.app.fitness.module.service.RemindService;

import app.download.NotificationHelper;

public final class RemindServiceRunnable implements Runnable {
    public final int mode;
    /**
     * Must be a RemindService, because it is cast and passed to showRemindNotification on every
     * run.
     */
    public final Object service;

    public RemindServiceRunnable(int i, Object obj) {
        this.mode = i;
        this.service = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        if (i == 0) {
            NotificationHelper.Holder.instance.showRemindNotification((RemindService) this.service);
        } else if (i == 1) {
            NotificationHelper.Holder.instance.showRemindNotification((RemindService) this.service);
        } else {
            throw null;
        }
    }
}
