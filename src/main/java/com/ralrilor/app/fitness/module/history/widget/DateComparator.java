/*
 * Orders LineChart.DataPoint2 elements by ascending timestamp for sorting the chart data; any
 * other element type fails the cast.
 */
package com.ralrilor.app.fitness.module.history.widget;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class DateComparator<T> implements Comparator<T> {
  @Override
  public final int compare(T t1, T t2) {
    return ComparisonsKt.compareValues((Long) ((LineChart.DataPoint2) t1).timestamp, (Long) ((LineChart.DataPoint2) t2).timestamp);
  }
}
