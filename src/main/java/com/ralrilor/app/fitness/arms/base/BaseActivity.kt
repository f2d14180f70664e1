package com.ralrilor.app.fitness.arms.base

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import butterknife.Unbinder
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import org.simple.eventbus.EventBus

/**
 * Base of the app's activities. onCreate injects the activity when the application's injector has
 * a binding for its class, applies the window hooks, sets the layout from getLayoutId, binds the
 * activity's `_ViewBinding` class if it has one, registers with EventBus when useEventBus() says
 * so, and then calls initData and onLazyClick in that order.
 */
abstract class BaseActivity : AppCompatActivity(), HasAndroidInjector {

    /**
     * Set by a subcomponent that injects this activity (AppComponent's TrainingFinishActivity
     * subcomponent does). While it is null, androidInjector() hands out the application's
     * injector.
     */
    @JvmField
    var androidInjector: DispatchingAndroidInjector<Any>? = null

    private var unbinder: Unbinder? = null

    /** The layout set as content view. 0 sets none. */
    @LayoutRes
    abstract fun getLayoutId(savedInstanceState: Bundle?): Int

    /** Runs once the layout is set and bound. */
    abstract fun initData(savedInstanceState: Bundle?)

    /** Runs right after initData, to wire the click listeners. */
    open fun onLazyClick() {}

    /** A colour resource for the status bar. 0 keeps the theme's colour. */
    @ColorRes
    open fun getStatusBarColor(): Int = 0

    /** True lays the content out behind the status and navigation bars. */
    open fun useImmersiveStatusBar(): Boolean = false

    /** True hides the status bar for this activity. */
    open fun isFullScreen(): Boolean = false

    /**
     * Declares whether the screen may be closed with a swipe. No swipe-back support is part of
     * this build, so nothing acts on it.
     */
    open fun isSwipeBackEnabled(): Boolean = false

    /**
     * Declares whether the layout carries its own toolbar. Each screen wires its toolbar itself,
     * so the base does not act on it.
     */
    open fun isToolbarEnabled(): Boolean = false

    /** True registers the activity with EventBus from onCreate until onDestroy. */
    open fun useEventBus(): Boolean = false

    /** Looks a view up in the content. The result is null when the id is not there. */
    open fun findCachedView(id: Int): View? = findViewById(id)

    override fun androidInjector(): AndroidInjector<Any>? =
        androidInjector ?: (application as? HasAndroidInjector)?.androidInjector()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first, so @Inject fields are set before any hook runs. Activities with
        // no binding in the application's injector are left as they are.
        @Suppress("UNCHECKED_CAST")
        ((application as? HasAndroidInjector)?.androidInjector() as? DispatchingAndroidInjector<Any>)
            ?.maybeInject(this)
        super.onCreate(savedInstanceState)
        if (isFullScreen()) {
            WindowCompat.getInsetsController(window, window.decorView)
                ?.hide(WindowInsetsCompat.Type.statusBars())
        }
        if (useImmersiveStatusBar()) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
        val statusBarColor = getStatusBarColor()
        if (statusBarColor != 0) {
            window.statusBarColor = ContextCompat.getColor(this, statusBarColor)
        }
        val layoutId = getLayoutId(savedInstanceState)
        if (layoutId != 0) {
            setContentView(layoutId)
            unbinder = bindViewBinding(this, window.decorView)
        }
        if (useEventBus()) {
            EventBus.getDefault().register(this)
        }
        initData(savedInstanceState)
        onLazyClick()
    }

    override fun onDestroy() {
        if (useEventBus()) {
            EventBus.getDefault().unregister(this)
        }
        unbinder?.unbind()
        unbinder = null
        super.onDestroy()
    }
}

/**
 * Binds [target] through the `<Class>_ViewBinding` class kept in the sources, as ButterKnife.bind
 * does: the nearest class up the hierarchy that has one is used. Returns null when none has one.
 */
internal fun bindViewBinding(target: Any, source: View): Unbinder? {
    var type: Class<*>? = target.javaClass
    while (type != null && type != BaseActivity::class.java && type != BaseFragment::class.java) {
        val binding = try {
            Class.forName(type.name + "_ViewBinding", true, type.classLoader)
        } catch (e: ClassNotFoundException) {
            null
        }
        if (binding != null) {
            return binding.getConstructor(type, View::class.java).newInstance(target, source) as Unbinder
        }
        type = type.superclass
    }
    return null
}
