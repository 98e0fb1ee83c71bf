/*
 * Logs the outcome of a pending dynamic link lookup and then runs the stored callback, whether the
 * lookup succeeds or is canceled; the parsed link is only logged and is never passed on.
 */
package app.callbacks;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

/**
 * Logs the result of a pending dynamic link lookup and then runs the given callback,
 * also when the lookup is canceled.
 */
public final class DynamicLinkCallback implements OnCanceledListener, OnSuccessListener<i7.b_2>
{
    public final Runnable callback;
    public DynamicLinkCallback(Runnable callback)
    {
        this.callback = callback;
    }

    @Override
    public void onCanceled()
    {
        Log.d("ServicesAvailableUtil", "getDynamicLink:onCanceled  ");
        // A null callback is allowed, and then nothing runs.
        if(callback != null)
        {
            callback.run();
        }
    }

    @Override
    public void onSuccess(i7.b_2 pendingDynamicLinkData)
    {
        // Stays null when the result or its link data is null, or when the link string is null.
        Uri deepLink = null;
        if(pendingDynamicLinkData != null)
        {
            DynamicLinkData linkData = pendingDynamicLinkData.a;
            if(linkData != null)
            {
                final String deepLinkStr = linkData.d;
                deepLink = (null != deepLinkStr? Uri.parse(deepLinkStr) : null);
            }
            // Without link data, an empty Bundle is logged instead.
            final Bundle extraBundle = linkData == null ? new Bundle() : linkData.M();
            Log.d("ServicesAvailableUtil", "deepLink extensions: " + extraBundle);
        }
        Log.d("ServicesAvailableUtil", "getDynamicLink:onSuccess deepLink: " + deepLink);

        if(callback != null)
        {
            callback.run();
        }
    }
}
