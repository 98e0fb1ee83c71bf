package purchase;

import com.android.billingclient.api.v_2;

/**
 * Stand-in for a Play Billing internal result listener (billing can't be had here).
 */
public interface PurchaseCallback {

    void complete(v_2 result);
}
