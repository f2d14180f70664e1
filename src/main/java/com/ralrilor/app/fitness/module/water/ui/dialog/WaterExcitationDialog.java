/*
 * Shows a one-button dialog whose message depends on whether today's logged water has reached the
 * daily goal. createDialog builds and shows the MaterialDialog and stores it. initView then finds
 * the OK button and the description in its custom view, makes sure UserConfig.waterInfo is loaded,
 * converts the goal to millilitres when needed and picks either the success string or the
 * encouragement string. The OK button only dismisses, and show discards any exception thrown by
 * the base show.
 */
package com.ralrilor.app.fitness.module.water.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.fitness.data.UserConfig;
import com.ralrilor.app.fitness.arms.db.DatabaseHolder;
import app.splash.animation.CoroutineUtils;
import app.water.dao.query.DaoQueries;
import app.store.query.WaterInfoRepository;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.base.BaseDialogFragment;
import com.ralrilor.app.fitness.module.water.model.dao.WaterInfo;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.List;

import kotlin.collections.CollectionsKt;

import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;
import androidx.fragment.app.FragmentManager;

public final class WaterExcitationDialog extends BaseDialogFragment implements View.OnClickListener {
   public MaterialDialog dialog;
   public TextView okButton;
   public TextView descriptionView;

   @Override
   public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Depends on createDialog having run first; without the dialog neither view is found, and
      // the early returns below leave the text unset.
      MaterialDialog materialDialog = this.dialog;
      View contentView = materialDialog != null ? DialogCustomViewExtKt.getCustomView(materialDialog) : null;
      this.okButton = contentView != null ? (TextView) contentView.findViewById(R.id.tv_ok) : null;
      this.descriptionView = contentView != null ? (TextView) contentView.findViewById(R.id.tv_desc) : null;
      TextView textView = this.okButton;
      if (textView != null) {
         textView.setOnClickListener(this);
      }

      // Fills the shared UserConfig.waterInfo on first use. The first stored WaterInfo is used;
      // when the store is closed or holds no record, a fresh default object is used instead, and
      // that default is not saved here.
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

         // firstOrNull returns null for an empty list, which leads to the default object.
         WaterInfo storedInfo = list != null ? (WaterInfo) CollectionsKt.firstOrNull(list) : null;
         UserConfig.waterInfo = storedInfo != null ? storedInfo : new WaterInfo();
      }

      WaterInfo waterInfo = UserConfig.waterInfo;
      // Unit 1 means ounces: the goal is stored in ounces then, and is converted to millilitres,
      // the unit of today's total.
      boolean isOunce = waterInfo.getDrinkUnit() == 1;

      float drinkGoal = UserConfig.INSTANCE.getDrinkGoal();
      float goal = drinkGoal;
      if (isOunce) {
         goal = CoroutineUtils.ozToMl(drinkGoal);
      }

      // The comparison is inclusive, so a total exactly equal to the goal, such as 2000 against a
      // goal of 2000, counts as success.
      if (DaoQueries.todayWaterVolume() >= goal) {
         textView = this.descriptionView;
         if (textView == null) {
            return;
         }

         textView.setText(this.getString(R.string.drinking_goal_success));
      } else {
         textView = this.descriptionView;
         if (textView == null) {
            return;
         }

         textView.setText(this.getString(R.string.praise_tip));
      }
   }

   public void onDialogClosed() {
   }

   @Override
   public void onClick(View v) {
      // Clicks from any other view are ignored.
      if (v.getId() == R.id.tv_ok) {
         this.dismiss();
      }

   }

   @Override
   public Dialog createDialog() {
      Context context = this.requireContext();
      MaterialDialog materialDialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
      DialogCustomViewExtKt.customView(materialDialog, Integer.valueOf(R.layout.dialog_water_excitation), null, false, true, false, false);
      materialDialog.cornerRadius(null, Integer.valueOf(R.dimen.len_20));
      LifecycleExtKt.lifecycleOwner(materialDialog, this.getActivity());
      // Shown here, before it is returned; tying it to the activity's lifecycle makes the library
      // dismiss it when that activity is destroyed.
      materialDialog.show();
      this.dialog = materialDialog;
      return materialDialog;
   }

   @Override
   public void show(FragmentManager manager, String tag) {
      // Any exception from the base show is discarded, so the dialog simply does not appear and
      // the caller gets no error.
      try {
         super.show(manager, tag);
      } catch (Exception e) {
      }

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }
}
