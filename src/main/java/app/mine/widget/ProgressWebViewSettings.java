/*
 * ProgressClient subclass tied to the given ProgressWebView, which parent.super supplies as the
 * enclosing instance Java requires when extending an inner class; null goes to the superclass
 * constructor.
 */
package app.mine.widget;

import com.ralrilor.app.fitness.module.mine.ui.widget.ProgressWebView;

public class ProgressWebViewSettings extends ProgressWebView.ProgressClient {
    public ProgressWebViewSettings(ProgressWebView parent) {
        parent.super(null);
    }
}
