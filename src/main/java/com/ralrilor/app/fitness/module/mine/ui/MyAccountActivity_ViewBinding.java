/*
 * Connects MyAccountActivity's layout to its click handler at bind time and disconnects it again
 * on unbind, with the same find-then-listen steps for each view. Binding needs the activity's
 * inflated view. unbind may be called only once, since afterwards target is null.
 */
package com.ralrilor.app.fitness.module.mine.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nox.fitness.weight.loss.workout.R;

/**
 * Binds the back, logout, log-off and other-account views of MyAccountActivity to one onClick that
 * tells them apart by view.
 */
public final class MyAccountActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on it to reject a
   * second call.
   */
  public MyAccountActivity target;

  public View tvBackView;

  public View tvLogoutView;

  public View tvLogoffView;

  public View clOtherAccountView;

  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView uses the description string only in its failure message, so a layout
    // without tv_back stops binding here.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The captured parameter is used, not the field, so only clearing the listener in unbind
        // lets go of the activity.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logoff, "method 'onClick'");
    tvLogoffView = view;
    // Both route to the same onClick as the buttons, with the same debouncing against repeated
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_other_account, "method 'onClick'");
    clOtherAccountView = view;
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

    // Each listener is set to null before its field is cleared, so the view stops forwarding taps
    // to the activity it was bound to.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    tvLogoffView.setOnClickListener(null);
    tvLogoffView = null;
    clOtherAccountView.setOnClickListener(null);
    clOtherAccountView = null;
  }
}
