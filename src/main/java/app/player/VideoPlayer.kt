/*
 * Wraps an ExoPlayer that plays one progressive media source and reports loading, countdown,
 * completion and error events through the inherited callback. initPlayer must run first: until it
 * does, and again after release, player is null and the player calls here do nothing. setUrl
 * builds the source through the shared DataSourceHelper, and prepare attaches it, registers
 * eventListener and prepares the player, which starts on its own because playWhenReady is already
 * true. Volume keeps a stored average, so muting can be undone.
 */
package app.player

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.ralrilor.app.fitness.module.exercise.resource.ActionResourceManager
import app.player.base.BasePlayer
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.util.Util
import java.io.IOException

open class VideoPlayer(context: Context) : BasePlayer(), Player.Listener {
    private var player: ExoPlayer? = null
    /**
     * Last average passed to applyVolume, stored without clamping; unmuting reapplies it, and it
     * starts at full volume.
     */
    private var volume: Float = 1.0f
    var mediaSource: MediaSource? = null
    private val appContext: Context = context.applicationContext
    private var cache: DataSourceHelper? = null
    val mMediaPlayer: ExoPlayer?
        get() = player
    val mediaSourceHelper: DataSourceHelper?
        get() = cache

    open fun initPlayer() {
        appContext.let { context ->
            val rendersFactory = DefaultRenderersFactory(context)
            val bandwidthMeter  = DefaultBandwidthMeter.getSingletonInstance(context)
            // A thread without a looper gives null here, so the player falls back to the main
            // looper; the player must then be used from that looper's thread.
            val logic = Looper.myLooper() ?: Looper.getMainLooper()
            val analyticsCollector = DefaultAnalyticsCollector(Clock.DEFAULT)

            player = ExoPlayer.Builder(context, rendersFactory)
                .setTrackSelector(DefaultTrackSelector(context))
                .setLoadControl(DefaultLoadControl())
                .setBandwidthMeter(bandwidthMeter)
                .setAnalyticsCollector(analyticsCollector)
                .setLooper(logic)
                .build()

            // Shared helper that supplies the data source factory in setUrl; it stays null until
            // initPlayer runs.
            cache = DataSourceHelper.getInstance(appContext)

            player?.let {
                it.playWhenReady = true
                it.repeatMode = Player.REPEAT_MODE_OFF
                // This instance receives both the player and the audio events, and release removes
                // it.
                it.addListener(this)
            }
        }
    }

    open fun setVolume(volumeLeft: Float, volumeRight: Float) {
        player?.let {
            // ExoPlayer has one volume, so the two channels are averaged and clamped, for example
            // (0.8 + 0.4) / 2 gives 0.6 and (1.5 + 1.5) / 2 gives 1.5, clamped to 1.0.
            val newVolume: Float = Util.constrainValue((volumeLeft + volumeRight) / 2, 0.0f, 1.0f)
            it.volume = newVolume
        }
    }

    fun applyVolume(volumeLeft: Float, volumeRight: Float) {
        val volumeValue = (volumeLeft + volumeRight) / 2
        // Stored unclamped; setVolume clamps only the value sent to the player.
        volume = volumeValue
        setVolume(volumeLeft, volumeRight)
    }

    open var isMuted: Boolean = false
        set(isMuted) {
            field = isMuted

            if (isMuted) {
                setVolume(0f, 0f)
            } else {
                // Passing the same value for both channels makes the average equal to it, so the
                // stored level comes back unchanged.
                setVolume(volume, volume)
            }
        }

