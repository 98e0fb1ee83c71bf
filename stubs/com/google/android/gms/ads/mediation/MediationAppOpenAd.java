// Stand-in for play-services-ads' MediationAppOpenAd, play-services-ads (the ads SDK can't be had here). Only the members the app's code calls.
package com.google.android.gms.ads.mediation;

public interface MediationAppOpenAd {
}
