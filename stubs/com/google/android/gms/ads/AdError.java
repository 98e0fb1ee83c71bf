package com.google.android.gms.ads;

/**
 * Stand-in for play-services-ads' AdError (the ads SDK can't be had here).
 */
public class AdError {

    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }

    /** The error as the SDK's internal parcel; here the error itself. */
    public Object zza() {
        return this;
    }
}
