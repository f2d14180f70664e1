/*
 * Runnable wrapper that calls RemindService.scheduleReminders with its service, so that reminder
 * scheduling can be posted to an executor.
 */
package app.download;

import com.ralrilor.app.fitness.module.service.RemindService;

public final class RemindTask implements Runnable {
    public final RemindService remindService;

    @Override
    public final void run() {
        RemindService.scheduleReminders(remindService);
    }

    public RemindTask(RemindService remindService) {
        this.remindService = remindService;
    }
}
