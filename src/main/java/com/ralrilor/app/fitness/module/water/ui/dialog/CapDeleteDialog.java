/*
 * Shows a custom confirmation dialog for deleting a stored cup size, identified by the "volume"
 * argument. createDialog builds and shows the MaterialDialog and keeps it in the dialog field.
 * initView then finds the two buttons in that dialog's custom view, wires both to onClick and
 * copies the argument. On delete, onClick queries the CapSwitchDao box for a record whose capValue
 * equals the volume, removes the first match and then dismisses; cancel only dismisses. onDismiss
 * passes the close on to the onDismissListener the caller assigned, so the caller can refresh its
 * own views.
 */
package com.ralrilor.app.fitness.module.water.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrilor.app.fitness.arms.db.DatabaseHolder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.base.BaseDialogFragment;
import com.ralrilor.app.fitness.module.water.model.dao.CapSwitchDao;
import com.ralrilor.app.fitness.module.water.model.dao.CapSwitchDao_;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.Property;
import io.objectbox.query.QueryBuilder;

import java.util.List;

import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;

public final class CapDeleteDialog extends BaseDialogFragment implements View.OnClickListener {
   public MaterialDialog dialog;
   public TextView cancelButton;
   public TextView deleteButton;
   /**
    * Cup volume to delete, copied from the "volume" argument; it is 0 when no arguments were set.
    */
   public int volume;

   @Override
   public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Runs only after createDialog has stored the dialog; before that, both buttons stay null
      // and no clicks are wired.
      MaterialDialog materialDialog = this.dialog;
      View contentView = materialDialog != null ? DialogCustomViewExtKt.getCustomView(materialDialog) : null;
      this.deleteButton = contentView != null ? (TextView) contentView.findViewById(R.id.tv_delete) : null;
      this.cancelButton = contentView != null ? (TextView) contentView.findViewById(R.id.tv_cancel) : null;
      TextView button = this.deleteButton;
      if (button != null) {
         button.setOnClickListener(this);
      }

      button = this.cancelButton;
      if (button != null) {
         button.setOnClickListener(this);
      }

      Bundle arguments = this.getArguments();
      int volumeArgument = arguments != null ? arguments.getInt("volume") : 0;
      this.volume = volumeArgument;
   }

   @Override
   public void onClick(View v) {
      int id = v.getId();
      switch (id) {
      case R.id.tv_delete:
         List list = null;
         int volumeValue = this.volume;
         DatabaseHolder holder = DatabaseHolder.INSTANCE;
         BoxStore boxStore = DatabaseHolder.boxStore;
         Box box;
         // Without an open BoxStore no query runs, so list stays null and the click falls through
         // to dismissing without deleting anything.
         if (boxStore != null) {
            box = boxStore.boxFor(CapSwitchDao.class);
         } else {
            box = null;
         }

         if (box != null) {
            QueryBuilder builder = box.query();
            Property<CapSwitchDao> property = CapSwitchDao_.capValue;
            builder.equal(property, volumeValue);
            list = builder.build().find();
         }

         // Only the first matching record is removed. If two records share a capValue, for example
         // two entries of 250, one of them is left in the box.
         if (list != null && list.size() > 0) {
            CapSwitchDao capSwitchDao = (CapSwitchDao) list.get(0);
            DatabaseHolder deleteHolder = DatabaseHolder.INSTANCE;
            BoxStore deleteStore = DatabaseHolder.boxStore;
            if (deleteStore != null) {
               Box deleteBox = deleteStore.boxFor(CapSwitchDao.class);
               if (deleteBox != null) {
                  deleteBox.remove(capSwitchDao);
               }
            }
         }
         // deleting also closes the dialog
      case R.id.tv_cancel:
         this.dismiss();
         break;
      default:
         break;
      }

   }

   public void onDialogClosed() {
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      // Runs the base dismissal first, then hands the same DialogInterface to the listener set by
      // the caller; when no listener is set, nothing else happens on close.
      super.onDismiss(dialog);

      DialogInterface.OnDismissListener listener = this.onDismissListener;
      if (listener != null) {
         listener.onDismiss(dialog);
      }

   }

   @Override
   public Dialog createDialog() {
      Context context = this.requireContext();
      // The dialog is shown here, before it is returned. cornerRadius takes its size from the
      // len_20 dimension resource, and binding the dialog to the activity's lifecycle makes the
      // library dismiss it when that activity is destroyed.
      MaterialDialog materialDialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
      DialogCustomViewExtKt.customView(materialDialog, Integer.valueOf(R.layout.dialog_cap_delete), null, false, true, false, false);
      materialDialog.cornerRadius(null, Integer.valueOf(R.dimen.len_20));
      LifecycleExtKt.lifecycleOwner(materialDialog, this.getActivity());
      materialDialog.show();
      // initView reads the buttons from this field, so it must be set before initView runs.
      this.dialog = materialDialog;
      return materialDialog;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }
}
