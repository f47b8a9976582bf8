/*
 * Stand-in for the share SDK's logger (com.umeng.socialize.utils, not served here): d(tag, message)
 * logs at debug level.
 */
package com.umeng.socialize.utils;

public class Log {

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
