/*
 * Runs the water reminder settings screen, which shows the remind switch, the daily goal and the
 * volume unit, and opens a dialog for each setting. initView inflates the layout and initData
 * fills the labels from UserConfig. onClick is wired by the generated binding class and handles
 * back navigation, analytics events, the setting dialogs and the reminder switch. The goal and
 * unit dialogs get a SettingDismissListener so the labels are rebuilt when those dialogs close.
 * The last opened dialog is kept so that onDestroy can dismiss it, and views are looked up through
 * getCachedView, whose map is cleared when the view is destroyed.
 */
package com.ralrilor.app.fitness.module.water.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.OnClick;

import app.analytics.EventLogger;
import app.fitness.data.UserConfig;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import app.push.schedule.ReminderScheduler;
import app.push.schedule.DrinkTipTask;
import app.splash.animation.CoroutineUtils;
import app.store.query.WaterInfoRepository;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.base.BaseDialogFragment;
import com.ralrilor.app.fitness.arms.base.BaseFragment;
import com.ralrilor.app.fitness.arms.widget.SwitchButton;
import com.ralrilor.app.fitness.module.water.model.dao.DailyWaterDao;
import com.ralrilor.app.fitness.module.water.model.dao.WaterInfo;
import com.ralrilor.app.fitness.module.water.ui.dialog.DrinkGoalDialog;
import com.ralrilor.app.fitness.module.water.ui.dialog.RemindPlanDialog;
import com.ralrilor.app.fitness.module.water.ui.dialog.RemindRangeDialog;
import com.ralrilor.app.fitness.module.water.ui.dialog.VolumeUnitDialog;
import com.ralrilor.app.fitness.utils.RemoteConfigUtils;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

import androidx.fragment.app.FragmentManager;

public final class WaterSettingFragment extends BaseFragment {
   /**
    * Maps view ids to views found under the root view. It is created on first lookup and cleared
    * in onDestroyView.
    */
   public HashMap viewCache;
   /**
    * The most recently opened setting dialog. Each new dialog replaces it, so only that one is
    * dismissed in onDestroy.
    */
   public BaseDialogFragment dialogFragment;

   @Override
   public boolean useEventBus() {
      return true;
   }

