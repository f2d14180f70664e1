/*
 * Stateless dialog key listener, shared through INSTANCE.
 */
package app.home.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public static final BackKeyListener INSTANCE;

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Keycode 4 is KEYCODE_BACK. Consuming every non-repeated back event, both press and
        // release, keeps the dialog from being dismissed with the back key.
        return keyCode == 4 && event.getRepeatCount() == 0;
    }

    static {
        BackKeyListener listener = new BackKeyListener();
        INSTANCE = listener;
    }
}
