package com.ralrilor.app.fitness.arms.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.statebinder.ErrorViewBinder
import app.ui.statebinder.LoadingViewBinder
import com.ralrilor.app.fitness.arms.widget.stateview.StateView
import com.ralrilor.app.fitness.arms.widget.stateview.ViewType
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import butterknife.Unbinder
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import org.simple.eventbus.EventBus

/**
 * Base of the app's fragments. onAttach injects the fragment when the host's injector has a
 * binding for its class. The view comes from initView; once it exists, the fragment's
 * `_ViewBinding` class is bound if it has one, EventBus registration follows when useEventBus()
 * says so, and then initData and onLazyClick run in that order.
 */
abstract class BaseFragment : Fragment(), HasAndroidInjector {

    private var unbinder: Unbinder? = null

    /** The context the fragment is attached to; null while detached. */
    val mContext: Context? get() = context

    /**
     * The loading/error overlay over the fragment's content, set while the view exists. Its error
     * state's retry calls onRetry; CONTENT hides it.
     */
    var stateView: StateView? = null

    /** Creates the fragment's view. */
    abstract fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    /** Runs once the view exists and is bound. */
    abstract fun initData(savedInstanceState: Bundle?)

    /** Runs right after initData, to wire the click listeners. */
    open fun onLazyClick() {}

    /** Called to load the content again, for example from the error state's retry. */
    open fun onRetry() {}

    /** True registers the fragment with EventBus while its view exists. */
    open fun useEventBus(): Boolean = false

    // The four flags below declare how the screen wants its window. The hosting activity owns the
    // window, so the base does not act on them.

    open fun isFullScreen(): Boolean = false

    open fun isStatusBarEnabled(): Boolean = false

    open fun isSwipeBackEnabled(): Boolean = false

    open fun isToolbarEnabled(): Boolean = false

    /** Looks a view up in the fragment's view. The result is null before the view exists. */
    open fun findCachedView(id: Int): View? = view?.findViewById(id)

    /**
     * Options for NavController.navigate. popUpToId -1 pops nothing; otherwise the back stack is
     * popped up to that destination, itself too when popUpInclusive. isAddBackStack false launches
     * single-top, so a destination already on top is not stacked a second time.
     */
    fun getNavOptions(isAddBackStack: Boolean, popUpToId: Int, popUpInclusive: Boolean): NavOptions {
        val builder = NavOptions.Builder().setLaunchSingleTop(!isAddBackStack)
        if (popUpToId != -1) {
            builder.setPopUpTo(popUpToId, popUpInclusive)
        }
        return builder.build()
    }

    /** The hosting activity's injector, or the application's when the activity has none. */
    override fun androidInjector(): AndroidInjector<Any>? {
        val activity = activity ?: return null
        return (activity as? HasAndroidInjector)?.androidInjector()
            ?: (activity.application as? HasAndroidInjector)?.androidInjector()
    }

    override fun onAttach(context: Context) {
        // Fragments with no binding in the injector are left as they are.
        @Suppress("UNCHECKED_CAST")
        (androidInjector() as? DispatchingAndroidInjector<Any>)?.maybeInject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val content = initView(inflater, container, savedInstanceState) ?: return null
        val state = StateView(inflater.context)
        state.itemBinders[ViewType.LOADING] = LoadingViewBinder()
        state.itemBinders[ViewType.ERROR] = ErrorViewBinder()
        (state.itemFor(ViewType.ERROR) as? ErrorViewBinder.ErrorViewHolder)?.retryListener = StateView.ErrorRetryListener { onRetry() }
        state.viewType = ViewType.CONTENT
        stateView = state
        val root = FrameLayout(inflater.context)
        root.layoutParams = content.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        root.addView(content, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.addView(state, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unbinder = bindViewBinding(this, view)
        if (useEventBus()) {
            EventBus.getDefault().register(this)
        }
        initData(savedInstanceState)
        onLazyClick()
    }

    override fun onDestroyView() {
        if (useEventBus()) {
            EventBus.getDefault().unregister(this)
        }
        unbinder?.unbind()
        unbinder = null
        stateView = null
        super.onDestroyView()
    }
}
