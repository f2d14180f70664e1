package app.player

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.exercise.finish.ui.resource.ActionResourceManager
import app.player.base.BasePlayer
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import d.g.x.d0.d_2
import d.h.a.b.a1.b0_2
import d.h.a.b.a1.q
import d.h.a.b.a1.x_2
import d.h.a.b.a1.y_2
import d.h.a.b.a1.z_2
import d.h.a.b.c1.g
import d.h.a.b.e1.e
import d.h.a.b.f0_2
import d.h.a.b.g0_2
import d.h.a.b.h0
import d.h.a.b.n0
import d.h.a.b.o0
import d.h.a.b.p
import d.h.a.b.s
import d.h.a.b.s0.k
import d.h.a.b.s0.l
import d.h.a.b.u_2
import d.h.a.b.v0.f
import java.io.IOException
import java.util.Collections

open class VideoPlayer(context: Context) : BasePlayer(), h0.a, l {
    private var player: n0? = null
    /**
     * The remembered unmuted level. It starts at full and is restored by setMuted(false).
     */
    private var volume: Float = 1.0f
    private var muted: Boolean = false
    private var mediaSource: x_2? = null
    /**
     * Holding only the application context keeps the caller's context, such as an Activity, from
     * being retained.
     */
    private val appContext: Context = context.applicationContext
    private var cache: DataSourceHelper? = null

    open fun initPlayer() {
        appContext.let { context ->
            val rendersFactory = u_2(context)
            val bandwidthMeter  = d.h.a.b.d1.l.a(context)
            // Falls back to the main looper when the calling thread has no looper.
            val logic = Looper.myLooper() ?: Looper.getMainLooper()
            val analyticsCollector = d.h.a.b.r0.a(e.a)

            d_2.c(true)
            player = n0(context, rendersFactory, DefaultTrackSelector(context), s(), bandwidthMeter, analyticsCollector, e.a, logic)

            // Until this runs, cache is null, so setUrl leaves mediaSource null and prepare does
            // nothing.
            cache = DataSourceHelper.getInstance(appContext)

            player?.let {
                it.a(true)
                it.a(0)
                it.l()
                // This instance is registered in two listener lists, and release removes it from
                // both.
                it.c.g.addIfAbsent(p.a(this))
                it.g.add(this)
            }
        }
    }

    /**
     * The two channels are averaged, so 0.4 and 0.8 give 0.6. This path does not update the
     * remembered volume. Listeners are notified only when the value changes.
     */
    open fun setVolume(volumeLeft: Float, volumeRight: Float) {
        player?.let {
            it.l()
            val newVolume: Float = d.h.a.b.e1.z_2.a((volumeLeft + volumeRight) / 2, 0.0f, 1.0f)
            if (it.C != newVolume) {
                it.C = newVolume
                it.k()
                for (audioListener in it.g) {
                    audioListener.a(newVolume)
                }
            }
        }
    }

    /**
     * Use this for user-chosen levels, because only this path stores the level that unmuting
     * restores.
     */
    fun applyVolume(volumeLeft: Float, volumeRight: Float) {
        val volumeValue = (volumeLeft + volumeRight) / 2
        volume = volumeValue
        setVolume(volumeLeft, volumeRight)
    }

    /**
     * Muting leaves the remembered volume untouched. Unmuting passes it for both channels, so the
     * average is that level again.
     */
    open fun setMuted(isMuted: Boolean) {
        muted = isMuted

        if (isMuted) {
            setVolume(0f, 0f)
        } else {
            setVolume(volume, volume)
        }
    }

    open fun setUrl(url: String) {
        val mediaUri = Uri.parse(url)
        mediaSource = cache?.let { localCache ->
            val dataSourceFactory = localCache.getDataSourceFactory()
            // Headers on the helper are cleared before each source is built. A later setUrl starts
            // with none.
            if (localCache.headers != null) {
                localCache.setHeaders(null)
            }
            b0_2.a(dataSourceFactory, f()).a(mediaUri)
        }
    }

