/*
 * Runnable that registers the step sensor each time ReminderScheduler's periodic executor fires
 * it.
 */
package app.push.schedule;

import app.sensor.step.StepSensorHelper;

public final class WaterTipTask implements Runnable {
    public static final WaterTipTask INSTANCE = new WaterTipTask();

    @Override
    public final void run() {
        StepSensorHelper.registerStepSensor();
    }
}
