package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad request (no ad server here): it carries nothing.
 */
public class AdRequest {
    /** No-fill error code that every load reports. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
