/*
 * Holds the accelerometer step detector's working state as static fields, which StepSensorListener
 * reads and writes across sensor events.
 */
package app.sensor.step;

public final class StepState {
    public static float[] accelValues = new float[3];
    /**
     * Holds the last four peak-to-valley amplitudes, filled in order using sampleCount.
     */
    public static float[] stepIntervals = new float[4];
    public static int sampleCount;
    public static boolean inPeak;
    public static int peakRun;
    public static int lastPeakRun;
    public static boolean wasInPeak;
    public static float peakValue;
    public static float valleyValue;
    public static long lastStepTime;
    public static long prevStepTime;
    public static long currentStepTime;
    public static float magnitude;
    public static float lastMagnitude;
    /**
     * Starting amplitude threshold, used until four amplitudes are collected.
     */
    public static float threshold = 2.0f;
    public static long lastWindowStart;
    public static long windowStart;
    /**
     * Length of the current run of closely spaced steps.
     */
    public static int windowStepRun;
    public static int stepTotal;
    public static final StepState INSTANCE = null;
}
