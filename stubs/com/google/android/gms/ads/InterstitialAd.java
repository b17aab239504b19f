package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK's interstitial ad. There is no ad server: a load fails at once with no
 * fill, so nothing is ever loading, loaded or shown.
 */
public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /** Is a load under way? */
    public boolean isLoading() {
        return false;
    }

    /** Is an ad loaded and ready to show? */
    public boolean isLoaded() {
        // Always false here, while in the real SDK it turns true after a successful load.
        return false;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (listener != null) {
            listener.onAdFailedToLoad(3); // no fill
        }
    }

    /** Shows the loaded ad; none is ever loaded here. */
    public void show() {
    }
}
