package com.zaldevik.counter.application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Stand-in for the Play Billing purchases repository (Play Billing can't be had here): it answers
 * unpaid. Only a test's own call to {@link #setPurchased(boolean)} changes that.
 */
public class BillingRepository {

    private final MutableLiveData<Boolean> purchases = new MutableLiveData<>(Boolean.FALSE);

    /** TRUE when the ad-free purchase is owned. */
    public LiveData<Boolean> getPurchases() {
        return purchases;
    }

    /** For tests only. */
    public void setPurchased(boolean purchased) {
        purchases.postValue(purchased);
    }
}
