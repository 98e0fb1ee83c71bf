// Stand-in for play-services-ads' AdMobAdapter, which isn't served: only its class names the
// extras of a request.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
