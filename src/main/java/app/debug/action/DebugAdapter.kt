/*
 * Binds DebugAction rows that preview an action's animation or image alongside its name and a time
 * or repetition label. For json items, an ActionFileLoader plays the animation from the first
 * source found: a cached file, then a bundled asset, then the remote file. Other items cancel any
 * running Lottie animation and load a still image, preferring the local file. Each icon view keeps
 * a single attach-state listener in its tag.
 */
package app.debug.action

import android.text.TextUtils
import android.view.View
import com.ralrilor.app.fitness.module.debug.ActionFileLoader
import com.ralrilor.app.fitness.module.exercise.resource.ActionResourceManager
import app.splash.animation.CoroutineUtils
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nox.fitness.weight.loss.workout.R
import com.ralrilor.app.fitness.NoxApplication
import com.ralrilor.app.fitness.module.debug.DebugAction
import com.ralrilor.app.fitness.arms.utils.ArmsUtils
import com.ralrilor.app.fitness.arms.http.imageloader.glide.ImageConfigImpl
import com.ralrilor.app.fitness.module.debug.AnimationTarget as ViewCallback
import java.io.File
import java.io.IOException

class DebugAdapter : BaseBinderAdapter() {
    init {
        addItemBinder(DebugAction::class.java, DebugItemProvider())
    }

    class DebugItemProvider : QuickItemBinder<DebugAction>() {
        override fun convert(helper: BaseViewHolder, item: DebugAction) {
            val ivIcon = helper.getView<LottieAnimationView>(R.id.iv_icon)

            if (TextUtils.equals(item.fileType, "json")) {
                val localFile = item.localFile
                val remoteFile = item.remoteFile
                ivIcon.speed = item.playRate
                ivIcon.rotationY = item.playAngleY
                val cacheDir = ActionResourceManager.resourceDir()
                // Source: 1 = cached file, 0 = bundled asset, 2 = remote file
                var fileLoader: ActionFileLoader
                // localFile is resolved against the resource directory; a file found there wins
                // over the bundled asset.
                if (File(cacheDir, localFile).exists()) {
                    fileLoader = ActionFileLoader(localFile, 1)
                } else {
                    // Opening and closing the asset only probes whether it exists. An IOException,
                    // such as a missing asset, falls back to the remote file.
                    try {
                        NoxApplication.getInstance().assets.open(localFile).close()
                        fileLoader = ActionFileLoader(localFile, 0)
                    } catch (e: IOException) {
                        fileLoader = ActionFileLoader(remoteFile, 2)
                    }

                }
                // The callback targets this icon view. The load task runs only if the loader
                // exposes an executor; otherwise nothing is loaded.
                fileLoader.callback = ViewCallback(ivIcon, true)
                val executor = fileLoader.executor
                executor?.execute(fileLoader.LoadTask(null))
                // The listener kept in the tag is removed before the new one is added, so
                // rebinding a recycled row does not stack listeners.
                if (ivIcon.tag != null) {
                    ivIcon.removeOnAttachStateChangeListener(ivIcon.tag as View.OnAttachStateChangeListener)
                }
                val listener = LottieAttachStateListener(ivIcon)
                ivIcon.addOnAttachStateChangeListener(listener)
                ivIcon.tag = listener
            } else {
                val file = File(ActionResourceManager.resourceDir(), "" + item.localFile)
                // A Lottie animation left from an earlier json bind of this view is cancelled
                // before the still image replaces it.
                val drawable = ivIcon.getDrawable()
                if (drawable is LottieDrawable) {
                    drawable.cancelAnimation()
                }

                var url = if (file.exists()) file.absolutePath else item.remoteFile
                ivIcon.rotationY = item.playAngleY
                // When CoroutineUtils reports the context as not valid, the image load is skipped.
                if (CoroutineUtils.isValidContext(context)) {
                    val imageLoader = ArmsUtils.obtainAppComponentFromContext(context).imageLoader()
                    val option = ImageConfigImpl.builder()
                    option.url = url
                    option.imageView = ivIcon
                    imageLoader.loadImage(context, option.build())
                }
            }

            helper.setText(R.id.tv_name, item.actionName)
            var time: String? = null
            // Types 1 and 2 format value as a duration. Types 3 and 4 show value 10 as "x10".
            // Other types leave tv_time unchanged.
            when (item.valueType) {
                1, 2 ->
                    time = com.ralrilor.app.fitness.arms.utils.DateUtils.formatDuration(item.value.toLong())
                3, 4 -> time = "x${item.value}"
                else -> {
                }
            }
            if (time != null) {
                helper.setText(R.id.tv_time, time)
            }
        }

        override fun getLayoutId(): Int {
            return R.layout.item_debug_action
        }
    }
}
