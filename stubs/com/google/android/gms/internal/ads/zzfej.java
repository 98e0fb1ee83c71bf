// Stand-in for an internal class of play-services-ads (the ads SDK can't be had here). Only the members the app's code calls.
package com.google.android.gms.internal.ads;

import java.util.ArrayDeque;

public class zzfej {
    public Object d;
    public final ArrayDeque<zzfei> c = new ArrayDeque<>();
    public int e;

    public void a() {
    }
}
