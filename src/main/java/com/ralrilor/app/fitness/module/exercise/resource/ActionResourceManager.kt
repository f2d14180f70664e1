package com.ralrilor.app.fitness.module.exercise.resource

import app.common.AppConfig

/**
 * Where the action media live. DownloadService unzips the course package (Res.zip) into the "Res"
 * folder of the app's files; an action's, audio's or picture's `local` path is relative to it.
 * The fixed voice clips of a workout are bundled as assets.
 */
object ActionResourceManager {

    /** Played after each action's own audio: the start cue. */
    const val defaultAudioPath = "asset:///voice/start.mp3"

    /** Tag of the playlist item at which the 3-2-1 start countdown begins: the start cue (items are tagged with their path). */
    const val SPECIAL_TAG = defaultAudioPath

    /** Played before an action's description audio. */
    const val descIntroAudioPath = "asset:///voice/desc_intro.mp3"

    @JvmField
    val instance: ActionResourceManager = this

    @JvmStatic
    fun getResourceDir(): String = AppConfig.getBasePath() + "/Res"

    @JvmStatic
    fun resourceDir(): String = getResourceDir()

    @JvmStatic
    fun getDir(): String = getResourceDir()
}
