/*
 * Consumer that accepts the collected Google Fit list and does nothing with it.
 */
package com.ralrilor.app.fitness.module.home.vm

import io.reactivex.functions.Consumer

object ListSink : Consumer<List<*>> {
    override fun accept(t: List<*>) {
        // 结果无需处理
    }
}
