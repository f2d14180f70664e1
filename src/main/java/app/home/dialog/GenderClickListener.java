/*
 * Confirm handler for the gender dialog. It reads which of two image views is selected, stores
 * that gender in the user profile, saves and refreshes user data, reloads recommended training and
 * closes the dialog. Male is checked first, so it wins when both views are selected. With neither
 * selected, the dialog stays open.
 */
package app.home.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.home.ui.fragment.HomeFragment;
import com.ralrilor.app.fitness.module.home.vm.HomeViewModel;
import com.ralrilor.app.fitness.module.splash.viewmodel.UserInfoViewModel;
import com.ralrilor.app.fitness.repository.entity.UserInfo;

import app.fitness.data.UserConfig;
import app.store.query.UserRepository;

import kotlin.jvm.internal.Intrinsics;

public final class GenderClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final ImageView maleView;
    public final ImageView femaleView;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View it) {
        ImageView genderView = this.maleView;
        Intrinsics.checkNotNullExpressionValue(genderView, "iv_male");
        // The selection state of the two ImageViews is the only input. Both views must be
        // non-null, or these checks throw NullPointerException.
        if (genderView.isSelected()) {
            UserConfig.INSTANCE.setGenderMale();
        } else {
            genderView = this.femaleView;
            Intrinsics.checkNotNullExpressionValue(genderView, "iv_female");
            if (!genderView.isSelected()) {
                // Returning here skips saving and dismissal, so the user can pick again.
                Toast.makeText(this.fragment.getContext(), (CharSequence)this.fragment.getString(R.string.tell_me_gender), Toast.LENGTH_SHORT).show();
                return;
            }

            // The first time the profile is needed, loads the stored user, or a new empty UserInfo
            // when none is stored.
            if (UserConfig.userInfo == null) {
                UserInfo currentUser = UserRepository.getCurrentUser();
                if (currentUser == null) {
                    currentUser = new UserInfo();
                }

                UserConfig.userInfo = currentUser;
            }

            UserInfo userInfo = UserConfig.userInfo;
            if (userInfo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mUserInfo");
                throw null;
            }
            userInfo.setGender("female");
        }

        UserInfo savedInfo = UserConfig.INSTANCE.getUserInfo();
        // With no profile to save, the reload and dismissal below still happen.
        if (savedInfo != null) {
            UserRepository.saveUserInfo(savedInfo);
        }

        UserInfoViewModel userInfoViewModel = this.fragment.getUserInfoViewModel();
        userInfoViewModel.updateUserInfo();
        HomeViewModel viewModel = this.fragment.viewModel;
        if (viewModel != null) {
            // An empty grade string is passed here, whereas HomeRefreshClickListener passes
            // fragment.grade.
            viewModel.getRecommendTrainData("", false);
        }

        this.dialog.dismiss();
    }

    public GenderClickListener(HomeFragment fragment, ImageView maleView, ImageView femaleView, AlertDialog dialog) {
        this.fragment = fragment;
        this.maleView = maleView;
        this.femaleView = femaleView;
        this.dialog = dialog;
    }
}
