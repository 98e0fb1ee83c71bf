// Stand-in for a class of the Open Measurement SDK bundled in the ads SDK (it can't be had here): the volume settings object. Only the members the app's code calls.
package com.google.android.gms.internal.ads;

public class g4_2 {
}
