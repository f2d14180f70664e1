/*
 * Runs the wrapped click action only when CoroutineUtils.INSTANCE.canClick approves the view; null
 * views are ignored, and the action receives the clicked view itself.
 */
package app.analytics;

import android.view.View;

import app.splash.animation.CoroutineUtils;
import kotlin.jvm.functions.Function1;

public final class DebouncedClickListener implements View.OnClickListener {
  public final Function1 clickAction;

  @Override
  public final void onClick(View view) {
    if (view != null) {
      CoroutineUtils util = CoroutineUtils.INSTANCE;
      if (util.canClick(view)) {
        this.clickAction.invoke(view);
      }
    }
  }

  public DebouncedClickListener(Function1 clickAction) {
    this.clickAction = clickAction;
  }
}