    /**
     * start, pause, stop and prepare are no-ops before initPlayer and after release.
     */
    open fun start() {
        player?.a(true)
    }

    open fun pause() {
        player?.a(false)
    }

    // Stops playback and detaches the current media source
    open fun stop() {
        player?.let {
            it.l()
            it.o.a(it.c(), 1)
            val playbackInfo = it.c.a(true, true, true, 1)
            it.c.n++
            it.c.e.k_2.a(6, 1, 0).sendToTarget()
            it.c.a(playbackInfo, false, 4, 1, false)
            // mediaSource itself is kept. prepare can attach it again after stop without another
            // setUrl.
            val currentSource = it.D
            if (currentSource != null) {
                currentSource.a(it.m)
                it.m.j()
                it.D = null
            }
            Collections.emptyList<Any>()
        }
    }

    // Attaches the media source to the player and prepares it
    open fun prepare() {
        // Runs only when both initPlayer and setUrl have produced values.
        player?.let { localPlayer ->
            mediaSource?.let { localSource ->
                localSource.a(Handler(), eventListener)

                localPlayer.l()
                // Any previously attached source is detached before the new one is attached.
                val previousSource = localPlayer.D
                if (previousSource != null) {
                    previousSource.a(localPlayer.m)
                    localPlayer.m.j()
                }

                localPlayer.D = localSource
                localSource.a(localPlayer.d_5, localPlayer.m)
                val playWhenReady = localPlayer.c()
                localPlayer.a(playWhenReady, localPlayer.o.a(playWhenReady, 2))
                val mediaPeriodId = localPlayer.c.a(true, true, true, 2)
                localPlayer.c.o = true
                localPlayer.c.n++
                localPlayer.c.e.k_2.a.obtainMessage(0, 1, 1, localSource).sendToTarget()
                localPlayer.c.a(mediaPeriodId, false, 4, 1, false)
            }
        }
    }

    // Unregisters this player's listeners and releases the player with its surfaces
    open fun release() {
        player?.let { localPlayer ->
            localPlayer.l()
            for (listenerHolder in localPlayer.c.g) {
                if (listenerHolder.a == this) {
                    listenerHolder.b = true
                    localPlayer.c.g.remove(listenerHolder)
                }
            }
            localPlayer.g.remove(this)
            // Cleared early, so a second release, or any later call, does nothing.
            player = null

            localPlayer.l()
            if (localPlayer.n.c) {
                localPlayer.n.a.unregisterReceiver(localPlayer.n.b)
                localPlayer.n.c = false
            }

            localPlayer.p.a = false
            localPlayer.q.a = false
            localPlayer.o.c = null
            localPlayer.o.a()
            val internalPlayer = localPlayer.c
            Integer.toHexString(System.identityHashCode(internalPlayer))
            d.h.a.b.e1.z_2.e
            d.h.a.b.z_2.a()
            internalPlayer.e.i()
            internalPlayer.d_5.removeCallbacksAndMessages(null)
            internalPlayer.s = internalPlayer.a(false, false, false, 1)
            if (localPlayer.w != null) {
                if (localPlayer.w?.surfaceTextureListener === localPlayer.e) {
                    localPlayer.w?.setSurfaceTextureListener(null)
                }

                localPlayer.w = null
            }

            if (localPlayer.v != null) {
                localPlayer.v?.removeCallback(localPlayer.e)
                localPlayer.v = null
            }

            if (localPlayer.t != null) {
                if (localPlayer.u) {
                    localPlayer.t?.release()
                }

                localPlayer.t = null
            }

            if (localPlayer.D != null) {
                localPlayer.D?.a(localPlayer.m)
                localPlayer.D = null
            }

            if (localPlayer.H) {
                throw NullPointerException()
            } else {
                localPlayer.l.a(localPlayer.m)
                Collections.emptyList<Any>()
            }
        }
    }

