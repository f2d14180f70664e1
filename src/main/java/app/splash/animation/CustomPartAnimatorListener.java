/*
 * Animator listener for the body-part choice screen. When the tapped view's animation ends, it
 * logs an analytics event, replaces the user's custom training selection with one new entry for
 * the chosen part, and then navigates to the success step. The view id given at construction picks
 * the branch: the abdomen view yields "train_abdomen", while the leg-or-chest view yields
 * "train_chest" for male users and "train_buttock" otherwise, and also relabels that view. The
 * UserInfo reached through the fragment's view model is changed in place; nothing here saves it.
 */
package app.splash.animation;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

import app.analytics.EventLogger;
import com.ralrilor.app.fitness.arms.utils.DateUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.R$id;
import com.ralrilor.app.fitness.module.splash.ui.CustomPartFragment;
import com.ralrilor.app.fitness.module.splash.viewmodel.CustomViewModel;
import com.ralrilor.app.fitness.repository.entity.CustomTrainEntity;
import com.ralrilor.app.fitness.repository.entity.UserInfo;
import com.ralrilor.app.fitness.utils.LogEventConstant;

import io.objectbox.relation.ToMany;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CustomPartAnimatorListener implements Animator.AnimatorListener {
   public final CustomPartFragment fragment;
   /**
    * Resource id of the view this listener was attached for; onAnimationEnd compares it with R.id
    * values to pick the part.
    */
   public final int viewId;

   public CustomPartAnimatorListener(CustomPartFragment fragment, View view, int viewId) {
      this.fragment = fragment;
      this.viewId = viewId;
   }

   @Override
   public void onAnimationCancel(Animator animator) {
      Intrinsics.checkNotNullParameter(animator, "animator");
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      Intrinsics.checkNotNullParameter(animator, "animator");
      int id = this.viewId;
      // Fallback gender tag for the abdomen event when the view model, the user or its gender is
      // missing.
      String gender = "male";
      if (id != R.id.tv_abdomen) {
         if (id == R.id.tv_legOrChest) {
            CustomPartFragment partFragment = this.fragment;
            CustomViewModel viewModel = partFragment.viewModel;
            if (viewModel != null) {
               UserInfo userInfo = viewModel.getUserInfo();
               // The relation list is cleared before the add below, so after either gender branch
               // it holds exactly one entry.
               ToMany<CustomTrainEntity> customTrain = userInfo.getCustomTrain();
               String categoryCode;
               // Only the exact string "male" maps to chest; any other value, null included, maps
               // to buttocks and legs.
               if (Intrinsics.areEqual(userInfo.getGender(), "male")) {
                  Intrinsics.checkNotNullParameter(LogEventConstant.custom_part_chest, "logEventConstant");
                  FirebaseAnalytics analytics = EventLogger.firebaseAnalytics;
                  if (analytics != null) {
                     analytics.logEvent("custom_part_chest", null);
                  }

                  // The tapped view's label is rewritten to name the part that was picked.
                  TextView textView = (TextView)partFragment._$_findCachedViewById(R$id.tv_legOrChest);
                  Intrinsics.checkNotNullExpressionValue(textView, "tv_legOrChest");
                  textView.setText(partFragment.getString(R.string.part_chest));
                  customTrain.clear();
                  CustomTrainEntity entity = new CustomTrainEntity();
                  categoryCode = "train_chest";
                  entity.setCategoryCode(categoryCode);
                  // Each new entry gets its own id from DateUtils.randomUUID.
                  String recordId = DateUtils.randomUUID();
                  Intrinsics.checkNotNullExpressionValue(recordId, "DateUtils.randomUUID()");
                  entity.setRecordId(recordId);
                  // The same category code goes on both the entry and the user, so the two agree.
                  userInfo.setCategoryCode(categoryCode);
                  customTrain.add(entity);
               } else {
                  Intrinsics.checkNotNullParameter(LogEventConstant.custom_part_buttocks, "logEventConstant");
                  FirebaseAnalytics analytics = EventLogger.firebaseAnalytics;
                  if (analytics != null) {
                     analytics.logEvent("custom_part_buttocks", null);
                  }

                  TextView textView = (TextView)partFragment._$_findCachedViewById(R$id.tv_legOrChest);
                  Intrinsics.checkNotNullExpressionValue(textView, "tv_legOrChest");
                  textView.setText(partFragment.getString(R.string.part_buttocks_leg));
                  customTrain.clear();
                  CustomTrainEntity entity = new CustomTrainEntity();
                  categoryCode = "train_buttock";
                  entity.setCategoryCode(categoryCode);
                  String recordId = DateUtils.randomUUID();
                  Intrinsics.checkNotNullExpressionValue(recordId, "DateUtils.randomUUID()");
                  entity.setRecordId(recordId);
                  userInfo.setCategoryCode(categoryCode);
                  customTrain.add(entity);
               }
            }
         }
      } else {
         // The view model is read twice in this branch: here only for the gender tag, and again
         // below to rewrite the selection.
         CustomViewModel viewModel = this.fragment.viewModel;
         if (viewModel != null) {
            UserInfo userInfo = viewModel.getUserInfo();
            if (userInfo != null) {
               String userGender = userInfo.getGender();
               if (userGender != null) {
                  gender = userGender;
               }
            }
         }

         // Unlike the leg-or-chest branch, this event goes through EventLogger.instance and
         // carries a gender parameter, e.g. {gender=female}.
         EventLogger.instance.logEvent(LogEventConstant.custom_part_abdomen, MapsKt.mapOf(new Pair("gender", gender)));

         viewModel = this.fragment.viewModel;
         if (viewModel != null) {
            UserInfo userInfo = viewModel.getUserInfo();
            ToMany<CustomTrainEntity> customTrain = userInfo.getCustomTrain();
            // Clearing and then adding leaves exactly one abdomen entry, whatever the user had
            // picked before.
            customTrain.clear();
            CustomTrainEntity entity = new CustomTrainEntity();
            String categoryCode = "train_abdomen";
            entity.setCategoryCode(categoryCode);
            String recordId = DateUtils.randomUUID();
            Intrinsics.checkNotNullExpressionValue(recordId, "DateUtils.randomUUID()");
            entity.setRecordId(recordId);
            userInfo.setCategoryCode(categoryCode);
            customTrain.add(entity);
         }
      }

      // Runs for every view id, including ids that match neither branch and cases with a null view
      // model, so the flow moves on even when no selection was stored.
      this.fragment.navigateToSuccess(this.fragment);
   }

   @Override
   public void onAnimationRepeat(Animator animator) {
      Intrinsics.checkNotNullParameter(animator, "animator");
   }

   @Override
   public void onAnimationStart(Animator animator) {
      Intrinsics.checkNotNullParameter(animator, "animator");
   }
}
