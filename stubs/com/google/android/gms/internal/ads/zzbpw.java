package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/**
 * Stand-in for the ads SDK's internal mediation load callback (the SDK can't be had here).
 */
public class zzbpw {

    public void zze(String message) throws RemoteException {
    }

    public void zzf(Object error) throws RemoteException {
    }

    public void zzg(Object mapper) throws RemoteException {
    }
}
