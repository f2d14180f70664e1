/*
 * Wires four views of LoginActivity's layout to its single onClick and undoes that wiring in
 * unbind. Each view goes through a debouncing listener that drops rapid repeat taps. The
 * constructor needs an inflated source view that holds every id, since findRequiredView fails when
 * one is absent.
 */
package com.ralrilor.app.fitness.module.mine.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nox.fitness.weight.loss.workout.R;

public final class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes this field the flag that the bindings have been
   * cleared.
   */
  public LoginActivity target;

  public View tvSkipView;

  public View googleBgView;

  public View facebookBgView;

  public View ivBackView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onClick'");
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener calls the captured constructor parameter, not the field, so onClick
        // receives the tapped view and must tell the four apart by its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.google_bg, "method 'onClick'");
    googleBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook_bg, "method 'onClick'");
    facebookBgView = view;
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

    // Removing the listeners is what drops the captured activity reference; nulling target alone
    // would leave it held by the views.
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    googleBgView.setOnClickListener(null);
    googleBgView = null;
    facebookBgView.setOnClickListener(null);
    facebookBgView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
