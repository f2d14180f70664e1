/*
 * A behavior for the home content that sits under the fl_delete header. On a vertical nested
 * scroll it slides the content with translationY, moving half the finger distance and staying
 * between 0 and -toolbarHeight. It consumes the whole scroll while it does this. toolbarHeight is
 * refreshed on each layout pass and serves as the collapse limit.
 */
package com.ralrilor.app.fitness.module.home.ui.widget.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.nox.fitness.weight.loss.workout.R
import com.blankj.utilcode.util.SizeUtils

/**
 * 处理Tab与Header之间的关系，使用scroll才处理嵌套第二次上滑的速度和距离，若错误请检查layout的嵌套关系
 */
class HomeContentBehavior(context: Context, attributeSet: AttributeSet) :
    HeaderScrollingViewBehavior(context, attributeSet) {

    /**
     * This stays 0 until the first layout. Until then canScrollBy only accepts 0, so the content
     * cannot move.
     */
    private var toolbarHeight = 0

    override fun onLayoutChild(
        parent: CoordinatorLayout,
        child: View,
        layoutDirection: Int
    ): Boolean {

        val toolbar = parent.findViewById<Toolbar>(R.id.toolbar)
        // The `!!` throws if the parent has no toolbar. The -20dp top margin is set before super,
        // so layoutChild places the content overlapping the header's bottom by 20dp.
        toolbarHeight = toolbar!!.measuredHeight
        (child.layoutParams as CoordinatorLayout.LayoutParams).topMargin = -SizeUtils.dp2px(20f)
        super.onLayoutChild(parent, child, layoutDirection)
        return true
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // only vertical scrolls while the content is not fully collapsed
        return axes == View.SCROLL_AXIS_VERTICAL
                && canScrollBy(child, 0f)
                && child.translationY != -toolbarHeight.toFloat()
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // Example with a toolbarHeight of 168 and a translationY of -100. A dy of 60 gives 30,
        // which moves the content to -130. A dy of 200 gives 100, which would reach -200 and is
        // out of range, so the content clamps to -168.
        val consumedY = dy / 2f
        if (canScrollBy(child, consumedY)) {
            child.translationY = child.translationY - consumedY
        }else{
            child.translationY =
                if (consumedY > 0) -toolbarHeight.toFloat() else 0f

        }

        // All of dy is reported as consumed, even when the content clamps. Once it sits at
        // -toolbarHeight, onStartNestedScroll refuses new gestures.
        consumed[1] = dy

    }

    private fun canScrollBy(child: View, consumedY: Float): Boolean {
        // toInt truncates toward zero, so a result of -0.5 counts as 0 and stays in range.
        val dataY = (child.translationY - consumedY).toInt()
        return dataY in (-toolbarHeight)..0
    }

    /**
     * The header is the first dependency whose id is fl_delete, and the layoutDependsOn check
     * below makes that view a dependency.
     */
    override fun findHeaderView(dependencies: List<View?>): View? {
        for (i in dependencies.indices) {
            dependencies[i]?.let { header ->
                if (header.id == R.id.fl_delete) {
                    return dependencies[i]
                }
            }
        }
        return null
    }

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        return dependency.id == R.id.fl_delete
    }

    /**
     * This always returns false, so the behavior never takes touch events away from the child.
     */
    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: View,
        ev: MotionEvent
    ): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
            }
        }
        return false
    }
}
