/*
 * Stateless empty class; StatsFactory creates instances and DailyTotalCallable only null-checks
 * one.
 */
package app.stats;

public final class StatsPlaceholder {
}
