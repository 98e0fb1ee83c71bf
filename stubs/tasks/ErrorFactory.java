package tasks;

import com.android.billingclient.api.v_2;

/**
 * Stand-in for Play Billing's internal log-record builder (billing can't be had here).
 */
public final class ErrorFactory {

    private ErrorFactory() {
    }

    public static Object create(int reason, int operation, v_2 result) {
        return null;
    }
}
