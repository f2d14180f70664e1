/*
 * Binds the six clickable views of WaterSettingFragment's layout and sends their clicks to the
 * fragment's onClick, as its @OnClick annotation lists them. The constructor finds each view,
 * which must exist, stores it and installs a debouncing listener. unbind removes those listeners
 * and drops every reference.
 */
package com.ralrilor.app.fitness.module.water.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nox.fitness.weight.loss.workout.R;

public final class WaterSettingFragment_ViewBinding implements Unbinder {
  public WaterSettingFragment target;

  public View backView;

  public View switchOpenView;

  public View remindPlanView;

  public View remindRangeView;

  public View drinkGoalView;

  public View volumeUnitView;

  public WaterSettingFragment_ViewBinding(final WaterSettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under the source view; the string describes
    // this binding in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // rapid double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_open, "method 'onClick'");
    switchOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_remind_plan, "method 'onClick'");
    remindPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_remind_range, "method 'onClick'");
    remindRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drink_goal, "method 'onClick'");
    drinkGoalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_volume_unit, "method 'onClick'");
    volumeUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which keep a
    // reference to the fragment.
    backView.setOnClickListener(null);
    backView = null;
    switchOpenView.setOnClickListener(null);
    switchOpenView = null;
    remindPlanView.setOnClickListener(null);
    remindPlanView = null;
    remindRangeView.setOnClickListener(null);
    remindRangeView = null;
    drinkGoalView.setOnClickListener(null);
    drinkGoalView = null;
    volumeUnitView.setOnClickListener(null);
    volumeUnitView = null;
  }
}
