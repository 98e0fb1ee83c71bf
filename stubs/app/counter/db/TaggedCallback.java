package app.counter.db;

import com.google.android.gms.internal.ads.zzcss;
import com.google.android.gms.internal.ads.zzfya;

/**
 * Stand-in for the ads SDK's internal future callback that ends a chain of service futures (the
 * SDK can't be had here): it does nothing.
 */
public class TaggedCallback implements zzfya {

    public TaggedCallback(zzcss service, zzfya callback, int kind) {
    }

    @Override
    public void zza(Throwable throwable) {
    }

    @Override
    public void zzb(Object result) {
    }
}
