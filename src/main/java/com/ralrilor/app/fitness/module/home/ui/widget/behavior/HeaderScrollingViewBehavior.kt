/*
 * An abstract CoordinatorLayout behavior that measures and places a child below a header view,
 * which each subclass picks in findHeaderView from the child's dependencies. onMeasureChild gives
 * MATCH_PARENT and WRAP_CONTENT children a height spec based on the parent's available height.
 * layoutChild places the child inside a rectangle that starts at the header's bottom edge and
 * applies the child's gravity. When no header is found, both steps fall back to the parent's
 * default measuring and layout.
 */
package com.ralrilor.app.fitness.module.home.ui.widget.behavior

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat

/**
 * 处理系统顶部空间与Header之间的关系，同时帮助未来布局中需要处理偏移的view，给外界类使用
 */
abstract class HeaderScrollingViewBehavior(context: Context, attributeSet: AttributeSet) :
    ViewOffsetBehavior<View>() {

    /**
     * These rectangles are reused on every layoutChild call, so layout does not allocate new ones.
     */
    private val tempRect1 = Rect()
    private val tempRect2 = Rect()

    abstract fun findHeaderView(dependencies: List<View?>): View?

    override fun onMeasureChild(
        parent: CoordinatorLayout,
        child: View,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ): Boolean {
        //TODO view child为wrap值时，根据子view计算高度未实现
        val childLpHeight = child.layoutParams.height
        // A fixed height returns false, which lets CoordinatorLayout measure the child as it
        // normally would.
        if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT
            || childLpHeight == ViewGroup.LayoutParams.WRAP_CONTENT
        ) {

            val dependencies = parent.getDependencies(child)
            val header = findHeaderView(dependencies)
            if (header != null) {
                // 处理系统顶部空间问题
                if (ViewCompat.getFitsSystemWindows(header)) {
                    // If the header fits system windows and the child does not, the flag is set on
                    // the child and a new layout is requested. Returning true skips measuring in
                    // this pass, and the next pass measures with the insets applied.
                    if (!ViewCompat.getFitsSystemWindows(child)) {
                        //设置child自适应系统空间
                        ViewCompat.setFitsSystemWindows(child, true)
                        if (ViewCompat.getFitsSystemWindows(child)) {
                            child.requestLayout()
                            return true
                        }
                    }
                }

                var availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec)
                // A spec size of 0 falls back to the parent's current height.
                if (availableHeight == 0) {
                    availableHeight = parent.height
                }
                // For example, an availableHeight of 1920 gives a height of 1920, whatever the
                // header's measured height is.
                val height =
                    availableHeight - header.measuredHeight + header.measuredHeight
                // MATCH_PARENT fixes the child at that height, while WRAP_CONTENT only caps it
                // there.
                val heightMeasureSpec: Int = if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                } else {
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)
                }
                parent.onMeasureChild(
                    child, parentWidthMeasureSpec,
                    widthUsed, heightMeasureSpec, heightUsed
                )
                return true
            }

        }
        return false
    }

    override fun layoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int) {
        val header = findHeaderView(parent.getDependencies(child))
        if (header != null) {
            val lp = child.layoutParams as CoordinatorLayout.LayoutParams
            val available = tempRect1
            // The left and right edges sit inside the parent's padding and the child's margins,
            // and the top starts at the header's bottom. With a header bottom of 600 and a
            // topMargin of -60, the top is 540.
            available.set(
                parent.paddingLeft + lp.leftMargin,
                header.bottom + lp.topMargin,
                parent.width - parent.paddingRight - lp.rightMargin,
                header.bottom + parent.height - parent.paddingBottom - lp.bottomMargin
            )

            val out = tempRect2
            // A child with no gravity defaults to start|top, and GravityCompat resolves "start"
            // for left-to-right or right-to-left layouts.
            GravityCompat.apply(
                if (lp.gravity == Gravity.NO_GRAVITY) GravityCompat.START or Gravity.TOP else lp.gravity, child.measuredWidth,
                child.measuredHeight, available, out, layoutDirection
            )

            child.layout(out.left, out.top + 0, out.right, out.bottom + 0)
            header.bottom
        } else {
            // With no header found, the child is laid out as the behavior's default would do it.
            parent.onLayoutChild(child, layoutDirection)
        }
    }
}
