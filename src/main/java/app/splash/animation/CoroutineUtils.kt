package app.splash.animation

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.analytics.DebouncedClickListener
import app.fitness.base.common.feature.calendar.util.getCalendarEventTitle
import app.fitness.base.common.feature.calendar.util.getCalendarId
import app.fitness.base.common.feature.calendar.util.hasCalendarPermission
import app.fitness.base.common.feature.calendar.util.insertCalendarEvents
import app.fitness.base.common.feature.calendar.util.requestCalendarPermission
import auth.login.LoginCallback
import auth.login.provider.ThirdPartyProvider
import com.blankj.utilcode.util.DeviceUtils
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.ralrilor.casLogin.bean.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.io.Closeable
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.WeakHashMap
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The app's shared helpers: click debounce, units and number formats, context and window checks,
 * the login session state, navigation shortcuts, training reminders and small collection helpers.
 */
object CoroutineUtils {

    // ---------------------------------------------------------------- click debounce

    /** A second click on the same view within this many milliseconds is dropped. */
    private const val CLICK_INTERVAL = 500L

    private val lastClickTimes = WeakHashMap<View, Long>()

    /** True when view was not clicked within the last [CLICK_INTERVAL] ms; the click is recorded. */
    @JvmStatic
    fun isValidClick(view: View?): Boolean {
        if (view == null) return false
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTimes.put(view, now)
        if (last != null && now - last in 0 until CLICK_INTERVAL) return false
        return true
    }

    @JvmStatic
    fun isFastClick(view: View?): Boolean = isValidClick(view)

    @JvmStatic
    fun canClick(view: View?): Boolean = isValidClick(view)

    @JvmStatic
    fun checkClickInterval(view: View?): Boolean = isValidClick(view)

    /** Gives every view one debounced listener that passes the clicked view to block. */
    @JvmStatic
    fun setOnLazyClickListener(vararg views: View?, block: (View) -> Unit) {
        views.forEach { it?.setOnClickListener(DebouncedClickListener(block)) }
    }

    @JvmStatic
    @JvmName("setOnLazyClickListenerArray")
    fun setOnLazyClickListener(views: Array<View>, block: (View) -> Unit) = setOnLazyClickListener(*views, block = block)

    @JvmStatic
    fun onLazyClick(vararg views: View?, block: (View) -> Unit) = setOnLazyClickListener(*views, block = block)

    @JvmStatic
    @JvmName("onLazyClickArray")
    fun onLazyClick(views: Array<View>, block: (View) -> Unit) = setOnLazyClickListener(*views, block = block)

    @JvmStatic
    fun clickLazy(vararg views: View?, block: (View) -> Unit) = setOnLazyClickListener(*views, block = block)

    @JvmStatic
    fun setOnClickListeners(vararg views: View?, block: (View) -> Unit) = setOnLazyClickListener(*views, block = block)

    @JvmStatic
    fun setLazyClickListeners(views: Array<View>, block: (View) -> Unit) = setOnLazyClickListener(*views, block = block)

    @JvmStatic
    fun setClickListeners(views: Array<View>, block: (View) -> Unit) = setOnLazyClickListener(*views, block = block)

    // ---------------------------------------------------------------- units and formats

    private const val LB_PER_KG = 2.2046226f
    private const val CM_PER_IN = 2.54f
    private const val ML_PER_OZ = 29.57353f

    private fun oneDecimal(): DecimalFormat = DecimalFormat("0.#", DecimalFormatSymbols(Locale.ENGLISH))

    /** Rounds half up to one decimal: 70.25 gives 70.3. */
    @JvmStatic
    fun round(value: Float): Float =
        if (value.isNaN() || value.isInfinite()) value
        else BigDecimal(value.toString()).setScale(1, RoundingMode.HALF_UP).toFloat()

    /** The value with at most one decimal and no trailing ".0": 70.0 gives "70", 12.34 gives "12.3". */
    @JvmStatic
    fun formatFloat(value: Float?): String = oneDecimal().format(round(value ?: 0f).toDouble())

    @JvmStatic
    fun formatValue(value: Float): String = formatFloat(value)

    @JvmStatic
    fun formatNumber(value: Float?): String = formatFloat(value)

    @JvmStatic
    fun formatVolume(value: Float): String = formatFloat(value)

    /** The drink goal as shown next to its unit (the goal is stored in the selected unit). */
    @JvmStatic
    fun toDisplayVolume(value: Float): String = formatFloat(value)

    /** Text to a number; null for blank or unparsable text. */
    @JvmStatic
    fun parseFloat(text: String?): Float? = text?.trim()?.toFloatOrNull()

    @JvmStatic
    fun normalizeWeight(weight: Float): Float = round(weight)

    @JvmStatic
    fun kgToLb(kg: Float): Float = round(kg * LB_PER_KG)

    @JvmStatic
    fun lbToKg(lb: Float): Float = round(lb / LB_PER_KG)

    @JvmStatic
    fun cmToIn(cm: Float): Float = round(cm / CM_PER_IN)

