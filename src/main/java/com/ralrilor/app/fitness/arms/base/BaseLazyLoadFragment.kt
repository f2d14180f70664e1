package com.ralrilor.app.fitness.arms.base

import android.os.Bundle

/**
 * A BaseFragment that loads its content late: setupRecyclerView runs the first time the fragment
 * resumes after its view was created (in a pager, when its page is shown), and once per view.
 */
abstract class BaseLazyLoadFragment : BaseFragment() {

    private var loaded = false
    private var savedState: Bundle? = null

    /** Loads the content, once per view, on the first onResume after the view was created. */
    abstract fun setupRecyclerView(savedInstanceState: Bundle?)

    /** Only records the state for setupRecyclerView, which does the loading. */
    final override fun initData(savedInstanceState: Bundle?) {
        savedState = savedInstanceState
        loaded = false
    }

    override fun onResume() {
        super.onResume()
        if (!loaded && view != null) {
            loaded = true
            setupRecyclerView(savedState)
        }
    }
}
