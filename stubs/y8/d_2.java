// Stand-in for the AdColony mediation adapter's manager (obfuscated; the adapter can't be had here). Only the members the app's code calls.
package y8;

import com.adcolony.sdk.AdColonyAdOptions;

public final class d_2 {
    private static final d_2 INSTANCE = new d_2();

    public static d_2 e() {
        return INSTANCE;
    }

    public AdColonyAdOptions d(Object configuration) {
        return new AdColonyAdOptions();
    }
}
