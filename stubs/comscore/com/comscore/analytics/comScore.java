// Stand-in for the old comScore analytics API (not served on Maven Central): measures nothing remotely, logs foreground changes.
package com.comscore.analytics;

import android.util.Log;

public class comScore {

    public static void onEnterForeground() {
        Log.d("comScore", "app entered the foreground");
    }

    public static void onExitForeground() {
        Log.d("comScore", "app left the foreground");
    }
}
