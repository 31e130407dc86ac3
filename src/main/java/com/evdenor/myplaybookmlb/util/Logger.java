package com.evdenor.myplaybookmlb.util;

import android.util.Log;

/**
 * The app's logger: severe messages go to the Android log as errors, info messages as info, under
 * one tag.
 */
public class Logger {

    private static final String TAG = "MyPlaybook";

    private static final Logger logger = new Logger();

    public static Logger getLogger() {
        return logger;
    }

    public void severe(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
