/*
 * Clickable text span for the login screen. When tapped, it opens WebViewActivity on a fixed terms
 * address and passes an empty string as the last argument.
 */
package app.feedback.ui;

import android.text.style.ClickableSpan;
import android.view.View;

import com.ralrilor.app.fitness.module.mine.ui.LoginActivity;
import com.ralrilor.app.fitness.module.mine.ui.webview.WebViewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TermsClickableSpan extends ClickableSpan {
    public final LoginActivity activity;

    @Override
    public void onClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "widget");
        WebViewActivity.start(activity, "https://terms.example/", "");
    }

    public TermsClickableSpan(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }
}
