/*
 * Shows a guide overlay over the activity's window and removes it again. show computes the hole
 * rectangle from the target view plus padding and offsets, then builds a MaskView that draws the
 * dim layer, clears the hole and lays out each page relative to that same rectangle. The maskView
 * field is the only state shared by the methods: show does nothing while it is set, and dismiss
 * clears it so the guide can be shown again.
 */
package com.ralrilor.app.fitness.arms.widget.guideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.jalrenix.guide.GuidePage;

/**
 * A guide built by GuideBuilder: a dimmed overlay over the whole activity with a clear hole around
 * the target view, and the pages placed beside the hole. A tap anywhere dismisses it.
 */
public class Guide {

  public GuidePage[] guides;
  public Configuration configuration;
  public GuideBuilder.DismissListener listener;
  public GuideBuilder.SlideListener slideListener;
  private MaskView maskView;

  /** Adds the overlay to the activity's window; nothing happens without a target view. */
  public void show(Activity activity) {
    // A second show while the overlay is up does nothing.
    if (maskView != null || configuration == null || configuration.targetView == null) {
      return;
    }
    ViewGroup content = (ViewGroup) activity.getWindow().getDecorView();
    Rect target = new Rect();
    configuration.targetView.getGlobalVisibleRect(target);
    int[] origin = new int[2];
    content.getLocationOnScreen(origin);
    // The target's rectangle is shifted by minus the decor view's on-screen origin, which puts it
    // in the coordinates of the mask that fills the decor view.
    target.offset(-origin[0], -origin[1]);
    // Padding enlarges the hole: target (100,200,300,260) with padding 10 on every side becomes
    // (90,190,310,270), and the offsets then move the whole rectangle.
    target.set(target.left - configuration.paddingLeft, target.top - configuration.paddingTop,
        target.right + configuration.paddingRight, target.bottom + configuration.paddingBottom);
    target.offset(configuration.offsetX, configuration.offsetY);
    maskView = new MaskView(activity, target, configuration);
    LayoutInflater inflater = LayoutInflater.from(activity);
    // With no pages, only the dim layer and the hole are shown.
    if (guides != null) {
      for (GuidePage page : guides) {
        maskView.addPage(page.createView(inflater), page, target);
      }
    }
    // The mask is added to the decor view, so it covers the whole window.
    content.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    if (listener != null) {
      listener.onShown();
    }
  }

  /** Removes the overlay and tells the listener. */
  public void dismiss() {
    if (maskView == null) {
      return;
    }
    ViewGroup parent = (ViewGroup) maskView.getParent();
    // Skips the removal when the mask is no longer attached.
    if (parent != null) {
      parent.removeView(maskView);
    }
    // Clearing the field lets show run again later.
    maskView = null;
    if (listener != null) {
      listener.onDismiss();
    }
  }

  @SuppressLint("ViewConstructor")
  private final class MaskView extends FrameLayout {
    private final Rect target;
    private final Configuration configuration;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    MaskView(Context context, Rect target, Configuration configuration) {
      super(context);
      this.target = target;
      this.configuration = configuration;
      setWillNotDraw(false);
      // Drawing into a software layer makes the CLEAR paint erase only this view's pixels, so the
      // content beneath shows through the hole.
      setLayerType(LAYER_TYPE_SOFTWARE, null);
      // The dim layer is black, with the configured alpha from 0 to 255.
      maskPaint.setColor(Color.argb(configuration.alpha, 0, 0, 0));
      clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    void addPage(View view, GuidePage page, final Rect target) {
      // The page wraps its content but is measured no larger than the screen.
      view.measure(MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, MeasureSpec.AT_MOST),
          MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().heightPixels, MeasureSpec.AT_MOST));
      int width = view.getMeasuredWidth();
      int height = view.getMeasuredHeight();
      int fit = page.getHeight();
      int x;
      int y;
      // The span count picks the side: 1 places the page left of the hole, 3 right, 4 below, 5
      // over it, and any other value above it.
      switch (page.getSpanCount()) {
        case 1:
          x = target.left - width;
          y = along(fit, target.top, target.bottom, height);
          break;
        case 3:
          x = target.right;
          y = along(fit, target.top, target.bottom, height);
          break;
        case 4:
          x = along(fit, target.left, target.right, width);
          y = target.bottom;
          break;
        case 5:
          x = along(fit, target.left, target.right, width);
          y = along(fit, target.top, target.bottom, height);
          break;
        default:
          x = along(fit, target.left, target.right, width);
          y = target.top - height;
          break;
      }
      LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      // The page's two offsets shift x and y, and the margins are clamped at 0 so a page cannot
      // start past the left or top edge.
      params.leftMargin = Math.max(0, x + page.getOffsetTop());
      params.topMargin = Math.max(0, y + page.getOffsetBottom());
      addView(view, params);
    }

    /**
     * A fit of 16 aligns the page with start, 48 aligns it with end, and any other value centres
     * it: start 100, end 300, size 80 gives 160.
     */
    private int along(int fit, int start, int end, int size) {
      if (fit == 16) {
        return start;
      }
      if (fit == 48) {
        return end - size;
      }
      return (start + end - size) / 2;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
      // The order matters: the dim layer is drawn first, the hole is then cleared, and the
      // children are drawn last so the pages sit on top untouched by the clear.
      canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
      float corner = configuration.cornerRadius;
      // graphStyle 0 clears an oval; any other value clears a rounded rectangle with cornerRadius.
      if (configuration.graphStyle == 0) {
        canvas.drawOval(new RectF(target), clearPaint);
      } else {
        canvas.drawRoundRect(new RectF(target), corner, corner, clearPaint);
      }
      super.dispatchDraw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
      // Every touch is consumed, so nothing under the overlay receives it, and the guide is
      // dismissed when the finger lifts.
      if (event.getAction() == MotionEvent.ACTION_UP) {
        dismiss();
      }
      return true;
    }
  }
}
