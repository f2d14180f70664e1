/*
 * Assigns the activity's mWebView from the inflated view tree and clears it again on unbind.
 */
package com.ralrilor.app.fitness.module.mine.ui.webview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.module.mine.ui.widget.ProgressWebView;

public class WebViewActivity_ViewBinding implements Unbinder {
  public WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // Throws when no ProgressWebView with this id is found, and names the field in the message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field, so a second unbind hits the check above and throws.
    this.target = null;

    target.mWebView = null;
  }
}
