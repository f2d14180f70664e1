/*
 * Binds SettingActivity's about, update, feedback and back views to the activity's onClick when
 * constructed, and releases them in unbind. Each view is looked up as required, gets a debouncing
 * listener against quick repeated taps, and is kept in a field so unbind can detach it.
 */
package com.ralrilor.app.fitness.module.mine.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nox.fitness.weight.loss.workout.R;

public final class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind; a second call finds it null and throws IllegalStateException.
   */
  public SettingActivity target;

  public View clAboutView;

  public View clUpdateView;

  public View clFeedbackView;

  public View ivBackView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cl_about, "method 'onClick'");
    clAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener holds the target argument itself, so the activity stays reachable until
        // setOnClickListener(null) runs in unbind.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_update, "method 'onClick'");
    clUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_feedback, "method 'onClick'");
    clFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each field is used without a null check, so unbind relies on the constructor having assigned
    // all four.
    clAboutView.setOnClickListener(null);
    clAboutView = null;
    clUpdateView.setOnClickListener(null);
    clUpdateView = null;
    clFeedbackView.setOnClickListener(null);
    clFeedbackView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