    open fun setUrl(url: String) {
        val mediaUri = Uri.parse(url)
        // Without a helper, that is before initPlayer, this sets mediaSource to null and drops any
        // earlier source.
        mediaSource = cache?.let { localCache ->
            val dataSourceFactory = localCache.getDataSourceFactory()
            // Resets the shared helper's headers once the factory has been fetched.
            if (localCache.headers != null) {
                localCache.setHeaders(null)
            }
            ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory())
                .createMediaSource(MediaItem.fromUri(mediaUri))
        }
    }

    open fun start() {
        // Only toggles playWhenReady, so nothing plays until a source has been prepared.
        player?.playWhenReady = true
    }

    open fun pause() {
        player?.playWhenReady = false
    }

    // Stops playback and detaches the current media source
    open fun stop() {
        player?.let {
            it.stop()
            it.clearMediaItems()
        }
    }

    // Attaches the media source to the player and prepares it
    open fun prepare() {
        player?.let { localPlayer ->
            mediaSource?.let { localSource ->
                localSource.removeEventListener(eventListener)
                // Removing first keeps repeated prepare calls on the same source from registering
                // the listener twice; the no-argument Handler binds to the calling thread's
                // looper.
                localSource.addEventListener(Handler(), eventListener)

                // Replaces anything the player held before with this single source.
                localPlayer.setMediaSource(localSource)
                localPlayer.prepare()
            }
        }
    }

    // Unregisters this player's listeners and releases the player with its surfaces
    open fun release() {
        player?.let { localPlayer ->
            localPlayer.removeListener(this)
            // Cleared before release so every other method does nothing afterwards; initPlayer has
            // to run again before the object can be reused.
            player = null

            localPlayer.release()
        }
    }

    private val eventListener = object : MediaSourceEventListener {
        // The served MediaSourceEventListener has no media-period-created event; the first load
        // of a period starts right after the period is created.
        override fun onLoadStarted(i: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
            callback?.onLoadStart()
            // Starts the countdown only when the source is a ConcatenatingMediaSource holding
            // exactly one child; since this runs on each load start, both callbacks can fire again
            // for later loads.
            if (mediaSource is ConcatenatingMediaSource && (mediaSource as ConcatenatingMediaSource).size == 1) {
                callback?.startCountdown()
            }
        }

        // This and the other pass-through overrides below only delegate to the interface defaults
        // and add no behaviour.
        override fun onLoadCompleted(i: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
            super.onLoadCompleted(i, mediaPeriodId, loadEventInfo, mediaLoadData)
        }

        override fun onLoadError(i: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData, error: IOException, wasCanceled: Boolean) {
            super.onLoadError(i, mediaPeriodId, loadEventInfo, mediaLoadData, error, wasCanceled)
        }

        override fun onDownstreamFormatChanged(i: Int, mediaPeriodId: MediaSource.MediaPeriodId?, mediaLoadData: MediaLoadData) {
            super.onDownstreamFormatChanged(i, mediaPeriodId, mediaLoadData)
        }

        override fun onLoadCanceled(i: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
            super.onLoadCanceled(i, mediaPeriodId, loadEventInfo, mediaLoadData)
        }
    }

    override fun onVolumeChanged(volume: Float) {
        super.onVolumeChanged(volume)
    }

    override fun onAudioSessionIdChanged(sessionId: Int) {
        super.onAudioSessionIdChanged(sessionId)
    }

    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) {
        super.onLoadingChanged(isLoading)
    }

    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // 4 is Player.STATE_ENDED; with repeat off, this fires when the source finishes playing.
        if (callback != null && playbackState == 4) {
            callback!!.onPlayFinished()
        }
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        super.onRepeatModeChanged(repeatMode)
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        super.onShuffleModeEnabledChanged(shuffleModeEnabled)
    }

    override fun onPlayerError(error: PlaybackException) {
        // Errors are reported only as the end of loading, and the PlaybackException itself is not
        // passed on.
        callback?.onLoadEnd()
    }

    override fun onPlaybackSuppressionReasonChanged(reason: Int) {
        super.onPlaybackSuppressionReasonChanged(reason)
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        super.onPlaybackParametersChanged(playbackParameters)
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        super.onTimelineChanged(timeline, reason)
    }

    // Notifies the listener when the current window carries the special tag
    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {
        // Runs whenever the playback position jumps, such as on a seek or a move to the next item;
        // an empty timeline gives a null tag.
        val mediaItemTag = player?.let {
            val timeline = it.currentTimeline
            if (timeline.isEmpty) null else timeline.getWindow(it.currentMediaItemIndex, Timeline.Window()).tag
        }

        // toString turns a null tag into text, so no null check is needed, and any tag whose text
        // equals the constant counts as a match.
        if (mediaItemTag.toString() == ActionResourceManager.SPECIAL_TAG) {
            callback?.startCountdown()
        }
    }
}
