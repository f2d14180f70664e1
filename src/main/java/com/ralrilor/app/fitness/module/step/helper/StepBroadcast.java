/*
 * Logs "receive_reboot_event" when analytics is available for any broadcast it receives, without
 * checking the intent's action, then asks ReminderScheduler to reschedule all reminders.
 */
package com.ralrilor.app.fitness.module.step.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.EventLogger;
import app.push.schedule.ReminderScheduler;

public final class StepBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        FirebaseAnalytics firebaseAnalytics = EventLogger.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("receive_reboot_event", null);
        }
        ReminderScheduler.rescheduleAll();
    }
}