   @Override
   public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View layoutView = inflater.inflate(R.layout.activity_water_setting, container, false);
      return layoutView;
   }

   @Override
   public void initData(Bundle savedInstanceState) {
      View view = this.getCachedView(com.nox.fitness.weight.loss.workout.R.id.view_empty);
      // The empty view is given full width (-1 is MATCH_PARENT) and the status bar's height, which
      // keeps the content below the status bar.
      ConstraintLayout.LayoutParams viewLayoutParams = new ConstraintLayout.LayoutParams(-1, CoroutineUtils.getStatusBarHeight(this.getContext()));
      view.setLayoutParams(viewLayoutParams);
      ((SwitchButton) this.getCachedView(com.nox.fitness.weight.loss.workout.R.id.switch_open)).setChecked(UserConfig.INSTANCE.isRemindEnabled());
      TextView textView;
      int unitRes;
      StringBuilder builder;
      // Both branches build the same goal text and differ only in the unit string: unit 0 means ml
      // and any other value means ounce. The same unitRes then labels the unit row, so both rows
      // show the same unit.
      if (UserConfig.INSTANCE.getDrinkUnit() == 0) {
         textView = (TextView) this.getCachedView(com.nox.fitness.weight.loss.workout.R.id.tv_goal_value);
         builder = (new StringBuilder(String.valueOf(CoroutineUtils.toDisplayVolume(UserConfig.INSTANCE.getDrinkGoal())))).append(" ");
         unitRes = R.string.ml;
      } else {
         textView = (TextView) this.getCachedView(com.nox.fitness.weight.loss.workout.R.id.tv_goal_value);
         builder = (new StringBuilder(String.valueOf(CoroutineUtils.toDisplayVolume(UserConfig.INSTANCE.getDrinkGoal())))).append(" ");
         unitRes = R.string.ounce;
      }

      textView.setText(builder.append(this.getString(unitRes)).toString());
      textView = (TextView) this.getCachedView(com.nox.fitness.weight.loss.workout.R.id.tv_unit_value);
      textView.setText(this.getString(unitRes));
   }

   @Override
   public void onDestroy() {
      DialogFragment dialog = this.dialogFragment;
      if (dialog != null) {
         // dismissAllowingStateLoss avoids the exception a normal dismiss throws once the
         // fragment's state has been saved.
         dialog.dismissAllowingStateLoss();
      }

      super.onDestroy();
   }

   @OnClick({R.id.iv_back, R.id.switch_open, R.id.cl_remind_plan, R.id.cl_remind_range, R.id.tv_drink_goal, R.id.cl_volume_unit})
   public final void onClick(View view) {
      int id = view.getId();
      FragmentManager parentFragmentManager;
      BaseDialogFragment dialog;
      switch (id) {
      case R.id.iv_back:
         // popBackStack returns false when the navigation stack has nothing to pop; in that case
         // the whole activity is finished instead.
         if (NavHostFragment.findNavController(this).popBackStack()) {
            break;
         }

         Activity activity = this.getActivity();
         if (activity != null) {
            activity.finish();
         }
         break;
      case R.id.tv_drink_goal: {
         FirebaseAnalytics analytics = EventLogger.firebaseAnalytics;
         if (analytics != null) {
            analytics.logEvent("water_drink_goal", null);
         }

         parentFragmentManager = this.getParentFragmentManager();
         if (parentFragmentManager != null) {
            dialog = new DrinkGoalDialog();
            // A type 0 listener rebuilds the goal label when this dialog closes.
            dialog.onDismissListener = new SettingDismissListener(0, this);
            this.dialogFragment = dialog;
            dialog.show(parentFragmentManager, "");
         }
         break;
      }
      case R.id.cl_remind_plan: {
         FirebaseAnalytics analytics = EventLogger.firebaseAnalytics;
         if (analytics != null) {
            analytics.logEvent("water_remind_plan", null);
         }

         parentFragmentManager = this.getParentFragmentManager();
         if (parentFragmentManager != null) {
            // The plan and range dialogs get no dismiss listener, so nothing on this screen is
            // refreshed when they close.
            dialog = new RemindPlanDialog();
            this.dialogFragment = dialog;
            dialog.show(parentFragmentManager, "");
         }
         break;
      }
      case R.id.cl_remind_range: {
         FirebaseAnalytics analytics = EventLogger.firebaseAnalytics;
         if (analytics != null) {
            analytics.logEvent("water_remind_range", null);
         }

         parentFragmentManager = this.getParentFragmentManager();
         if (parentFragmentManager != null) {
            dialog = new RemindRangeDialog();
            this.dialogFragment = dialog;
            dialog.show(parentFragmentManager, "");
         }
         break;
      }
      case R.id.cl_volume_unit:
         parentFragmentManager = this.getParentFragmentManager();
         // Unlike the other cases, the dialog is created and stored even when no fragment manager
         // is available; only showing it is skipped.
         dialog = new VolumeUnitDialog();
         // A type 1 listener rebuilds both the unit label and the goal label.
         dialog.onDismissListener = new SettingDismissListener(1, this);
         this.dialogFragment = dialog;
         if (parentFragmentManager != null) {
            dialog.show(parentFragmentManager, "");
         }
         break;
      case R.id.switch_open: {
         FirebaseAnalytics analytics = EventLogger.firebaseAnalytics;
         if (analytics != null) {
            analytics.logEvent("water_enable_remind", null);
         }

         // Same load of UserConfig.waterInfo as in the water dialogs: the first stored record, or
         // a new default when there is none.
         if (UserConfig.waterInfo == null) {
            WaterInfoRepository repository = WaterInfoRepository.INSTANCE;
            DatabaseHolder holder = DatabaseHolder.INSTANCE;
            BoxStore boxStore = DatabaseHolder.boxStore;
            Box box;
            List list;
            if (boxStore != null && (box = boxStore.boxFor(WaterInfo.class)) != null) {
               list = box.getAll();
            } else {
               list = null;
            }

            WaterInfo storedInfo = list != null ? (WaterInfo) CollectionsKt.firstOrNull(list) : null;
            UserConfig.waterInfo = storedInfo != null ? storedInfo : new WaterInfo();
         }

         WaterInfo waterInfo = UserConfig.waterInfo;
         CompoundButton switchButton = (SwitchButton) this.getCachedView(com.nox.fitness.weight.loss.workout.R.id.switch_open);
         // The switch's current checked state is copied into the record, which is then saved
         // through the repository.
         waterInfo.setRemindEnable(switchButton.isChecked());
         WaterInfoRepository repository = WaterInfoRepository.INSTANCE;
         WaterInfoRepository.saveWaterInfo(waterInfo);
         DatabaseHolder holder = DatabaseHolder.INSTANCE;
         BoxStore boxStore = DatabaseHolder.boxStore;
         Box dailyWaterBox;
         if (boxStore != null) {
            dailyWaterBox = boxStore.boxFor(DailyWaterDao.class);
         } else {
            dailyWaterBox = null;
         }

         Collection dailyRecords;
         if (dailyWaterBox != null) {
            dailyRecords = dailyWaterBox.query().build().find();
         } else {
            dailyRecords = null;
         }

         // the reminder is only rescheduled once daily water records exist
         if (dailyRecords != null && !dailyRecords.isEmpty()) {
            // Any existing executor is shut down before a new one is made, so this path never
            // leaves two schedules running. The new single-thread executor removes cancelled tasks
            // from its queue at once, runs DrinkTipTask immediately and repeats it every
            // getRemindPlan minutes; for example, a plan of 60 runs now and then every hour.
            if (RemoteConfigUtils.localPushSwitch && UserConfig.INSTANCE.isRemindEnabled()) {
               long interval = UserConfig.INSTANCE.getRemindPlan();
               ScheduledThreadPoolExecutor executor = ReminderScheduler.drinkTipExecutor;
               if (executor != null) {
                  executor.shutdown();
               }

               (ReminderScheduler.drinkTipExecutor = new ScheduledThreadPoolExecutor(1)).setRemoveOnCancelPolicy(true);
               executor = ReminderScheduler.drinkTipExecutor;
               if (executor != null) {
                  executor.scheduleAtFixedRate(DrinkTipTask.instance, 0L, interval, TimeUnit.MINUTES);
               }
            } else {
               // With local push off or reminders disabled, the running schedule is stopped and
               // not replaced.
               ScheduledThreadPoolExecutor executor = ReminderScheduler.drinkTipExecutor;
               if (executor != null) {
                  executor.shutdown();
               }
            }
         }
         break;
      }
      default:
         break;
      }

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clearing the cache keeps views from the destroyed hierarchy from being returned after the
      // view is recreated.
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   /**
    * Returns the view with the given id, searching the fragment's root view the first time and
    * caching the result. While the fragment has no view it returns null without caching anything.
    * A null search result is stored, but because get then returns null, the next call searches
    * again.
    */
   public View getCachedView(int resId) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View) this.viewCache.get(resId);
      if (view == null) {
         View rootView = this.getView();
         if (rootView == null) {
            return null;
         }

         view = rootView.findViewById(resId);
         this.viewCache.put(resId, view);
      }

      return view;
   }
}
