/*
 * The real listener also has callbacks such as onAdOpened, and this stub lacks them.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad listener (no ad server here).
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
