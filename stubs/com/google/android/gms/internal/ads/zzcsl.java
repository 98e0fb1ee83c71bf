package com.google.android.gms.internal.ads;

import java.util.List;

/**
 * Stand-in for an internal ads SDK result holder (the SDK can't be had here).
 */
public class zzcsl {

    public List zza;
}
