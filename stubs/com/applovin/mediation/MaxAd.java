// Stand-in for AppLovin's MaxAd, which isn't served.
package com.applovin.mediation;

public interface MaxAd {
}
