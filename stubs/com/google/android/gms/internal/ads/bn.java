package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's ad config; b is the string that o00 reports.
 */
public class bn {
    public String b;
}
