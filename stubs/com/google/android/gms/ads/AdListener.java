package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad listener (no ad server here). E: closed, F(int): failed to load,
 * N: loaded.
 */
public abstract class AdListener {
    public void E() {
    }

    public void F(int errorCode) {
    }

    public void N() {
    }
}
