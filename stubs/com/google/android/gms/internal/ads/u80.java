package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's load-failure callback (only the members that oo0 and o00 implement).
 */
public interface u80 {
    void c(st2 error);
}
