/*
 * Click handler shared by a HintDialog's two buttons: the action code picks whether the dialog's
 * ok or cancel callback runs when the view is tapped.
 */
package com.ralrilor.app.fitness.module.discovery.ui.dialog;

import kotlin.jvm.functions.Function0;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public ButtonClickListener(int action, Object target) {
        super();
        this.action = action;
        this.target = target;
    }

    // 0 runs the ok callback, 1 the cancel callback
    public final int action;
    public final Object target;

    @Override
    public final void onClick(View it) {
        switch (action) {
            case 0:
                // target is cast at click time, so any object other than a HintDialog fails here;
                // an unset callback makes the tap do nothing.
                Function0 okFn = ((HintDialog) target).okFunction;
                if (null != okFn) {
                    okFn.invoke();
                }
                break;
            case 1:
                Function0 cancelFn = ((HintDialog) target).cancelFunction;
                if (null != cancelFn) {
                    cancelFn.invoke();
                }
                break;
            default:
                throw null;
        }
    }
}
