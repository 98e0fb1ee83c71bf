// Stand-in for play-services-ads' OnInitializationCompleteListener, which isn't served.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
