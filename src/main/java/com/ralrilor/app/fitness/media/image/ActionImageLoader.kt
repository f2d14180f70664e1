package com.ralrilor.app.fitness.media.image

import android.content.Context
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.ralrilor.app.fitness.arms.http.imageloader.glide.ImageConfigImpl
import com.ralrilor.app.fitness.arms.utils.ArmsUtils
import com.ralrilor.app.fitness.module.exercise.resource.ActionResourceManager
import com.ralrilor.app.fitness.module.exercise.ui.adapter.entity.Action
import java.io.File
import java.io.FileInputStream

/**
 * Shows an action's demo in a LottieAnimationView. The file unpacked from the course package is
 * used when it is there, the action's remote file otherwise. A "json" action is a Lottie
 * animation, looped, and played at once when autoPlay is set; any other file type is a picture
 * (or GIF) loaded through the app's image loader.
 */
object ActionImageLoader {

    @JvmStatic
    fun load(context: Context, view: LottieAnimationView, action: Action, autoPlay: Boolean) {
        val localFile = File(ActionResourceManager.getResourceDir(), action.localFile)
        val hasLocal = action.localFile.isNotEmpty() && localFile.isFile
        if (action.fileType == "json") {
            view.repeatCount = LottieDrawable.INFINITE
            view.speed = action.playRate
            if (hasLocal) {
                view.setAnimation(FileInputStream(localFile), localFile.absolutePath)
            } else if (action.remoteFile.isNotEmpty()) {
                view.setAnimationFromUrl(action.remoteFile)
            }
            if (autoPlay) view.playAnimation()
        } else {
            val url = if (hasLocal) localFile.absolutePath else action.remoteFile
            ArmsUtils.obtainAppComponentFromContext(context).imageLoader().loadImage(
                context,
                ImageConfigImpl.builder().url(url).imageView(view).build()
            )
        }
    }

    @JvmStatic
    fun loadActionImage(context: Context, view: LottieAnimationView, action: Action, autoPlay: Boolean) =
        load(context, view, action, autoPlay)
}
