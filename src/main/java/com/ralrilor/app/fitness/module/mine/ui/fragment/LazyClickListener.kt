package com.ralrilor.app.fitness.module.mine.ui.fragment

import android.view.View

/**
 * The debounced click handler of MineFragment's entries. It keeps the fragment as its outer, so
 * the Google Fit permission callback can reach the fragment again.
 */
class LazyClickListener(val outer: MineFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        outer.onEntryClick(view, this)
    }
}
