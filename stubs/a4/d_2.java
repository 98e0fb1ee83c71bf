// Stand-in for the AdColony mediation adapter's ad listener router (obfuscated; the adapter can't be had here). Only the members the app's code calls.
package a4;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class d_2 {
    private static final d_2 INSTANCE = new d_2();

    public final HashMap<String, WeakReference<e_2>> b = new HashMap<>();

    public static d_2 a() {
        return INSTANCE;
    }
}
