/*
 * An account result listener whose four callbacks do nothing, for calls whose result is to be
 * ignored.
 */
package app.feedback.ui;

import auth.listener.ResultListener;

public final class NoOpAccountCallback implements ResultListener {

   @Override
   public void onError(Throwable e, int code) {
   }

   @Override
   public void onFinish() {
   }

   @Override
   public void onFinishError(Throwable e, int code) {
   }

   @Override
   public void onSuccess() {
   }
}
