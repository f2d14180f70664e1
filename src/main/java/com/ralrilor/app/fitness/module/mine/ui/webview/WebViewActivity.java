/*
 * Screen that shows one web page in a ProgressWebView. start packs the url and the title into the
 * launching Intent, and initData reads them back, sets the window title, loads the url and wires
 * the back button. WebViewActivity_ViewBinding assigns mWebView from the inflated layout.
 */
package com.ralrilor.app.fitness.module.mine.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.mine.webview.WebViewBackClickListener;
import butterknife.BindView;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.arms.base.BaseActivity;
import com.ralrilor.app.fitness.module.mine.ui.widget.ProgressWebView;

/**
 * 通过webview加载网页用的页面
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webView)
    public ProgressWebView mWebView;

    public String pageUrl;

    public String pageTitle;

    /**
     * Does nothing when context is null or url is null or empty. The extra keys must match the
     * ones read in initData().
     */
    public static void start(Context context, String url,String title) {
        if (context != null && !TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("title",title);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Any exception from reading the extras, loading the page or finding the back view closes
        // the activity instead of propagating.
        try {
            Intent intent = getIntent();
            // A missing Intent closes the page before any extra is read.
            if (intent == null) {
                finish();
                return;
            }
            pageTitle = intent.getStringExtra("title");
            pageUrl = intent.getStringExtra("url");

            if (TextUtils.isEmpty(pageUrl)) {
                finish();
            }

            setTitle(pageTitle);
            mWebView.loadUrl(pageUrl);

            // The back listener is given this activity.
            findViewById(R.id.iv_back).setOnClickListener(new WebViewBackClickListener(this));
        }catch (Exception e){
            finish();
        }
    }


    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        // Returns a color resource id, not a color value.
        return R.color.statusColor;
    }


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_web_layout;
    }
}
