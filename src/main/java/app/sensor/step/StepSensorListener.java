/*
 * Turns step-counter and accelerometer events into updates of the shared day record from
 * StepManager. For the hardware step counter, the sensor value is treated as a running total, and
 * its increase over the record's stored stepCount baseline is added to todayCount before the
 * baseline is moved up. For the accelerometer, it detects peaks in acceleration magnitude using
 * the static fields of StepState, adapts the amplitude threshold from recent amplitudes, and feeds
 * StepState.stepTotal through the same baseline-delta bookkeeping. Both paths share lastEventTime,
 * which limits record updates to one per three seconds, while accelerometer detection runs on
 * every sample.
 */
package app.sensor.step;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.ralrilor.app.fitness.module.step.model.dao.StepInfo;

public final class StepSensorListener implements SensorEventListener {
    /**
     * Starts at 0, so the first periodic save in the step-counter path happens as soon as its
     * interval check runs.
     */
    public long lastSaveTime;
    /**
     * Zero means no event has been processed yet. It is updated only at the end of
     * onSensorChanged, which early returns skip.
     */
    public long lastEventTime = 0;
    public float lastStepValue = 0.0f;

    @Override // android.hardware.SensorEventListener
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override // android.hardware.SensorEventListener
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Hardware step counter
        if (sensorEvent.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            // The first event always passes, because the current time minus 0 exceeds 3000.
            // Skipped events leave lastEventTime unchanged, so at most one event is handled per
            // three seconds.
            if (System.currentTimeMillis() - this.lastEventTime <= 3000) {
                return;
            }
            this.lastStepValue = sensorEvent.values[0];
            if (this.lastEventTime != 0) {
                StepInfo stepInfo = StepManager.INSTANCE.getStepInfo();
                // Adds the counter's growth since the stored baseline. For example, with a
                // baseline of 5000 and a reading of 5030, todayCount grows by 30 and the baseline
                // becomes 5030.
                stepInfo.setTodayCount(stepInfo.getTodayCount() + (this.lastStepValue - StepManager.INSTANCE.getStepInfo().getStepCount()));
                StepManager.INSTANCE.getStepInfo().setStepCount(this.lastStepValue);
                // Saves are throttled to every ten seconds here, but the first event after
                // listening starts saves immediately.
                if (System.currentTimeMillis() - this.lastSaveTime > 10000) {
                    StepInfo savedInfo = StepManager.INSTANCE.getStepInfo();
                    StepManager stepManager = StepManager.INSTANCE;
                    stepManager.saveStepInfo(savedInfo);
                    this.lastSaveTime = System.currentTimeMillis();
                }
            } else {
                // On the first event, a reading at or above the stored baseline adds the steps
                // taken while nothing was listening, unless the baseline is 0 (no earlier
                // reading). A reading below the baseline means the counter restarted, so the whole
                // reading is added. For example, a baseline of 5000 and a reading of 120 adds 120.
                if (StepManager.INSTANCE.getStepInfo().getStepCount() <= this.lastStepValue) {
                    if (StepManager.INSTANCE.getStepInfo().getStepCount() > 0) {
                        StepInfo continuedInfo = StepManager.INSTANCE.getStepInfo();
                        continuedInfo.setTodayCount(continuedInfo.getTodayCount() + (this.lastStepValue - StepManager.INSTANCE.getStepInfo().getStepCount()));
                    }
                } else {
                    StepInfo resetInfo = StepManager.INSTANCE.getStepInfo();
                    resetInfo.setTodayCount(resetInfo.getTodayCount() + this.lastStepValue);
                }
                StepManager.INSTANCE.getStepInfo().setStepCount(this.lastStepValue);
                StepInfo firstSavedInfo = StepManager.INSTANCE.getStepInfo();
                StepManager firstStepManager = StepManager.INSTANCE;
                firstStepManager.saveStepInfo(firstSavedInfo);
            }
        } else if (sensorEvent.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        } else {
            // Accelerometer-based step detection
            if (this.lastEventTime == 0) {
                this.lastEventTime = System.currentTimeMillis();
                // Sets the baseline to the detector's current total so steps counted before this
                // listener's first event are not credited again.
                StepManager.INSTANCE.getStepInfo().setStepCount(StepState.stepTotal);
            }
            float[] values = sensorEvent.values;
            for (int i = 0; i <= 2; i++) {
                StepState.accelValues[i] = values[i];
            }
            float[] accel = StepState.accelValues;
            // Euclidean magnitude of the three axes, for example 9.81 for (0, 0, 9.81) at rest.
            StepState.magnitude = (float) Math.sqrt(((double) ((accel[1] * accel[1]) + (accel[0] * accel[0]))) + (accel[2] * accel[2]));
            float previousMagnitude = StepState.lastMagnitude;
            // The first sample only seeds lastMagnitude, because there is nothing to compare it
            // with yet.
            if (StepState.lastMagnitude == 0.0f) {
                StepState.lastMagnitude = StepState.magnitude;
            } else {
                StepState.wasInPeak = StepState.inPeak;
                // peakRun counts consecutive non-falling samples. On the first fall, that count
                // moves to lastPeakRun.
                if (StepState.magnitude >= previousMagnitude) {
                    StepState.inPeak = true;
                    StepState.peakRun++;
                } else {
                    StepState.lastPeakRun = StepState.peakRun;
                    StepState.peakRun = 0;
                    StepState.inPeak = false;
                }
                boolean isPeak;
                // A peak is the sample before a rise turns into a fall, when the rise lasted at
                // least two samples or the top reached 20. A fall turning into a rise instead
                // records the valley.
                if (!StepState.inPeak && StepState.wasInPeak && (StepState.lastPeakRun >= 2 || previousMagnitude >= 20)) {
                    StepState.peakValue = previousMagnitude;
                    isPeak = true;
                } else {
                    if (!StepState.wasInPeak && StepState.inPeak) {
                        StepState.valleyValue = previousMagnitude;
                    }
                    isPeak = false;
                }
                if (isPeak) {
                    StepState.prevStepTime = StepState.lastStepTime;
                    StepState.currentStepTime = System.currentTimeMillis();
                    long stepTime = StepState.currentStepTime;
                    // Peaks closer than 250 ms to the last accepted step are ignored, as are those
                    // whose rise from the valley is below the adaptive threshold.
                    if (stepTime - StepState.prevStepTime >= 250) {
                        float peakValue = StepState.peakValue;
                        if (peakValue - StepState.valleyValue >= StepState.threshold) {
                            StepState.lastStepTime = StepState.currentStepTime;
                            StepState.lastWindowStart = StepState.windowStart;
                            StepState.windowStart = System.currentTimeMillis();
                            long windowStart = StepState.windowStart;
                            // Steps are credited only in runs. A gap over three seconds restarts
                            // the run at 1, the second and third steps raise it, and the fourth
                            // credits all 4 at once. Every step after that adds 1 until another
                            // long gap occurs.
                            if (windowStart - StepState.lastWindowStart > 3000) {
                                StepState.windowStepRun = 1;
                            } else {
                                if (StepState.windowStepRun < 3) {
                                    StepState.windowStepRun++;
                                } else {
                                    if (StepState.windowStepRun == 3) {
                                        StepState.windowStepRun++;
                                        StepState.stepTotal += StepState.windowStepRun;
                                    } else {
                                        StepState.stepTotal++;
                                    }
                                }
                            }
                        }
                    }
                    long currentStepTime = StepState.currentStepTime;
                    // This second pass, with a fixed 1.3 floor, maintains the threshold used by
                    // the counting block above for later peaks.
                    if (currentStepTime - StepState.prevStepTime >= 250) {
                        float peak = StepState.peakValue;
                        float amplitude = peak - StepState.valleyValue;
                        float newThreshold = 1.3f;
                        if (amplitude >= 1.3f) {
                            StepState.lastStepTime = StepState.currentStepTime;
                            float threshold = StepState.threshold;
                            int sampleCount = StepState.sampleCount;
                            // stepIntervals holds amplitudes, not times. Once four are stored,
                            // their average picks the next threshold before the newest amplitude
                            // is shifted in. For example, 5, 6, 4 and 5 average 5, giving 2.3, and
                            // an average below 3 gives 1.3.
                            if (sampleCount >= 4) {
                                float[] intervals = StepState.stepIntervals;
                                float sum = 0.0f;
                                for (int k = 0; k < 4; k++) {
                                    sum += intervals[k];
                                }
                                float average = sum / 4;
                                if (average >= 8) {
                                    newThreshold = 4.3f;
                                } else if (average >= 7 && average < 8) {
                                    newThreshold = 3.3f;
                                } else if (average >= 4 && average < 7) {
                                    newThreshold = 2.3f;
                                } else if (average >= 3 && average < 4) {
                                    newThreshold = 2.0f;
                                }
                                threshold = newThreshold;
                                for (int k = 1; k < 4; k++) {
                                    float[] shifted = StepState.stepIntervals;
                                    int previousIndex = k - 1;
                                    shifted[previousIndex] = StepState.stepIntervals[k];
                                }
                                StepState.stepIntervals[3] = amplitude;
                            } else {
                                // sampleCount stops growing at 4, after which the array acts as a
                                // sliding window of the last four amplitudes.
                                StepState.stepIntervals[sampleCount] = amplitude;
                                StepState.sampleCount++;
                            }
                            StepState.threshold = threshold;
                        }
                    }
                }
            }
            StepState.lastMagnitude = StepState.magnitude;
            // Detection above runs for every sample, but the day record is touched at most once
            // per three seconds.
            if (System.currentTimeMillis() - this.lastEventTime <= 3000) {
                return;
            }
            float stepTotal = StepState.stepTotal;
            // Only growth is applied. For example, a baseline of 100 and a stepTotal of 112 add 12
            // to todayCount and move the baseline to 112.
            if (stepTotal > StepManager.INSTANCE.getStepInfo().getStepCount()) {
                StepInfo todayInfo = StepManager.INSTANCE.getStepInfo();
                todayInfo.setTodayCount(todayInfo.getTodayCount() + (stepTotal - StepManager.INSTANCE.getStepInfo().getStepCount()));
                StepManager.INSTANCE.getStepInfo().setStepCount(stepTotal);
                StepInfo detectedInfo = StepManager.INSTANCE.getStepInfo();
                StepManager detectedStepManager = StepManager.INSTANCE;
                detectedStepManager.saveStepInfo(detectedInfo);
            }
        }
        this.lastEventTime = System.currentTimeMillis();
    }
}
