package app.about;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Row that opens url on click; its type is always 2.
 */
public final class WebLinkItem extends ListItem {

    public final String url;

    public WebLinkItem(Long id, String title, String subtitle,
                String url, int iconRes) {
        super(id, title, subtitle, iconRes, 2);
        this.url = url;
    }

    @Override
    public final void performAction(Context context) {
        // With a null url a click does nothing.
        if (url != null) {
            try {
                // First tries the app in the browser category with the url as data. If none
                // resolves, any ACTION_VIEW handler is tried, and a toast is shown only when that
                // also fails.
                Intent selectorIntent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER);
                selectorIntent.setData(Uri.parse(url));
                context.startActivity(selectorIntent);
            } catch (ActivityNotFoundException e) {
                Intent openIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    context.startActivity(openIntent);
                } catch (ActivityNotFoundException en) {
                    Toast.makeText(context, "Unable to find the browser to open the URL " + url, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Check if the {@code other} item has the same content as this item,
     * including the {@link #url}.
     *
     * @param other The item to compare for the same content.
     * @return {@code true} if the content is the same, otherwise {@code false}.
     */
    @Override
    public final boolean isContentEqual(ListItem other) {
        if (!super.isContentEqual(other)) return false;
        // super.isContentEqual already required the same class, so this cast cannot fail.
        final WebLinkItem that = (WebLinkItem) other;
        if (url == null) {
            if (that.url != null) return false;
        } else if (!url.equals(that.url)) return false;
        return true;
    }

    /**
     * Determine if two {@link ListItem} objects represent the same item.
     * <p>
     * This method compares the class, the {@link #id}, the {@link #type}
     * and the {@link #url} of both items.
     * </p>
     *
     * @param obj The object to compare with this item.
     * @return {@code true} if they represent the same item, {@code false} otherwise.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!super.equals(obj)) return false;
        // super.equals already required the same class, so this cast cannot fail.
        WebLinkItem other = (WebLinkItem) obj;
        if (url == null) {
            if (other.url != null) return false;
        } else if (!url.equals(other.url)) return false;
        return true;
    }

    /**
     * Generate a hash code based on the {@link #id}, {@link #type} and {@link #url} of this item.
     *
     * @return The hash code for this item.
     */
    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        // A null url leaves the parent hash as is, which matches equals treating two null urls as
        // equal.
        result = (url == null) ? result : prime * result + url.hashCode();
        return result;
    }
}
