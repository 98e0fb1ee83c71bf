// Stand-in for an internal class of play-services-ads (the ads SDK can't be had here). Only the members the app's code calls.
package com.google.android.gms.ads.internal.util;

public interface zzbj {
}
