// Stand-in for Firebase Dynamic Links' DynamicLinkData (Firebase can't be had here).
package com.google.firebase.dynamiclinks.internal;

import android.os.Bundle;

public class DynamicLinkData {
    /** The deep link. */
    public String d;

    /** The link's extensions (getExtensionBundle). */
    public Bundle M() {
        return new Bundle();
    }
}
