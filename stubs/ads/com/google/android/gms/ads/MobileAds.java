// Stand-in for Google Mobile Ads' MobileAds (stand-in: the served SDK calls Google's servers): no ad network here, so it only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
        Log.d("Ads", "initialize " + applicationCode + ": no ads in this build");
    }
}
