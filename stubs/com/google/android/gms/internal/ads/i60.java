package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's impression callback (only the members that oo0 and o00 implement).
 */
public interface i60 {
    void b0();
}
