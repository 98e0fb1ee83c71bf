package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/**
 * Stand-in for the ads SDK's internal mediation adapter listener (the SDK can't be had here).
 */
public class zzbol {

    public void zzg(int code) throws RemoteException {
    }

    public void zzh(Object error) throws RemoteException {
    }

    public void zzi(int code, String message) throws RemoteException {
    }

    public void zzo() throws RemoteException {
    }
}
