// Stand-in for an internal class of play-services-ads (the ads SDK can't be had here). Only the members the app's code calls.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public interface JsonConverter {
    Object zza(JSONObject json);

    JSONObject zzb(Object value);
}
