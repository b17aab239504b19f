package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's click callback (only the members that oo0 and o00 implement).
 */
public interface w60 {
    void n();
}
