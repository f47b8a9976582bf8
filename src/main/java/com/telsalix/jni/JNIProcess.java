/*
 * Declares three native getInfoMD5 overloads, taking an int, a String or a boolean, all backed by
 * the "process" library.
 */
package com.telsalix.jni;

public class JNIProcess {
    public static native String getInfoMD5(int value);

    public static native String getInfoMD5(String value);

    public static native String getInfoMD5(boolean value);

    static {
        System.loadLibrary("process");
    }
}
