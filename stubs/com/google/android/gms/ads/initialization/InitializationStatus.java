// Stand-in for play-services-ads' InitializationStatus, which isn't served.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
