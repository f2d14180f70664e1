/*
 * Thin top-level helpers for fragments and activities. Most of them forward straight to
 * CoroutineUtils, and many of the click helpers are differently named aliases of the same call, so
 * a change in CoroutineUtils affects every one of them. The remaining helpers are small
 * conveniences. Some build collections and lazy values, some check whether an activity or fragment
 * is alive, and one converts dp using the system display density. The last asks for notification
 * permission through a dialog whose button clicks are handled by RemindCustomDialogListener.
 */
package com.ralrilor.app.fitness.module.common.ext

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import app.splash.animation.CoroutineUtils
import com.nox.fitness.weight.loss.workout.R
import unnamed.RemindCustomDialogListener

/*
 * Click, screen and small Kotlin helpers used by the fragments and activities. Every click helper
 * gives the views one debounced listener (CoroutineUtils.isValidClick) that passes the clicked view.
 */

fun setOnLazyClickListener(vararg views: View?, block: (View) -> Unit) = CoroutineUtils.setOnLazyClickListener(*views, block = block)

/**
 * Same call as setOnLazyClickListener; the aliases below differ only in name and receiver.
 */
fun setOnClickListeners(vararg views: View?, block: (View) -> Unit) = CoroutineUtils.setOnLazyClickListener(*views, block = block)

/**
 * The JVM name keeps this extension from clashing with the vararg setOnClickListeners, since both
 * compile to a method taking a View array and the block.
 */
@JvmName("setOnClickListenersOf")
fun Array<out View?>.setOnClickListeners(block: (View) -> Unit) = CoroutineUtils.setOnLazyClickListener(*this, block = block)

fun Array<out View?>.setOnClickListener(block: (View) -> Unit) = CoroutineUtils.setOnLazyClickListener(*this, block = block)

fun Array<out View?>.onLazyClick(block: (View) -> Unit) = CoroutineUtils.setOnLazyClickListener(*this, block = block)

fun setOnLazyClick(vararg views: View?, block: (View) -> Unit) = CoroutineUtils.setOnLazyClickListener(*views, block = block)

@JvmName("setOnLazyClickArray")
fun setOnLazyClick(views: Array<out View?>, block: (View) -> Unit) = CoroutineUtils.setOnLazyClickListener(*views, block = block)

fun lazyClick(views: Array<out View?>, block: (View) -> Unit) = CoroutineUtils.setOnLazyClickListener(*views, block = block)

fun setClickListeners(vararg views: View?, block: (View) -> Unit) = CoroutineUtils.setOnLazyClickListener(*views, block = block)

fun setOnClick(vararg views: View?, block: (View) -> Unit) = CoroutineUtils.setOnLazyClickListener(*views, block = block)

fun isValidClick(view: View?): Boolean = CoroutineUtils.isValidClick(view)

/**
 * Returns exactly what isValidClick returns.
 */
fun isQuickClick(view: View?): Boolean = CoroutineUtils.isValidClick(view)

/**
 * Builds a new ArrayList on each call, so callers may add to or remove from it.
 */
fun <T> asList(vararg items: T): MutableList<T> = arrayListOf(*items)

/** Event parameters for EventLogger. */
fun paramsOf(vararg params: Pair<String, Any?>): Map<String, Any?> = mapOf(*params)

/** A lazy value for one thread (views and view models). */
fun <T> lazyInit(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

/**
 * Uses the default synchronized mode, so the initializer runs once even when several threads read
 * the value first, unlike lazyInit.
 */
fun <T> lazyValue(initializer: () -> T): Lazy<T> = lazy(initializer)

/**
 * isFinishing also catches activities that are closing but not yet destroyed.
 */
fun Activity.isActivityAlive(): Boolean = !isFinishing && !isDestroyed

/**
 * The == true check turns a missing activity into false, as does a fragment that is not added.
 */
fun Fragment.isActivityAlive(): Boolean = isAdded && activity?.isActivityAlive() == true

fun isNetworkAvailable(context: Context?): Boolean = CoroutineUtils.checkNetwork(context)

fun setFullScreen(activity: Activity?) = CoroutineUtils.setupWindow(activity)

/** Pixels for dp on this device. */
fun Float.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * Reads the app-wide notification setting for this app.
 */
fun Activity.notificationsIsAble(): Boolean = NotificationManagerCompat.from(this).areNotificationsEnabled()

/**
 * Asks the user to turn notifications on for reminders. Turning them on asks for the permission
 * (CoroutineUtils.onRemindDialogConfirm); "not now" runs onIgnore.
 */
fun Fragment.savePermission(onIgnore: () -> Unit) {
    // The buttons get null listeners here, and their real listeners are attached once the dialog
    // is shown.
    val dialog = AlertDialog.Builder(requireContext())
        .setTitle(R.string.notification_permission_title)
        .setMessage(R.string.notification_permission_message)
        .setPositiveButton(R.string.notification_permission_open, null)
        .setNegativeButton(R.string.notification_permission_ignore, null)
        .create()
    // getButton returns the buttons only after the dialog is shown. Replacing their click
    // listeners means a tap does not dismiss the dialog automatically; RemindCustomDialogListener
    // receives 0 or 1, the fragment or onIgnore, and the dialog.
    dialog.setOnShowListener {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(RemindCustomDialogListener(0, this, dialog))
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(RemindCustomDialogListener(1, onIgnore, dialog))
    }
    dialog.show()
}
