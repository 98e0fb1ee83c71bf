/*
 * About row that opens the market details page for the running app's package, shown with a shop
 * icon and type 2 like the other action rows.
 */
package app.about;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.zaldevik.counter.R;

public final class MarketItem extends ListItem {

    public MarketItem(Long id, String title) {
        super(id, title, null, R.drawable.ic_shop, 2);
    }

    @Override
    public final void performAction(Context context) {
        // getPackageName makes the link follow whatever package this app is installed as.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
        try{
            context.startActivity(marketIntent);
        }catch (ActivityNotFoundException e){
            Toast.makeText(context, " unable to find market app",
                    Toast.LENGTH_LONG).show();
        }
    }
}
