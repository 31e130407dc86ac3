// Stand-in for the MoPub mediation adapter for Google Mobile Ads (not served on Maven Central): no MoPub network, empty extras.
package com.mopub.mobileads.dfp.adapters;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public class MoPubAdapter implements MediationExtrasReceiver {

    /** Builds the network extras bundle; nothing is set, so it stays empty. */
    public static class BundleBuilder {
        public Bundle build() {
            return new Bundle();
        }
    }
}
