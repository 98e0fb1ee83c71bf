package app.callbacks;

import android.util.Log;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import com.zaldevik.counter.MainHostActivity;
import com.zaldevik.counter.pager.PagerFragment;

/**
 * Observer for two kinds of data: kind 0 is the purchase state for a 
 * {@linkplain MainHostActivity}, any other kind the interstitial state for a 
 * {@linkplain PagerFragment}.
 */
public final class PurchaseAndInterstitialObserver
        implements Observer  
{
    /**
     * For 0, target is a MainHostActivity and values are Boolean. Otherwise target is a
     * PagerFragment and values are String.
     */
    public final int kind;
    public final Object target;

    public PurchaseAndInterstitialObserver(
            Object target, 
            int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object t) 
    {
        switch (kind)
        {
            case 0:
            {
                final MainHostActivity activity = (MainHostActivity)target;
                // The value must be a non-null Boolean; unboxing null throws.
                activity.skipAds = ((Boolean)t);
                Log.d("Counter:MainActivity",
                        "purchasedObserver skip = " + activity.skipAds);
                return;
            }
            default:
            {
                final String value = (String)t;
                Log.d("interstitial", "interstitial, code:" + value);
                // Any failure here is swallowed and the interstitial is skipped. This includes a
                // null value or requireActivity throwing for a detached fragment.
                try
                {
                	// Only the exact string "true" shows the interstitial.
                	if (value.equals("true"))
                	{
                		((MainHostActivity)((PagerFragment)target).requireActivity()).showInterstitial();
                		// Spent once shown, so a later return home from any screen shows none.
                		NavHostFragment.findNavController((PagerFragment)target).getCurrentBackStackEntry().getSavedStateHandle().set("interstitial", Boolean.FALSE.toString());
                	}
                }
                catch (Exception e)
                {
                    
                }
                return;
            }
        }
    }
}
