/*
 * Sizes a top view and places the action area (ll_essential_action) beneath it inside a
 * CoordinatorLayout. Measuring looks up the action view, stores it in bottomView and sets the
 * child's height to the space the action view leaves. Layout then shifts the action view down by
 * that same amount. Because layoutDependsOn names the action view, CoordinatorLayout handles it
 * before the child.
 */
package com.ralrilor.app.fitness.module.exercise.ui.widget.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.nox.fitness.weight.loss.workout.R

/**
 *
 * Tips: 处理tips置顶问题，根据下方操作区域大小处理tips区域大小
 */
class GistTopBehavior(context: Context, attributeSet: AttributeSet) : CoordinatorLayout.Behavior<View>() {
    //bottom view
    lateinit var bottomView: View

    //bottom view height
    var bottomHeight = 0

    //parent view height
    var layoutParentHeight = 0

    //parent view height
    var parentHeight = 0

    /**
     * Needs bottomView from onMeasureChild. offsetTopAndBottom shifts the view relative to where
     * it already sits.
     */
    override fun onLayoutChild(
        parent: CoordinatorLayout,
        child: View,
        layoutDirection: Int
    ): Boolean {
        bottomHeight = bottomView.measuredHeight
        parentHeight = parent.measuredHeight
        // With a parent of 1800 and an action view of 1500 (more than 1200), the shift is 600.
        // With an action view of 600, the shift is 1200.
        if (bottomHeight > parentHeight * 2 / 3) {
            ViewCompat.offsetTopAndBottom(bottomView, parentHeight / 3)
        } else {
            ViewCompat.offsetTopAndBottom(bottomView, parentHeight - bottomHeight)
        }
        return false
    }

    override fun onMeasureChild(
        parent: CoordinatorLayout, child: View,
        parentWidthMeasureSpec: Int, widthUsed: Int,
        parentHeightMeasureSpec: Int, heightUsed: Int
    ): Boolean {
        bottomView = parent.findViewById<View>(R.id.ll_essential_action)
        bottomHeight = bottomView.measuredHeight
        layoutParentHeight = parent.measuredHeight
        val layoutParams = child.layoutParams as CoordinatorLayout.LayoutParams
        // When the action view is taller than two thirds of the parent, the height is capped at a
        // third of the parent. This is the same value the layout offset uses.
        layoutParams.height = if (bottomHeight > layoutParentHeight * 2 / 3) {
            layoutParentHeight / 3
        } else {
            layoutParentHeight - bottomHeight
        }
        //将修改参数设置给child
        child.layoutParams = layoutParams
        //返回false，仍由CoordinatorLayout进行标准测量流程
        return false
    }

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        return dependency is LinearLayout && dependency.id == R.id.ll_essential_action
    }
}
