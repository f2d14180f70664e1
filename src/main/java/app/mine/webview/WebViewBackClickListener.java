/*
 * Click listener that closes the WebViewActivity it was given by calling finish, whichever view
 * triggered the click.
 */
package app.mine.webview;

import android.view.View;

import com.ralrilor.app.fitness.module.mine.ui.webview.WebViewActivity;

public class WebViewBackClickListener implements View.OnClickListener {
    public final WebViewActivity activity;

    public WebViewBackClickListener(WebViewActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
