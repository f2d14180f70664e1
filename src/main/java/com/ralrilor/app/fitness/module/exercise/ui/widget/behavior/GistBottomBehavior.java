/*
 * A CoordinatorLayout behavior that scrolls an inner container of its child up and down by
 * changing the container's translationY, while the child itself stays pinned just below the lottie
 * view. Measuring finds the lottie and container views and records the parent and lottie heights.
 * Layout then records the container height, rebuilds the ViewDragHelper and resets the
 * translation, so measuring must run before layout. Touch interception claims vertical swipes, and
 * the helper's clamp callback turns each drag step into a bounded translation of the container.
 */
package com.ralrilor.app.fitness.module.exercise.ui.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.MotionEventCompat;

import com.nox.fitness.weight.loss.workout.R;

import androidx.customview.widget.ViewDragHelper;

/**
 * Lets the container of the child be dragged vertically below the lottie view.
 */
public class GistBottomBehavior extends CoordinatorLayout.Behavior<View> {
    public View containerView;
    public View lottieView;
    public ViewDragHelper dragHelper;
    public int parentHeight = 0;
    public int lottieHeight = 0;
    public int containerHeight;
    public float downX = 0;
    public float downY = 0;

    /**
     * CoordinatorLayout uses this (Context, AttributeSet) signature when the behavior is named in
     * a layout attribute; both arguments are ignored.
     */
    public GistBottomBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        //每次布局时重新创建拖动帮助类并复位容器
        dragHelper = ViewDragHelper.create(parent, 1.0f, new DragCallback());
        containerHeight = containerView.getMeasuredHeight();
        containerView.setTranslationY(0);
        // Returning false lets the parent lay out the child in its default way; this method only
        // refreshes the drag state.
        return false;
    }


    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child,
                     int parentWidthMeasureSpec, int widthUsed,
                     int parentHeightMeasureSpec, int heightUsed) {
        // Both ids must exist in the layout, or the height reads here and in onLayoutChild fail on
        // a null view.
        lottieView = parent.findViewById(R.id.lottieView);
        containerView = child.findViewById(R.id.ll_container);
        parentHeight = parent.getMeasuredHeight();
        lottieHeight = lottieView.getMeasuredHeight();
        // Returning false keeps the parent's default measuring; this method only captures views
        // and sizes.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragHelper.cancel();
                break;
            case MotionEvent.ACTION_DOWN:
                // The down point is the reference for the direction test on every later move of
                // the same gesture.
                downX = ev.getX();
                downY = ev.getY();
                if (dragHelper != null)
                    dragHelper.shouldInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                // A move of 5px across and 20px down is claimed; equal travel in both directions
                // is left to the child.
                float disX = Math.abs(moveX - downX);
                float disY = Math.abs(moveY - downY);
                //朝着上下方向滑动的时候返回true
                return disY > disX;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        if (dragHelper != null)
            dragHelper.processTouchEvent(ev);
        // Returning true keeps the rest of the gesture coming to this behavior.
        return true;
    }


    public class DragCallback extends ViewDragHelper.Callback {

        //如果返回true表示capturedChild可以被拖动
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Every view except the lottie view can be captured.
            return child.getId() != R.id.lottieView;
        }

        //把拖动距离转给容器并限制在可滚动范围内，被拖动的View保持在lottieView下方
        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // With parentHeight 1000 and lottieHeight 400, the space below the lottie is 600. For
            // a container 900 tall, the lowest translation is 600 - 900 = -300. So a current
            // translation of -250 and a dy of -100 gives -350, which is clamped to -300. A
            // container 600 tall or shorter always stays at 0.
            float currentTop = containerView.getTranslationY();

            float delayY = Math.abs(currentTop);

            float newTop = currentTop + dy;

            if (newTop > 0) newTop = 0;
            else if (parentHeight - lottieHeight < containerHeight &&
                    Math.abs(newTop) > (containerHeight - (parentHeight - lottieHeight))) {
                newTop = (parentHeight - lottieHeight) - containerHeight;
            } else if (parentHeight - lottieHeight >= containerHeight) {
                newTop = 0;
            }
            containerView.setTranslationY(newTop);
            // Returning lottieHeight holds the captured view's top at the lottie height, so only
            // the container's translation moves.
            return lottieHeight;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {}

    }
}
