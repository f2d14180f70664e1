/*
 * Mutable duration total, filled by DailyTotalCallable and increased in place by
 * TrainTimeSumFunction.
 */
package app.stats.model;

public final class DurationSummary {

    public int duration;

    public DurationSummary() {
        this.duration = 0;
    }

    // i2 的各位标记哪些参数取默认值
    public DurationSummary(int i, float f, float f2, int i2) {
        // With mask 7, as passed elsewhere, duration becomes 0 whatever i holds.
        i = (i2 & 1) != 0 ? 0 : i;
        f = (i2 & 2) != 0 ? 0.0f : f;
        f2 = (i2 & 4) != 0 ? 0.0f : f2;
        this.duration = i;
    }
}
