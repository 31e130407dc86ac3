// Stand-in for Google Mobile Ads' MediationExtrasReceiver (stand-in: the served SDK calls Google's servers): marks a class that takes network extras.
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {
}
