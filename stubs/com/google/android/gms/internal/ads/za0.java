package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's ad-response callbacks (only the members that oo0 and o00 implement).
 */
public interface za0 {
    void h0(pj1 response);

    void m0(uh info);
}
