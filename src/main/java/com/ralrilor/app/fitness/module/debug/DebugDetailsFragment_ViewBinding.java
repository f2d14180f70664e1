/*
 * Connects the previous, next and toolbar views of a DebugDetailsFragment to that fragment's
 * onClick and removes those links on unbind. All three views share one handler, so onClick must
 * tell them apart by the view it receives, and each listener debounces repeated taps before
 * calling the target.
 */
package com.ralrilor.app.fitness.module.debug;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nox.fitness.weight.loss.workout.R;

public final class DebugDetailsFragment_ViewBinding implements Unbinder {
  public DebugDetailsFragment target;

  public View previousView;

  public View nextView;

  public View toolbarView;

  public DebugDetailsFragment_ViewBinding(final DebugDetailsFragment target, View source) {
    this.target = target;

    View view;
    // A missing id makes binding fail here at once; the third argument only names the member in
    // that error.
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
    // target doubles as the bound flag: null means unbind already ran, and calling again throws.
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