    private val eventListener = object : z_2 {
        override fun b(i: Int, mediaPeriodId: x_2.a) {
            playerListener?.onMediaStarted()
            if (mediaSource is q && (mediaSource as q).f() == 1) {
                playerListener?.onSpecialItem()
            }
        }

        override fun a(i: Int, mediaPeriodId: x_2.a?) {
            y_2.b(this, i, mediaPeriodId)
        }

        override fun a(i: Int, mediaPeriodId: x_2.a?, loadEventInfo: z_2.b?, mediaLoadData: z_2.c?) {
            y_2.c(this, i, mediaPeriodId, loadEventInfo, mediaLoadData)
        }

        override fun a(i: Int, mediaPeriodId: x_2.a?, loadEventInfo: z_2.b?, mediaLoadData: z_2.c?, error: IOException?, wasCanceled: Boolean) {
            y_2.a(this, i, mediaPeriodId, loadEventInfo, mediaLoadData, error, wasCanceled)
        }

        override fun a(i: Int, mediaPeriodId: x_2.a?, mediaLoadData: z_2.c?) {
            y_2.a(this, i, mediaPeriodId, mediaLoadData)
        }

        override fun b(i: Int, mediaPeriodId: x_2.a?, loadEventInfo: z_2.b?, mediaLoadData: z_2.c?) {
            y_2.b(this, i, mediaPeriodId, loadEventInfo, mediaLoadData)
        }

        override fun c(i: Int, mediaPeriodId: x_2.a?) {
            y_2.a(this, i, mediaPeriodId)
        }

        override fun c(i: Int, mediaPeriodId: x_2.a?, loadEventInfo: z_2.b?, mediaLoadData: z_2.c?) {
            y_2.a(this, i, mediaPeriodId, loadEventInfo, mediaLoadData)
        }
    }

    override fun a(volume: Float) {
        k.a(this, volume)
    }

    override fun a(sessionId: Int) {
        k.a(this, sessionId)
    }

    override fun a(isLoading: Boolean) {
        g0_2.b(this, isLoading)
    }

    override fun a(playWhenReady: Boolean, playbackState: Int) {
        // Only playback state 4 triggers onCompletion. playWhenReady is not consulted.
        if (playerListener != null && playbackState == 4) {
            playerListener!!.onCompletion()
        }
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        g0_2.c(this, repeatMode)
    }

    override fun b(shuffleModeEnabled: Boolean) {
        g0_2.a(this, shuffleModeEnabled)
    }

    override fun a(error: ExoPlaybackException) {
        playerListener?.onError()
    }

    override fun b(reason: Int) {
        g0_2.a(this, reason)
    }

    override fun a(playbackParameters: f0_2?) {
        g0_2.a(this, playbackParameters)
    }

    override fun a(timeline: o0?, reason: Int) {
        g0_2.a(this, timeline, reason)
    }

    override fun b() {
        g0_2.a(this)
    }

    // Notifies the listener when the current window carries the special tag
    override fun c(reason: Int) {
        // An empty timeline, or no player, gives a null tag.
        val mediaItemTag = player?.let {
            val timeline = it.g()
            if (timeline.c()) null else timeline.a(it.h(), it.a).b
        }

        // In Kotlin, null.toString() is "null". A missing tag therefore compares without throwing,
        // and it matches only if SPECIAL_TAG is "null".
        if (mediaItemTag.toString() == ActionResourceManager.SPECIAL_TAG) {
            playerListener?.onSpecialItem()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun a(timeline: o0?, manifest: Any?, reason: Int) {
        g0_2.a(this, timeline, manifest, reason)
    }

    override fun a(trackGroups: TrackGroupArray?, trackSelections: g?) {
        g0_2.a(this, trackGroups, trackSelections)
    }
}
