/*
 * Writes info and error logs through android.util.Log, under the tag gamedmw unless a tag is
 * given, and drops them when BuildConfig.DEBUG is false.
 */
package com.lanlatec.gamedmw.util;

import android.util.Log;

import com.lanlatec.gamedmw.BuildConfig;

/**
 * Logs only in debug builds.
 */
public class LogUtil {
    private static final String TAG = "gamedmw";

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void e(String msg) {
        if (BuildConfig.DEBUG) {
            Log.e(TAG, msg);
        }
    }
}
