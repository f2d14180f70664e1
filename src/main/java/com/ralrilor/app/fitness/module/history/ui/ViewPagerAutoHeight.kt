package com.ralrilor.app.fitness.module.history.ui

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

class ViewPagerAutoHeight : ViewPager {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        val position = currentItem
        val adapter = adapter
        if (adapter == null) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
            return
        }
        // Measures only the current page's fragment view with unbounded height, then fixes the
        // pager to that height; the height stays 0 until that view exists.
        // The lookup runs as its own update, so the page's fragment is added once, before the
        // pager populates and asks for it again.
        adapter.startUpdate(this)
        val child = adapter.instantiateItem(this, position) as Fragment
        adapter.finishUpdate(this)
        child.view?.let {
            val h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            it.measure(widthMeasureSpec, h)
            height = it.measuredHeight
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        // Re-measures on every scroll step so the height keeps following the page being shown.
        requestLayout()
    }

}
