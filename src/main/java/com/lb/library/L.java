/*
 * Thin wrappers that forward error and info messages to android.util.Log under the given tag.
 */
package com.lb.library;

import android.util.Log;

public class L {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
