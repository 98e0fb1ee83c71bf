// Stand-in for the AdColony mediation adapter's interstitial renderer (obfuscated; the adapter can't be had here). Only the members the app's code calls.
package a4;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;

public class e_2 {
    public MediationAdLoadCallback b;
    public Object c;
}
