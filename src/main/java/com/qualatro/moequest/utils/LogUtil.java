/*
 * Writes messages to the Android log at info level under one fixed tag; a null message is logged
 * as "null".
 */
package com.qualatro.moequest.utils;

import android.util.Log;

/**
 * The app's log.
 */
public class LogUtil {

    private static final String TAG = "MoeQuest";

    public static void all(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
