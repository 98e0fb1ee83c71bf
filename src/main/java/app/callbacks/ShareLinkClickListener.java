/*
 * Builds a share link when the share menu item is clicked and offers it as plain text through the
 * system chooser. It fills a dynamic links parameters bundle with the target link, the app package
 * and the domain prefix. If the bundle then holds a ready dynamicLink URI, that one is shared;
 * otherwise a long link is assembled by hand from the prefix and the parameters.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import com.google.android.gms.common.internal.Preconditions;
import com.zaldevik.counter.MainHostActivity;
import com.zaldevik.counter.R;

import java.util.Iterator;

/**
 * Class listening the share link menu option.
 */
public final class ShareLinkClickListener implements MenuItem.OnMenuItemClickListener
{
	public final MainHostActivity activity;
    
    public ShareLinkClickListener(MainHostActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem)
    {
        activity.getApplicationContext();

        final Uri deepLink;
        final Uri link = Uri.parse("https://share.example/open");
        Uri.parse("https://share.example");
        
        j7.g_2 dynamicLinks = (j7.g_2) i7.a_2.a();
        Bundle bundle = new Bundle();
        n6.g_2 firebaseApp = dynamicLinks.c;
        firebaseApp.a();
        bundle.putString("apiKey", firebaseApp.c.a);

        final Bundle androidBundle;
        androidBundle = new Bundle();
        // The package name is merged into the parameters below, so it ends up as an apn query
        // parameter.
        androidBundle.putString("apn", "com.zaldevik.counter");
        Bundle parametersBundle = new Bundle();
        bundle.putBundle("parameters", parametersBundle);
        parametersBundle.putParcelable("link", link);
        
        // Both checks test a fixed literal, so they have the same outcome on every click.
        if ("https://share.example/links".matches("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$") ||
                "https://share.example/links".matches("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$")) 
        {
            bundle.putString("domain", "https://share.example/links".replace("https://", ""));
        }
        bundle.putString("domainUriPrefix", "https://share.example/links");
        
        parametersBundle.putAll(androidBundle);
        
        j7.g_2.c(bundle);
        j7.g_2.c(bundle);
        // Null unless the bundle holds a parcelable under dynamicLink.
        deepLink = bundle.getParcelable("dynamicLink");
        final Uri toShareUri;
        if (deepLink == null)
        {
            Bundle parameters = bundle.getBundle("parameters");
            Uri.Builder builder = new Uri.Builder();
            // Scheme, authority and path come from domainUriPrefix, which is always set above, so
            // checkNotNull passes here.
            Uri domainUri = Uri.parse(Preconditions.checkNotNull(bundle.getString("domainUriPrefix")));
            builder.scheme(domainUri.getScheme());
            builder.authority(domainUri.getAuthority());
            builder.path(domainUri.getPath());
            if (parameters != null)
            {
                // Each non-null parameter becomes a query parameter through toString, here the
                // link and apn values, in the order of the bundle's key set.
                Iterator it = parameters.keySet().iterator();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    Object value = parameters.get(key);
                    if (value != null)
                    {
                        builder.appendQueryParameter(key, value.toString());
                    }
                }
            }
            toShareUri = builder.build();
        }
        else
        {
            toShareUri = deepLink;
        }
        final Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, toShareUri.toString());
        activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.share)));
        // Returning true marks the click as handled.
        return true;
    }
}
