/*
 * Ignores the Boolean it receives; used where a save result needs no handling.
 */
package com.ralrilor.app.fitness.module.exercise.vm

import io.reactivex.functions.Consumer

object BooleanConsumer : Consumer<Boolean> {
    override fun accept(t: Boolean) {

    }
}
