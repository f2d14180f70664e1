/*
 * Rebuilds the labels of a WaterSettingFragment after one of its setting dialogs closes. The type
 * given at construction picks which labels to rebuild from UserConfig. The owner is cast to
 * WaterSettingFragment to reach its cached views and string resources.
 */
package com.ralrilor.app.fitness.module.water.ui.fragment;

import android.content.DialogInterface;
import android.widget.TextView;

import app.fitness.data.UserConfig;
import app.splash.animation.CoroutineUtils;

import com.nox.fitness.weight.loss.workout.R;

public final class SettingDismissListener implements DialogInterface.OnDismissListener {
   // 0: drink goal dialog, 1: volume unit dialog
   public final int type;
   /**
    * Must be a WaterSettingFragment; every branch casts it, so any other object causes a
    * ClassCastException on dismissal.
    */
   public final Object owner;

   @Override
   public final void onDismiss(DialogInterface dialog) {
      int type = this.type;
      int unitRes = R.string.ml;
      TextView textView;
      switch (type) {
      case 0:
         textView = (TextView) ((WaterSettingFragment) this.owner).getCachedView(com.nox.fitness.weight.loss.workout.R.id.tv_goal_value);
         if (textView != null) {
            // The goal label is the display volume, a space, then the unit name. Unit 0 gives the
            // ml string and any other value gives the ounce string, so a display value of 2000
            // with unit 0 reads 2000, a space, then the ml text.
            StringBuilder builder = (new StringBuilder(String.valueOf(CoroutineUtils.toDisplayVolume(UserConfig.INSTANCE.getDrinkGoal())))).append(" ");
            if (UserConfig.INSTANCE.getDrinkUnit() == 0) {
               unitRes = R.string.ml;
            } else {
               unitRes = R.string.ounce;
            }

            textView.setText(builder.append(((WaterSettingFragment) this.owner).getString(unitRes)).toString());
         }
         break;
      case 1:
         if (UserConfig.INSTANCE.getDrinkUnit() == 0) {
            textView = (TextView) ((WaterSettingFragment) this.owner).getCachedView(com.nox.fitness.weight.loss.workout.R.id.tv_unit_value);
            if (textView != null) {
               textView.setText(((WaterSettingFragment) this.owner).getString(R.string.ml));
            }
         } else {
            textView = (TextView) ((WaterSettingFragment) this.owner).getCachedView(com.nox.fitness.weight.loss.workout.R.id.tv_unit_value);
            if (textView != null) {
               textView.setText(((WaterSettingFragment) this.owner).getString(R.string.ounce));
            }
         }

         // The goal label reuses the text just written to the unit label, so the unit label must
         // be updated first for the two labels to agree.
         textView = (TextView) ((WaterSettingFragment) this.owner).getCachedView(com.nox.fitness.weight.loss.workout.R.id.tv_goal_value);
         if (textView != null) {
            String goalText = String.valueOf(CoroutineUtils.toDisplayVolume(UserConfig.INSTANCE.getDrinkGoal()));
            StringBuilder builder = (new StringBuilder(goalText)).append(" ");
            TextView unitView = (TextView) ((WaterSettingFragment) this.owner).getCachedView(com.nox.fitness.weight.loss.workout.R.id.tv_unit_value);
            textView.setText(builder.append(unitView != null ? unitView.getText() : null).toString());
         }

         return;
      default:
         // Any type other than 0 or 1 fails here with a NullPointerException.
         throw null;
      }

   }

   public SettingDismissListener(int type, Object owner) {
      this.type = type;
      this.owner = owner;
   }
}
