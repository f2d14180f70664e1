/*
 * Result listener for unbinding a Facebook account. On success it clears facebookBound, unchecks
 * the switch and calls the view model's unBind. Every failure path and onFinish check the switch
 * again, so it goes back to showing the account as bound.
 */
package app.feedback.ui;


import com.ralrilor.app.fitness.R$id;
import com.ralrilor.app.fitness.arms.widget.SwitchButton;
import com.ralrilor.app.fitness.module.mine.ui.MyAccountActivity;
import com.ralrilor.app.fitness.module.splash.viewmodel.UserInfoViewModel;

import kotlin.jvm.internal.Intrinsics;


import auth.listener.ResultListener;

public final class FacebookUnbindCallback implements ResultListener {
    public final MyAccountActivity activity;

    public FacebookUnbindCallback(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        this.activity.facebookBound = false;
        SwitchButton switch_facebook = (SwitchButton) this.activity._$_findCachedViewById(R$id.switch_facebook);
        Intrinsics.checkNotNullExpressionValue(switch_facebook, "switch_facebook");
        switch_facebook.setChecked(false);
        UserInfoViewModel viewModel = MyAccountActivity.getViewModel(this.activity);
        // Without a view model the method throws before calling unBind, and the flag and switch
        // stay cleared.
        if (viewModel == null) {
            throw null;
        }
        viewModel.unBind();

    }

    @Override
    public void onError(Throwable throwable, int i) {
        MyAccountActivity.checkFacebook(this.activity);
    }

    @Override
    public void onFinishError(Throwable throwable, int i) {
        MyAccountActivity.checkFacebook(this.activity);
    }

    @Override
    public void onFinish() {
        // Checks the switch, the same as the error paths.
        MyAccountActivity.checkFacebook(this.activity);
    }
}
