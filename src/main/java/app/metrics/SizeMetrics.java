package app.metrics;

/**
 * Plain mutable holder of pixel sizes, scale factors and a row and column count.
 * <p>
 * Home's today data travels in it (FitnessDataHandler, GFitSyncTask, TrainStatsMapper): the
 * getters below read each field under the name HomeFragment shows it by.
 */
public final class SizeMetrics {
    public int columns;
    public int heightPx;
    public float heightScale;
    public int rows;
    public int widthPx;
    public float widthScale;

    /** Today's calorie target (heightScale). */
    public float getTargetCalorie() {
        return heightScale;
    }

    /** Actions done today in stored workouts (widthPx). */
    public int getActionCount() {
        return widthPx;
    }

    /** Calories burnt today (widthScale). */
    public float getCalorie() {
        return widthScale;
    }

    /** Active seconds today (heightPx). */
    public int getDuration() {
        return heightPx;
    }

    /** Steps today (columns). */
    public int getStep() {
        return columns;
    }

    /** The remaining count, rows: the heart-point minutes in seconds from Google Fit. */
    public int getDistance() {
        return rows;
    }
}
