package app.logging;

import android.util.Log;

/**
 * Debug log of the login code; callers mask secrets and tokens before they pass a message.
 */
public final class Logger {

    private Logger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