    @JvmStatic
    fun inToCm(inch: Float): Float = round(inch * CM_PER_IN)

    @JvmStatic
    fun inchToCm(inch: Float): Float = inToCm(inch)

    @JvmStatic
    fun mlToOz(ml: Float): Float = round(ml / ML_PER_OZ)

    @JvmStatic
    fun ozToMl(oz: Float): Float = round(oz * ML_PER_OZ)

    /** Energy in kcal, kept to one decimal. */
    @JvmStatic
    fun toCalories(value: Float): Float = round(value)

    /** BMI from weight in kg and height in metres, one decimal; 0 when either is missing or zero. */
    @JvmStatic
    fun calculateBmi(weightKg: Float?, heightM: Float?): Float {
        if (weightKg == null || heightM == null || heightM <= 0f || weightKg <= 0f) return 0f
        return round(weightKg / (heightM * heightM))
    }

    @JvmStatic
    fun calcBmi(weightKg: Float?, heightM: Float?): Float = calculateBmi(weightKg, heightM)

    // ---------------------------------------------------------------- context and window

    /** The context is there and, when it is (or wraps) an activity, that activity is still alive. */
    @JvmStatic
    fun isValidContext(context: Context?): Boolean {
        var c = context ?: return false
        while (c !is Activity && c is ContextWrapper && c.baseContext != null && c.baseContext !== c) c = c.baseContext
        if (c is Activity) return !c.isFinishing && !c.isDestroyed
        return true
    }

    @JvmStatic
    fun isContextValid(context: Context?): Boolean = isValidContext(context)

    @JvmStatic
    fun isContextAlive(context: Context?): Boolean = isValidContext(context)

    @JvmStatic
    fun isActive(context: Context?): Boolean = isValidContext(context)

    @JvmStatic
    fun showToast(activity: Activity?, @StringRes resId: Int) {
        if (activity == null || !isValidContext(activity)) return
        Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        val resources = (context ?: return 0).resources
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /** Height of the display cutout at the top, or the status bar height when there is none. */
    @JvmStatic
    fun getSystemNotchHeight(activity: Activity?): Int {
        if (activity == null) return 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val cutout = activity.window?.decorView?.rootWindowInsets?.displayCutout
            if (cutout != null && cutout.safeInsetTop > 0) return cutout.safeInsetTop
        }
        return getStatusBarHeight(activity)
    }

    /** Draws the screen under a transparent status bar (content starts at the top edge). */
    @JvmStatic
    fun setupWindow(activity: Activity?) {
        val window = activity?.window ?: return
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    @JvmStatic
    fun initStatusBar(activity: Activity?) = setupWindow(activity)

    @JvmStatic
    fun adjustStatusBar(activity: Activity?) = setupWindow(activity)

    /** A network with internet access is connected. */
    @JvmStatic
    fun checkNetwork(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork ?: return false) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    // ---------------------------------------------------------------- training reminders (calendar)

    /** Request code of the calendar permission request made by [requestPermission]. */
    const val CALENDAR_PERMISSION_REQUEST = 1001

    @JvmStatic
    fun hasPermission(context: Context?): Boolean = hasCalendarPermission(context)

    /** Asks for calendar access; the answer arrives in fragment.onRequestPermissionsResult. */
    @JvmStatic
    fun requestPermission(fragment: Fragment) {
        @Suppress("DEPRECATION")
        fragment.requestPermissions(
            arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR),
            CALENDAR_PERMISSION_REQUEST
        )
    }

    /** Deletes the app's calendar events for which filter(id, title, description, start, end) holds. */
    @JvmStatic
    fun setFilter(context: Context, filter: (Long, String?, String?, Long, Long) -> Boolean) =
        requestCalendarPermission(context, filter)

    /** The app calendar's id, -1 when there is none. */
    @JvmStatic
    fun getRequestCode(context: Context): Int = getCalendarId(context)

    /** The reminder event title for a category. */
    @JvmStatic
    fun getRemindIds(context: Context, categoryCode: String?): String = getCalendarEventTitle(context, categoryCode)

    @JvmStatic
    fun scheduleRemind(
        context: Context,
        calendarId: Int,
        times: List<Long>,
        categoryCode: String?,
        title: String,
        onSuccess: () -> Unit,
        onDenied: () -> Unit
    ) = insertCalendarEvents(context, calendarId, times, categoryCode, title, onSuccess, onDenied)

    /** Request code of the notification permission request made by [onRemindDialogConfirm]. */
    const val NOTIFICATION_PERMISSION_REQUEST = 1002

