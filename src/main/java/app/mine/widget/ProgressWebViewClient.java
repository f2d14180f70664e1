/*
 * WebViewClient built for a ProgressWebView whose page-start hook adds nothing and keeps the
 * default WebViewClient behavior by delegating to super.
 */
package app.mine.widget;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralrilor.app.fitness.module.mine.ui.widget.ProgressWebView;

public class ProgressWebViewClient extends WebViewClient {
    public ProgressWebViewClient(ProgressWebView webView) {
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
    }
}
