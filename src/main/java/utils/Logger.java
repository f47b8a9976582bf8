/*
 * Wraps android.util.Log behind one static switch, so each level's call writes only when logging
 * has been enabled; error without a Throwable splits long text into pieces.
 */
package utils;

import android.util.Log;

public class Logger {

    /**
     * Starts off, so every method is a no-op until setEnabled(true) is called; the flag is shared
     * by all callers.
     */
    private static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void verbose(String tag, String msg) {
        if (enabled) {
            Log.v(tag, msg);
        }
    }

    public static void verbose(String tag, String msg, Throwable tr) {
        if (enabled) {
            Log.v(tag, msg, tr);
        }
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void debug(String tag, String msg, Throwable tr) {
        if (enabled) {
            Log.d(tag, msg, tr);
        }
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void info(String tag, String msg, Throwable tr) {
        if (enabled) {
            Log.i(tag, msg, tr);
        }
    }

    public static void warn(String tag, String msg) {
        if (enabled) {
            Log.w(tag, msg);
        }
    }

    public static void warn(String tag, String msg, Throwable tr) {
        if (enabled) {
            Log.w(tag, msg, tr);
        }
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            // long messages are logged in chunks of 300 characters
            do {
                // Example: a 650-character message logs 300, then 300, then 50 characters; an
                // empty one still logs once because the check runs after the body. msg must not be
                // null while logging is enabled.
                if (msg.length() > 300)
                {
                    Log.e(tag, msg.substring(0, 300));
                    msg = msg.substring(300);
                }
                else
                {
                    Log.e(tag, msg);
                    msg = "";
                }
            } while (msg.length() > 0);
        }
    }

    /**
     * Unlike the two-argument form, this one writes the message in a single call regardless of
     * length.
     */
    public static void error(String tag, String msg, Throwable tr) {
        if (enabled) {
            Log.e(tag, msg, tr);
        }
    }
}
