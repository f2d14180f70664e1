/*
 * Shared runnable that shows the drink-tip local push; ReminderScheduler runs it on a timer every
 * reminder interval.
 */
package app.push.schedule;

import app.push.LocalPushNotifier;

public final class DrinkTipTask implements Runnable {
    public static final DrinkTipTask INSTANCE = new DrinkTipTask();
    public static final DrinkTipTask instance = INSTANCE;

    @Override
    public final void run() {
        LocalPushNotifier.showPush("action_drink_tip");
    }
}
