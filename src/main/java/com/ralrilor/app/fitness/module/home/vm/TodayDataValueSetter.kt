package com.ralrilor.app.fitness.module.home.vm

import app.metrics.SizeMetrics
import u.p.r

/**
 * Pushes the value as is, null included, into the given holder.
 */
class TodayDataValueSetter(private val liveData: r<SizeMetrics>) : (SizeMetrics?) -> Unit {
    override fun invoke(todayData: SizeMetrics?) {
        liveData.b(todayData)
    }
}
