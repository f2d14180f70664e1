/*
 * Wires the previous, next and toolbar views of an ActionGistFragment's layout to its single
 * onClick handler and later detaches them. The constructor looks up each view by id in the source
 * view and installs a debouncing listener; unbind must then run once, after which the target and
 * views are dropped.
 */
package com.ralrilor.app.fitness.module.course.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nox.fitness.weight.loss.workout.R;

public final class ActionGistFragment_ViewBinding implements Unbinder {
  public ActionGistFragment target;

  public View previousView;

  public View nextView;

  public View toolbarView;

  public ActionGistFragment_ViewBinding(final ActionGistFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout lacks this id, instead of leaving a null
    // view to crash on the first click.
    view = Utils.findRequiredView(source, R.id.iv_previous, "method 'onClick'");
    previousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar, "method 'onClick'");
    toolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, so each binding must be paired with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    previousView.setOnClickListener(null);
    previousView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    toolbarView.setOnClickListener(null);
    toolbarView = null;
  }
}
