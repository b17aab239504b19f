package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's request-cache callbacks (only the members that oo0 and o00 implement).
 */
public interface ot2 {
    void A(cs2 request);

    void B0(boolean succeeded);

    void K(cs2 request);

    void N0();

    void o(boolean succeeded);

    void y0(cs2 request);
}
