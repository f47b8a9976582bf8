/*
 * Stand-in for the share SDK's logger (com.umeng.socialize.utils, not served here; its obfuscated
 * name kept): c(tag, message) logs at debug level.
 */
package com.umeng.socialize.utils;

import android.util.Log;

public class g {

    public static void c(String tag, String message) {
        Log.d(tag, message);
    }
}
