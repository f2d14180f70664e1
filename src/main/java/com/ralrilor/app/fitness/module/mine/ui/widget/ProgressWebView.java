package com.ralrilor.app.fitness.module.mine.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import app.mine.widget.ProgressWebViewClient;
import app.mine.widget.ProgressWebViewSettings;

/**
 * A WebView with a thin loading bar along its top edge: the bar follows the page's progress and
 * goes away once the page has loaded.
 */
public class ProgressWebView extends WebView {

    public final ProgressBar progressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        int height = (int) (3 * context.getResources().getDisplayMetrics().density + 0.5f);
        addView(progressBar, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        // The pages shown (legal pages, articles) are ordinary sites that need scripts and storage.
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new ProgressWebViewClient(this));
        setWebChromeClient(new ProgressWebViewSettings(this));
    }

    /**
     * Drives a progress bar from the page's loading progress: shown while loading, hidden at 100.
     */
    public class ProgressClient extends WebChromeClient {
        public final ProgressBar bar;

        /** A null bar drives this web view's own bar. */
        public ProgressClient(ProgressBar bar) {
            this.bar = bar != null ? bar : progressBar;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress >= 100) {
                bar.setVisibility(GONE);
            } else {
                bar.setVisibility(VISIBLE);
                bar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
