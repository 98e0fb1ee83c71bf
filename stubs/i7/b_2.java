// Stand-in for Firebase Dynamic Links' PendingDynamicLinkData (an obfuscated name; Firebase can't
// be had here).
package i7;

import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

public class b_2 {
    /** The link data; null when there is none. */
    public DynamicLinkData a;
}
