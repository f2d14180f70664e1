/*
 * A clickable text span for the login screen that opens a fixed web page in WebViewActivity when
 * tapped.
 */
package app.feedback.ui;

import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.ralrilor.app.fitness.module.mine.ui.LoginActivity;
import com.ralrilor.app.fitness.module.mine.ui.webview.WebViewActivity;

public final class PrivacyPolicySpan extends ClickableSpan {
    public final LoginActivity activity;

    public PrivacyPolicySpan(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        // Passes an empty string as the third argument of WebViewActivity.start.
        WebViewActivity.start(this.activity, "https://privacy-policy.example/", "");
    }
}
