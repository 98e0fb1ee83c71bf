package com.zaldevik.counter.application;

import android.app.Application;

/**
 * The application: holds the purchases repository and the ads manager that the screens share.
 */
public class CounterApplication extends Application {

    /**
     * The purchases holder, reached as {@code billing} by the list and as {@code repository} by
     * the ad banner: one object under both names.
     */
    public static final class Container {
        public final BillingRepository billing;
        public final BillingRepository repository;

        public Container(BillingRepository billing) {
            this.billing = billing;
            this.repository = billing;
        }
    }

    public Container container;

    public AdsManager adsManager;

    @Override
    public void onCreate() {
        super.onCreate();
        container = new Container(new BillingRepository());
        adsManager = new AdsManager();
    }
}