    /**
     * The user agreed to turn notifications on: from API 33 the runtime permission is requested
     * (the fragment's onRequestPermissionsResult goes on), before that the app's notification
     * settings are opened.
     */
    @JvmStatic
    fun onRemindDialogConfirm(fragment: Fragment) {
        if (Build.VERSION.SDK_INT >= 33) {
            @Suppress("DEPRECATION")
            fragment.requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), NOTIFICATION_PERMISSION_REQUEST)
        } else {
            val context = fragment.context ?: return
            val intent = Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.packageName)
            fragment.startActivity(intent)
        }
    }

    // ---------------------------------------------------------------- login session

    /** OAuth client of the login server. Placeholders: set the real values at start-up. */
    @JvmField
    var clientId: String = "fitness-app"

    @JvmField
    var clientSecret: String = "fitness-app-secret"

    /** Key pair that signs API requests (AuthInterceptor). Placeholders: set the real values at start-up. */
    @JvmField
    var authKey: String = "fitness-app-key"

    @JvmField
    var authSecret: String = "fitness-app-key-secret"

    /** Debug builds talk to a development login host. */
    @JvmField
    val isDebug: Boolean = false

    /** Sent with the provider login when known. */
    @JvmField
    var deviceId: String? = try {
        DeviceUtils.getUniqueDeviceId()
    } catch (e: Throwable) {
        null
    }

    /** The logged-in account, kept in step by UserSession; RefreshInterceptor renews its token. */
    @JvmField
    var currentUser: User? = null

    /** State of the provider login in progress (LoginHelper); cleared by [reset]. */
    @JvmField
    var loginType: Int = 0

    @JvmField
    var callback: LoginCallback? = null

    @JvmField
    var silent: Boolean = false

    @JvmField
    var currentHelper: ThirdPartyProvider? = null

    /** Ends the provider login in progress. */
    @JvmStatic
    fun reset() {
        loginType = 0
        callback = null
        silent = false
        currentHelper = null
    }

    /** Signs out of the provider SDK: 9 Google, 7 Facebook. */
    @JvmStatic
    fun signOutProvider(activity: Activity, type: Int) {
        when (type) {
            9 -> GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
            7 -> LoginManager.getInstance().logOut()
        }
    }

    // ---------------------------------------------------------------- navigation

    // The screens are named, not referenced, so these helpers do not tie the click, format and
    // session helpers above to the activities' own dependencies.
    private const val LOGIN_ACTIVITY = "com.ralrilor.app.fitness.module.mine.ui.LoginActivity"
    private const val MAIN_ACTIVITY = "com.ralrilor.app.fitness.module.home.ui.MainActivity"
    private const val CUSTOM_ACTIVITY = "com.ralrilor.app.fitness.module.splash.ui.CustomActivity"

    /** The login screen as reached from the splash (it offers skip). */
    @JvmStatic
    fun openLogin(activity: Activity) {
        activity.startActivity(Intent().setClassName(activity, LOGIN_ACTIVITY).putExtra("fromPage", 1))
    }

    /** The main screen, told where the user came from. */
    @JvmStatic
    fun navigateHome(activity: Activity, from: Int) {
        activity.startActivity(Intent().setClassName(activity, MAIN_ACTIVITY).putExtra("from", from))
    }

    /** The onboarding that asks for gender, goal and level. */
    @JvmStatic
    fun goFillGender(activity: Activity) {
        activity.startActivity(Intent().setClassName(activity, CUSTOM_ACTIVITY))
    }

    // ---------------------------------------------------------------- coroutines

    @JvmStatic
    fun createScope(): CoroutineScope = MainScope()

    /** Java form of scope.launch(context, start, block); null context or start mean the defaults. */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
        marker: Any?
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

    @JvmStatic
    fun closeResource(closeable: Closeable?, cause: Throwable?) {
        if (closeable == null) return
        if (cause == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }

    // ---------------------------------------------------------------- text, comparison, collections

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun equals(a: CharSequence?, b: CharSequence?): Boolean = a?.toString() == b?.toString()

    @JvmStatic
    fun contains(text: CharSequence?, part: CharSequence): Boolean = text?.contains(part) == true

    @JvmStatic
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)

    @JvmStatic
    fun <T : Comparable<*>> compare(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)

    @JvmStatic
    fun compareIds(a: Long, b: Long): Int = a.compareTo(b)

    @JvmStatic
    fun <T> toList(array: Array<out T>): List<T> = array.toList()

    @JvmStatic
    fun <T> asList(vararg items: T): ArrayList<T> = arrayListOf(*items)

    @JvmStatic
    fun <T> listOfItems(vararg items: T): ArrayList<T> = arrayListOf(*items)

    @JvmStatic
    fun <K, V> toMap(pair: Pair<K, V>): Map<K, V> = mapOf(pair)

    /** A map that holds expectedSize entries without resizing. */
    @JvmStatic
    fun <K, V> newMapWithCapacity(expectedSize: Int): LinkedHashMap<K, V> =
        LinkedHashMap(if (expectedSize < 3) expectedSize + 1 else (expectedSize / 0.75f + 1f).toInt())

    @JvmStatic
    fun lastIndex(list: List<*>): Int = list.size - 1

    @JvmStatic
    fun getLastIndex(list: List<*>): Int = list.size - 1

    @JvmStatic
    fun <T> addAll(target: MutableCollection<in T>, elements: Iterable<T>?): Boolean =
        elements != null && target.addAll(elements)
}
