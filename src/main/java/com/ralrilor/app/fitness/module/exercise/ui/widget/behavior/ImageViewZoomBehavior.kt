/*
 * Moves and shrinks a view as the action area (ll_essential_action) rises over a hint area
 * (ll_essential_hint). Layout reserves the hint's height as the child's bottom margin. Each
 * movement of the action view then recomputes the translation and scale from how far its top has
 * climbed above the hint.
 */
package com.ralrilor.app.fitness.module.exercise.ui.widget.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.nox.fitness.weight.loss.workout.R

/**
 *
 * Tips: 根据操作区域的位置平移并缩放child
 */
class ImageViewZoomBehavior(context: Context, attributeSet: AttributeSet) :
    CoordinatorLayout.Behavior<View>() {

    var hintHeight = 0
    override fun onLayoutChild(
        parent: CoordinatorLayout,
        child: View,
        layoutDirection: Int
    ): Boolean {
        // hintHeight is kept for onDependentViewChanged, so this layout pass must run before that
        // method gives useful results.
        val tipsView = parent.findViewById<View>(R.id.ll_essential_hint)
        hintHeight = tipsView.measuredHeight

        (child.layoutParams as CoordinatorLayout.LayoutParams).apply {
            bottomMargin = hintHeight
        }
        return false
    }

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        return dependency is LinearLayout && dependency.id == R.id.ll_essential_action
    }


    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        // 变化需要进行的操作
        val yDependency: Float = dependency.y
        val parentHeight = parent.height
        val height = child.height.toFloat()

        // While the action view's top is still below the hint line, nothing is changed and the
        // last translation and scale stay.
        if(yDependency > parentHeight - hintHeight){
            return false
        } else {
            // With a parent of 1800, a hint of 200, y of 1200 and a child height of 800, the
            // overlap is 400 and p is 0.25. The view moves up by 200 and is scaled to 0.875.
            val p = ((parentHeight - hintHeight) - yDependency) / 2 / height

            child.translationY= (yDependency - (parentHeight- hintHeight)) / 2
            child.scaleY = 1 - p / 2
            child.scaleX = 1 - p / 2
        }
        // 只修改平移和缩放，返回false
        return false
    }
}
