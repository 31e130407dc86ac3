// Stand-in for Google Mobile Ads' AdListener (stand-in: the served SDK calls Google's servers): ad events, all empty by default.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
