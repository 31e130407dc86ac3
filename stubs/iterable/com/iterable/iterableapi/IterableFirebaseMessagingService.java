// Stand-in for Iterable's push helper (not served on Maven Central): there is no Iterable account here, so a new token is only logged.
package com.iterable.iterableapi;

import android.util.Log;

public class IterableFirebaseMessagingService {

    public static void handleTokenRefresh() {
        Log.d("IterableFirebaseMessagingService", "New push token: not registered with Iterable");
    }
}
