package com.ralrilor.app.fitness.module.debug

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.ralrilor.app.fitness.NoxApplication
import com.ralrilor.app.fitness.module.exercise.resource.ActionResourceManager
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Loads an action's Lottie animation off the main thread and hands it to [target]. The mode says
 * where [file] is: 1 a file name in the downloaded action resources, 0 an asset name, 2 a URL.
 */
class ActionFileLoader(private val file: String, private val mode: Int) {

    var target: AnimationTarget? = null

    /** The name the action list uses for [target]. */
    var callback: AnimationTarget?
        get() = target
        set(value) {
            target = value
        }

    val executor: ExecutorService? = EXECUTOR

    /** The load itself; [listener], when given, also gets the result (null when it failed). */
    inner class LoadTask(private val listener: ((LottieComposition?) -> Unit)?) : Runnable {
        override fun run() {
            val context = NoxApplication.getInstance()
            val composition = runCatching {
                when (mode) {
                    1 -> FileInputStream(File(ActionResourceManager.resourceDir(), file)).use {
                        LottieCompositionFactory.fromJsonInputStreamSync(it, file).value
                    }
                    0 -> LottieCompositionFactory.fromAssetSync(context, file).value
                    else -> LottieCompositionFactory.fromUrlSync(context, file).value
                }
            }.getOrNull()
            target?.let { t -> t.view.post { t.onLoaded(composition) } }
            listener?.invoke(composition)
        }
    }

    companion object {
        private val EXECUTOR: ExecutorService = Executors.newFixedThreadPool(2)
    }
}
