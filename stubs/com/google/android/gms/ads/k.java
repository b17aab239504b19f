package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in: the ads SDK's interstitial ad under its other name.
 */
public class k extends InterstitialAd {
    public k(Context context) {
        super(context);
    }

    public void d(e request) {
        loadAd(request);
    }

    public void g(String adUnitId) {
        setAdUnitId(adUnitId);
    }

    public void e(c_2 listener) {
        setAdListener(listener);
    }

    /** Shows the loaded ad; none is ever loaded here. */
    public void j() {
    }
}
