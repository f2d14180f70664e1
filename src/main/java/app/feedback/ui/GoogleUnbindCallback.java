/*
 * Result listener for unbinding a Google account. On success it clears googleBound, unchecks the
 * Google switch and calls the view model's unBind. Every failure path and onFinish check the
 * switch again, so it goes back to showing the account as bound.
 */
package app.feedback.ui;


import com.ralrilor.app.fitness.R$id;
import com.ralrilor.app.fitness.arms.widget.SwitchButton;
import com.ralrilor.app.fitness.module.mine.ui.MyAccountActivity;
import com.ralrilor.app.fitness.module.splash.viewmodel.UserInfoViewModel;

import kotlin.jvm.internal.Intrinsics;


import auth.listener.ResultListener;

public final class GoogleUnbindCallback implements ResultListener {
    public final MyAccountActivity activity;

    public GoogleUnbindCallback(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        this.activity.googleBound = false;
        SwitchButton switch_google = (SwitchButton) this.activity._$_findCachedViewById(R$id.switch_google);
        Intrinsics.checkNotNullExpressionValue(switch_google, "switch_google");
        switch_google.setChecked(false);
        UserInfoViewModel viewModel = MyAccountActivity.getViewModel(this.activity);
        // Without a view model the method throws, leaving the flag and switch already cleared.
        if (viewModel == null) {
            throw null;
        }
        viewModel.unBind();

    }

    @Override
    public void onError(Throwable throwable, int i) {
        MyAccountActivity.checkGoogle(this.activity);
    }

    @Override
    public void onFinishError(Throwable throwable, int i) {
        MyAccountActivity.checkGoogle(this.activity);
    }

    @Override
    public void onFinish() {
        // Checks the switch again, the same as both error callbacks.
        MyAccountActivity.checkGoogle(this.activity);
    }
}
