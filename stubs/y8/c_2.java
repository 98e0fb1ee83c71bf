// Stand-in for the AdColony mediation adapter's initializer listener (obfuscated; the adapter can't be had here). Only the members the app's code calls.
package y8;

import com.google.android.gms.ads.AdError;

public interface c_2 {
    void e();

    void h(AdError adError);
}
