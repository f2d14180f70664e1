package app.player.base

/**
 * Base of the app's media players. The callback hears about the player's media: loading started
 * and ended, the playlist finished, and the item at which the start countdown begins.
 */
abstract class BasePlayer {

    var callback: PlayerCallback? = null

    interface PlayerCallback {
        fun onLoadStart()

        fun onLoadEnd()

        fun onPlayFinished()

        fun startCountdown()
    }
}
