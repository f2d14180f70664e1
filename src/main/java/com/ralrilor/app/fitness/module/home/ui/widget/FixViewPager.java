/*
 * ViewPager that can be locked against swiping and that catches IllegalArgumentException from its
 * touch handling, printing it and reporting the event as not handled.
 */
package com.ralrilor.app.fitness.module.home.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 处理ViewPager滑动Crash问题
 */
public class FixViewPager extends ViewPager {

  /**
   * True after either constructor; when false, both touch methods return false without calling
   * super.
   */
  public boolean swipeEnabled;

  public FixViewPager(Context context) {
    super(context);
    swipeEnabled = true;
  }

  public FixViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    swipeEnabled = true;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    try {
      return swipeEnabled && super.onInterceptTouchEvent(ev);
    } catch (IllegalArgumentException e) {
      // Catching the exception keeps the touch from crashing the app, and returning false tells
      // the parent the event was not consumed.
      e.printStackTrace();
      return false;
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    try {
      return swipeEnabled && super.onTouchEvent(ev);
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
      return false;
    }
  }
}
