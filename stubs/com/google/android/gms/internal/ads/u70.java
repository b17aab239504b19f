package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's ad-loaded callback (only the members that oo0 and o00 implement).
 */
public interface u70 {
    void u();
}
